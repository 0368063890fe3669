package app.ui.extensions;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.resources2.ResourceIds;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.ui.view.ScaledButton;

import i8.l_2;
import i8.p_2;

import j8.k_2;

/**
 * Helper functions for creating and showing dialogs.
 */
public final class DialogUtilsKt {

    /**
     * Shows a dialog with the given layout view
     */
    public static final AlertDialog showDialogFromLayout(
            Context receiver, int layoutId, boolean showDialog,
            p_2<? super View, ? super AlertDialog, x7.r_2> init
    ) {
        k_2.e(receiver, "<this>");
        k_2.e(init, "init");
        LayoutInflater _inflater = LayoutInflater.from(receiver);
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        View inflate = _inflater.inflate(layoutId, null);

        return showDialogWithView(receiver, inflate, showDialog, init);
    }

    /**
     * Bit 2 of mask makes showDialog true; any other bits and obj are ignored.
     */
    public static AlertDialog showDialogFromLayout(
        Context context, int layoutId, boolean showDialog,
        p_2 init,
        int mask, Object obj
    ) {

        if ((mask & 2) != 0)
            showDialog = true;

        return showDialogFromLayout(context, layoutId, showDialog, init);
    }

    /**
     * Shows a dialog with the given view
     */
    public static final <T extends View> AlertDialog showDialogWithView(
            Context receiver, final T view, boolean showDialog,
            p_2<? super T, ? super AlertDialog, x7.r_2> init
    ) {
        k_2.e(receiver, "<this>");
        k_2.e(view, "view");
        k_2.e(init, "init");
        AlertDialog.Builder _builder = new AlertDialog.Builder(receiver);
        AlertDialog dialog = _builder.a();
        k_2.d(dialog, "Builder(this).create()");
        Window window = dialog.getWindow();
        if (window != null) {
            // The window background is set from the resolved resource id before the content view
            // is attached.
            window.setBackgroundDrawableResource(
                ThemeUtilsKt.resolveThemeColor(receiver, android.R.attr.windowBackground)
            );
        }
        dialog.g(view);
        // init runs before show, so it can bind views and set flags such as cancelable in time.
        init.i(view, dialog);
        if (showDialog) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Bit 2 of i makes showDialog true; obj is ignored.
     */
    public static AlertDialog showDialogWithView(
        Context context, View view,
        boolean showDialog, p_2 init,
        int i, Object obj
    ) {

        if ((i & 2) != 0)
            showDialog = true;

        return showDialogWithView(context, view, showDialog, init);
    }

    public static final AlertDialog showDialogFromFragment(
            Fragment receiver, int layoutResID, final boolean showDialog,
            p_2<? super View, ? super AlertDialog, x7.r_2> init
    ) {
        k_2.e(receiver, "<this>");
        k_2.e(init, "init");
        Context requireContext = receiver.requireContext();
        k_2.d(requireContext, "requireContext()");
        return showDialogFromLayout(requireContext, layoutResID, showDialog, init);
    }

    /**
     * Bit 2 of i makes showDialog true; obj is ignored.
     */
    public static AlertDialog showDialogFromFragment(
        Fragment fragment, int layoutResID, boolean showDialog,
        p_2 init, int i, Object obj
    ) {

        if ((i & 2) != 0)
            showDialog = true;

        return showDialogFromFragment(fragment, layoutResID, showDialog, init);
    }

    /**
     *    Dialog Initializers 
     */

    /**
     * Shows a dialog with a text field for adding or editing a value.
     */
    public static final void showAddEditDialog(
            Context dialogContext, String mTitle,
            final int errorRes, final String initialText,
            l_2<? super String, x7.r_2> onConfirmed
    ) {
        k_2.e(dialogContext, "<this>");
        k_2.e(mTitle, "mTitle");
        k_2.e(onConfirmed, "onConfirmed");
        AddEditDialogInitializer initializer = new AddEditDialogInitializer(
            dialogContext, mTitle, errorRes, initialText, onConfirmed
        );
        // Mask 2 turns the false passed here into true, so showDialogWithView also calls show
        // after bindDialog has shown the dialog.
        showDialogFromLayout(dialogContext, R.layout.add_edit_dialog, false, initializer, 2, null);
    }

    public static void showAddEditDialog(
            Context dialogContext, String mTitle, int errorRes, String initialText,
            l_2 onConfirmed, int mask, Object obj
    ) {
        // Bit 4 of mask drops initialText and passes null, which leaves the edit field as the
        // layout defines it.
        showAddEditDialog(dialogContext, mTitle, errorRes, (mask & 4) != 0 ? null : initialText, onConfirmed);
    }

    /**
     * Binds the views of the add/edit dialog.
     */
    private static final class AddEditDialogInitializer extends j8.l_2
            implements p_2 {

        final int $errorRes;
        final String $initialText;
        final String $mTitle;
        final l_2<? super String, x7.r_2> $onConfirmed;
        final Context $this_showAddEditDialog;

        private final void focusEditText(View $this$createDialogWithView) {
            k_2.e($this$createDialogWithView, "$this_createDialogWithView");
            EditText editText = (EditText) $this$createDialogWithView.findViewById(ResourceIds.addEditDialogEdit);
            // The field may be missing by the time the delayed call runs, so the keyboard is only
            // requested when it is found.
            if (editText != null) {
                UiExtensionsKt.showKeyboard(editText);
            }
        }

        private final void onConfirmClick(
            View $this$createDialogWithView, Context context, int errorRes,
            l_2 onConfirmed, final AlertDialog dialog, View it
        ) {
            k_2.e($this$createDialogWithView, "$this_createDialogWithView");
            k_2.e(context, "$this_showAddEditDialog");
            k_2.e(onConfirmed, "$onConfirmed");
            k_2.e(dialog, "$dialog");
            Editable text = ((EditText) $this$createDialogWithView.findViewById(
                ResourceIds.addEditDialogEdit
            )).getText();
            k_2.d(text, "addEditDialogEdit.text");
            // When this check on the text is true, only a toast with errorRes appears and the
            // dialog stays open for another try.
            if (s8.e_2.j(text)) {
                Toast toast = Toast.makeText(
                    context, errorRes, Toast.LENGTH_SHORT
                );
                toast.show();
                k_2.b(toast, "Toast\n        .makeText(\u2026         show()\n        }");
            } else {
                // The text is read again from the field, and the dialog is dismissed only after
                // onConfirmed returns.
                onConfirmed.n(
                    ((EditText) $this$createDialogWithView.findViewById(
                        ResourceIds.addEditDialogEdit
                    )).getText().toString()
                );
                dialog.dismiss();
            }
        }

        private final void onCancelClick(AlertDialog $dialog, View it) {
            k_2.e($dialog, "$dialog");
            // dismiss does not trigger the cancel listener, so closing with this button does not
            // run hideKeyboard.
            $dialog.dismiss();
        }

        /**
         * Runs on back press or a touch outside the dialog, and hides the keyboard opened for the
         * edit field.
         */
        private static final void onDialogCancelled(
                View $this$createDialogWithView, DialogInterface di
        ) {
            k_2.e($this$createDialogWithView, "$this_createDialogWithView");
            UiExtensionsKt.hideKeyboard($this$createDialogWithView);
        }

        AddEditDialogInitializer(
                Context context, String mTitle, int errorRes,
                String initialText, l_2<? super String, x7.r_2> onConfirmed
        ) {
            // The 2 passed to the superclass matches the two arguments i takes.
            super(2);
            this.$this_showAddEditDialog = context;
            this.$mTitle = mTitle;
            this.$initialText = initialText;
            this.$onConfirmed = onConfirmed;
            this.$errorRes = errorRes;
        }

        public final void bindDialog(
                final View $this$createDialogWithView,
                final AlertDialog dialog
        ) {
            k_2.e($this$createDialogWithView, "$this$createDialogWithView");
            k_2.e(dialog, "dialog");
            ((EditText) $this$createDialogWithView.findViewById(ResourceIds.addEditDialogEdit)).postDelayed(
                ()-> {

                    // Runs 300 ms after binding, so the keyboard request comes after the dialog
                    // window is up.
                    focusEditText($this$createDialogWithView);
                },
                300
            );
            ((TextView) $this$createDialogWithView.findViewById(
                ResourceIds.addEditDialogTitle
            )).setText(this.$mTitle);
            final String initialText = this.$initialText;
            // The cursor goes after the last character of the initial text; a null text leaves the
            // field and cursor alone.
            if (initialText != null) {
                ((EditText) $this$createDialogWithView.findViewById(
                    ResourceIds.addEditDialogEdit
                )).setText(initialText);
                ((EditText) $this$createDialogWithView.findViewById(
                    ResourceIds.addEditDialogEdit
                )).setSelection(initialText.length());
            }
            ((ScaledButton) $this$createDialogWithView.findViewById(
                ResourceIds.addEditDialogConfirm
            )).setOnClickListener(
                (view)-> {

                    onConfirmClick(
                        $this$createDialogWithView, this.$this_showAddEditDialog, this.$errorRes,
                        this.$onConfirmed, dialog, view
                    );
                }
            );
            ((ScaledButton) $this$createDialogWithView.findViewById(
                ResourceIds.addEditDialogCancel
            )).setOnClickListener(
                it-> {

                    onCancelClick(dialog, it);
                }
            );
            // Only cancelling hides the keyboard; the confirm and cancel buttons call dismiss
            // instead.
            dialog.setOnCancelListener(
                (di)-> {

                    onDialogCancelled($this$createDialogWithView, di);
                }
            );
            dialog.show();
        }

        @Override
        public Object i(Object $this$createDialogWithView, Object dialog) {
            // Casts the untyped arguments, so a caller must pass a View and an AlertDialog in that
            // order.
            bindDialog((View) $this$createDialogWithView, (AlertDialog) dialog);
            return x7.r_2.a;
        }
    }

    public static final AlertDialog showProgressDialog(
        Context receiver, final int titleRes, final int descRes
    ) {
        k_2.e(receiver, "<this>");
        ProgressDialogInitializer initializer = new ProgressDialogInitializer(titleRes, descRes);
        AlertDialog showDialogFromLayout =
            showDialogFromLayout(
                receiver, R.layout.progress_dialog_view, false, initializer, 2, null);
        return showDialogFromLayout;
    }

    /**
     * Binds the views of the non-cancelable progress dialog.
     */
    private static final class ProgressDialogInitializer
        extends j8.l_2
        implements p_2
    {

        final int $descRes;
        final int $titleRes;

        public ProgressDialogInitializer(int titleRes, int descRes) {
            super(2);
            this.$titleRes = titleRes;
            this.$descRes = descRes;
        }

        public final void bindDialog(View $this$createDialogWithView, AlertDialog dialog) {
            k_2.e($this$createDialogWithView, "$this$createDialogWithView");
            k_2.e(dialog, "dialog");
            TextView progressDialogTitle = (TextView) $this$createDialogWithView.findViewById(
                ResourceIds.progressDialogTitle);
            k_2.d(progressDialogTitle, "progressDialogTitle");
            TextStyle.setTextRes(
                progressDialogTitle, this.$titleRes);
            TextView progressDialogDescription = (TextView) $this$createDialogWithView.findViewById(
                ResourceIds.progressDialogDescription);
            k_2.d(progressDialogDescription, "progressDialogDescription");
            TextStyle.setTextRes(
                progressDialogDescription, this.$descRes);
            // With this set, back presses and outside touches cannot close it; the caller must
            // dismiss the returned dialog.
            dialog.setCancelable(false);
        }

        @Override
        public Object i(Object $this$createDialogWithView, Object dialog) {
            bindDialog((View) $this$createDialogWithView, (AlertDialog) dialog);
            return x7.r_2.a;
        }
    }

    public static final BottomSheetDialog showBottomSheetDialog(
        Context context, int layout, boolean showDialog,
        p_2<? super View, ? super BottomSheetDialog, x7.r_2> init
    ) {

        k_2.e(context, "<this>");
        k_2.e(init, "init");

        LayoutInflater inflater = LayoutInflater.from(context);

        View content = inflater.inflate(layout, null);

        BottomSheetDialog dialog = new BottomSheetDialog(context);

        // The content is set before init runs, so init can find views inside it.
        dialog.setContentView(content);
        k_2.d(content, "view");
        init.i(content, dialog);
        if (showDialog) {
            dialog.show();
        }

        return dialog;
    }

    public static BottomSheetDialog showBottomSheetDialog(
        Context context, int layout, boolean showDialog,
        p_2 init,
        int mask, Object obj
    ) {
        // Bit 2 of mask makes showDialog true; obj is ignored.
        if ((mask & 2) != 0)
            showDialog = true;

        return DialogUtilsKt.showBottomSheetDialog(
            context, layout, showDialog, init);
    }

    /**
     * Returns null when the dialog has no window or decor view, or when the sheet container is not
     * found.
     */
    public static final FrameLayout findBottomSheetLayout(BottomSheetDialog receiver) {
        k_2.e(receiver, "<this>");
        Window window = receiver.getWindow();

        View decorView = window == null ? null : window.getDecorView();

        return decorView == null ? null
            : (FrameLayout) decorView.findViewById(R.id.design_bottom_sheet);
    }
}
