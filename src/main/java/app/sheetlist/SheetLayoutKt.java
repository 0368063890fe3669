/*
 * Returns the bottom-sheet container of a BottomSheetDialog by looking up the design_bottom_sheet
 * id under the window's decor view, or null when there is no window.
 */
package app.sheetlist;

import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quaronix.evvaria.R;

import kotlin.jvm.internal.Intrinsics;

public final class SheetLayoutKt {
    
    public static final FrameLayout findBottomSheetLayout(BottomSheetDialog bottomSheetDialog) {
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "<this>");
        Window window = bottomSheetDialog.getWindow();
        FrameLayout frameLayout = null;
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null)
                frameLayout = (FrameLayout) decorView.findViewById(R.id.design_bottom_sheet);
        }
        return frameLayout;
    }
}
