/*
 * setContentView finds the sheet container and its BottomSheetBehavior once the content is in
 * place. Every onStart then expands the sheet. On the first start with a behavior, it also
 * registers one callback that hides the sheet when it is settling near the bottom and dismisses
 * the dialog when the sheet is hidden. If setContentView was never called, behavior stays null and
 * onStart only runs the base start.
 */
package app.sheetlist;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [BottomSheetDialog] that opens fully expanded and is hidden, and then dismissed, when it's
 * dragged down and left settling near the bottom.
 */
public final class SheetDialog extends BottomSheetDialog {
    
    /**
     * Sheet container found by setupBehavior; it is null when the dialog window has no such view.
     */
    private FrameLayout sheetLayout;
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Kept so onStart can tell that the callback is already registered.
     */
    private BottomSheetBehavior.BottomSheetCallback sheetCallback;
    
    /**
     * @param context The context this [Dialog] will inherit its theme from
     */
    public SheetDialog(Context context) {
        super(context);
    }
    
    /**
     * Runs after super.setContentView in both overloads so the container lookup happens with the
     * content in place.
     */
    private void setupBehavior() {
        this.sheetLayout = SheetLayoutKt.findBottomSheetLayout(this);
        if (sheetLayout != null)
            behavior = BottomSheetBehavior.from(sheetLayout);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // Runs on every start, so a dialog shown again also opens fully expanded.
        if (behavior != null)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Added on the first start only, so showing the dialog again adds no second callback.
        if (behavior != null && sheetCallback == null)
            behavior.addBottomSheetCallback(sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
                    // The slide offset runs from -1 when hidden through 0 when collapsed to 1 when
                    // expanded. Below 0.1, and only while settling after a release rather than
                    // during an active drag, the sheet is sent to hidden. Example: a fling down
                    // that settles through 0.05 hides the sheet.
                    if (slideOffset < 0.1)
                        if (SheetDialog.behaviorOf(SheetDialog.this) != null && SheetDialog.behaviorOf(SheetDialog.this)
                                .getState() == BottomSheetBehavior.STATE_SETTLING)
                            if (SheetDialog.behaviorOf(SheetDialog.this) != null)
                                SheetDialog.behaviorOf(SheetDialog.this)
                                        .setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
                    // Reaching the hidden state, whether through the code above or through the
                    // user, closes the dialog.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN)
                        SheetDialog.this.dismiss();
                }
            });
    }
    
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        setupBehavior();
    }
    
    @Override
    public void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.setContentView(view);
        setupBehavior();
    }
    
    /**
     * Gives the anonymous callback access to the behavior; returns null until setContentView has
     * found one.
     */
    public static final BottomSheetBehavior behaviorOf(SheetDialog sheetDialog) {
        return sheetDialog.behavior;
    }
}
