/*
 * Shows short toasts from a fragment, from either a string resource id or a literal message. Both
 * forms use the fragment's current context and do nothing when that context is null, as happens
 * when the fragment is not attached.
 */
package app.ui.extensions;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment extension functions for showing UI elements
 */
public final class FragmentToastKt {
    
    /**
     * Shows a toast with given message resource id.
     */
    public static final void showToastRes(Fragment fragment, int stringRes) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        
        Context ctx = fragment.getContext();

        // A fragment without a context shows no toast and does not fail.
        if (ctx != null) {
            Toast toast = Toast.makeText(ctx, stringRes, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }
    
    /**
     * Shows a standard toast with given message.
     */
    public static final void showToastMessage(Fragment fragment, String message) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");

        Context ctx = fragment.getContext();

        if (ctx != null) {
            Toast toast = Toast.makeText(ctx, message, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }
}
