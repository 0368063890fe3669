package app.ui.extensions;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toolbar helpers.
 */
public final class ToolbarUtils {

    private ToolbarUtils() {
    }

    /**
     * Applies the user's font to the toolbar's title view. Toolbar keeps that view private: it is
     * the child TextView showing the current title, and it exists only once a title was set.
     */
    public static final void styleTitle(Toolbar receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        CharSequence title = receiver.getTitle();
        for (int i = 0; i < receiver.getChildCount(); i++) {
            View child = receiver.getChildAt(i);
            if (child instanceof TextView && title != null
                    && title.toString().contentEquals(((TextView) child).getText())) {
                TextStyle.applyStyle((TextView) child);
                return;
            }
        }
    }
}
