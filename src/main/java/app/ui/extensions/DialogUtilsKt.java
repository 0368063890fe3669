/*
 * Builds AlertDialog and BottomSheetDialog instances from a layout or a view, hands the view and
 * the dialog to an init callback, and shows them when asked. The layout and fragment entry points
 * inflate the layout or obtain a context, then funnel into showDialogWithView. There every
 * AlertDialog gets the theme's window background and its content view before init runs, and is
 * shown only after init. Two initializer classes plug into that callback: one wires a text-entry
 * dialog with confirm, cancel and blank-input handling, the other fills a non-cancelable progress
 * dialog. Alias methods at the end route other call names to these helpers.
 */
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

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper functions for creating and showing dialogs.
 */
public final class DialogUtilsKt {

    /**
     * Shows a dialog with the given layout view
     */
    public static final AlertDialog showDialogFromLayout(
            Context receiver, int layoutId, boolean showDialog,
            Function2<? super View, ? super AlertDialog, kotlin.Unit> init
    ) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(init, "init");
        LayoutInflater _inflater = LayoutInflater.from(receiver);
        // Inflating with a null parent gives the dialog the bare root view, with no container to
        // resolve the root's layout attributes against.
        View inflate = _inflater.inflate(layoutId, null);

        // Hands the freshly inflated root to showDialogWithView, so the init callback receives
        // that root and can look up its children.
        return showDialogWithView(receiver, inflate, showDialog, init);
    }

    public static AlertDialog showDialogFromLayout(
        Context context, int layoutId, boolean showDialog,
        Function2 init,
        int mask, Object obj
    ) {

        // For example, mask 2 with showDialog false still shows the dialog; with mask 0 the passed
        // value is kept. The other bits and obj are ignored here.
        if ((mask & 2) != 0)
            showDialog = true;

        return showDialogFromLayout(context, layoutId, showDialog, init);
    }

    /**
     * Shows a dialog with the given view
     */
    public static final <T extends View> AlertDialog showDialogWithView(
            Context receiver, final T view, boolean showDialog,
            Function2<? super T, ? super AlertDialog, kotlin.Unit> init
    ) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(init, "init");
        AlertDialog.Builder _builder = new AlertDialog.Builder(receiver);
        // The builder only creates an empty dialog; the view and the window background are set on
        // the instance afterwards.
        AlertDialog dialog = _builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(this).create()");
        Window window = dialog.getWindow();
        if (window != null) {
            // Resolves the theme's windowBackground attribute to a resource id and applies it to
            // the window; this step is skipped when the dialog has no window.
            window.setBackgroundDrawableResource(
                ThemeUtilsKt.resolveThemeColor(receiver, android.R.attr.windowBackground)
            );
        }
        dialog.setView(view);
        // init runs after setView and before show, so any listeners and texts it sets are in place
        // before the dialog first appears. With showDialog false the caller receives an unshown
        // dialog and must show it.
        init.invoke(view, dialog);
        if (showDialog) {
            dialog.show();
        }
        return dialog;
    }

    public static AlertDialog showDialogWithView(
        Context context, View view,
        boolean showDialog, Function2 init,
        int i, Object obj
    ) {

        if ((i & 2) != 0)
            showDialog = true;

        return showDialogWithView(context, view, showDialog, init);
    }

    public static final AlertDialog showDialogFromFragment(
            Fragment receiver, int layoutResID, final boolean showDialog,
            Function2<? super View, ? super AlertDialog, kotlin.Unit> init
    ) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(init, "init");
        // requireContext() throws IllegalStateException when the fragment is not attached to a
        // context, so this must be called while the fragment is attached.
        Context requireContext = receiver.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return showDialogFromLayout(requireContext, layoutResID, showDialog, init);
    }

    public static AlertDialog showDialogFromFragment(
        Fragment fragment, int layoutResID, boolean showDialog,
        Function2 init, int i, Object obj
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
            Function1<? super String, kotlin.Unit> onConfirmed
    ) {
        Intrinsics.checkNotNullParameter(dialogContext, "<this>");
        Intrinsics.checkNotNullParameter(mTitle, "mTitle");
        Intrinsics.checkNotNullParameter(onConfirmed, "onConfirmed");
        AddEditDialogInitializer initializer = new AddEditDialogInitializer(
            dialogContext, mTitle, errorRes, initialText, onConfirmed
        );
        // showDialog false combined with mask 2 is turned back to true, so the dialog is shown.
        // bindDialog also calls show() itself inside init, before showDialogWithView reaches its
        // own show call.
        showDialogFromLayout(dialogContext, R.layout.add_edit_dialog, false, initializer, 2, null);
    }

    public static void showAddEditDialog(
            Context dialogContext, String mTitle, int errorRes, String initialText,
            Function1 onConfirmed, int mask, Object obj
    ) {
        // When mask has bit 4 set, initialText becomes null and the edit field starts without
        // prefilled text; the other bits are ignored.
        showAddEditDialog(dialogContext, mTitle, errorRes, (mask & 4) != 0 ? null : initialText, onConfirmed);
    }

    /**
     * Binds the views of the add/edit dialog.
     */
    private static final class AddEditDialogInitializer extends kotlin.jvm.internal.Lambda
            implements Function2 {

        /**
         * State captured from showAddEditDialog: the toast message for blank input, the optional
         * prefill text, the title, the result callback, and the context used to build the toast.
         */
        final int $errorRes;
        final String $initialText;
        final String $mTitle;
        final Function1<? super String, kotlin.Unit> $onConfirmed;
        final Context $this_showAddEditDialog;

        /**
         * Looks up the edit field and asks for the keyboard on it; if the view has no field with
         * that id, nothing happens.
         */
        private final void focusEditText(View $this$createDialogWithView) {
            Intrinsics.checkNotNullParameter($this$createDialogWithView, "$this_createDialogWithView");
            EditText editText = (EditText) $this$createDialogWithView.findViewById(ResourceIds.addEditDialogEdit);
            if (editText != null) {
                UiExtensionsKt.showKeyboard(editText);
            }
        }

        /**
         * Confirm handler. Blank text (empty or whitespace only, such as three spaces) shows a
         * short toast with errorRes and leaves the dialog open. Otherwise the callback receives
         * the untrimmed text, so " a " stays " a ", and the dialog is dismissed.
         */
        private final void onConfirmClick(
            View $this$createDialogWithView, Context context, int errorRes,
            Function1 onConfirmed, final AlertDialog dialog, View it
        ) {
            Intrinsics.checkNotNullParameter($this$createDialogWithView, "$this_createDialogWithView");
            Intrinsics.checkNotNullParameter(context, "$this_showAddEditDialog");
            Intrinsics.checkNotNullParameter(onConfirmed, "$onConfirmed");
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            Editable text = ((EditText) $this$createDialogWithView.findViewById(
                ResourceIds.addEditDialogEdit
            )).getText();
            Intrinsics.checkNotNullExpressionValue(text, "addEditDialogEdit.text");
            if (kotlin.text.StringsKt.isBlank(text)) {
                Toast toast = Toast.makeText(
                    context, errorRes, Toast.LENGTH_SHORT
                );
                toast.show();
                Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
            } else {
                onConfirmed.invoke(
                    ((EditText) $this$createDialogWithView.findViewById(
                        ResourceIds.addEditDialogEdit
                    )).getText().toString()
                );
                // The dismiss comes after the callback, so if onConfirmed throws, the dialog stays
                // open.
                dialog.dismiss();
            }
        }

        /**
         * The cancel button closes the dialog with dismiss(), which does not fire the
         * OnCancelListener, so onDialogCancelled's keyboard hiding does not run on this path.
         */
        private final void onCancelClick(AlertDialog $dialog, View it) {
            Intrinsics.checkNotNullParameter($dialog, "$dialog");
            $dialog.dismiss();
        }

        /**
         * Runs when the dialog is cancelled, for example with the back key, and hides the keyboard
         * from the dialog's root view.
         */
        private static final void onDialogCancelled(
                View $this$createDialogWithView, DialogInterface di
        ) {
            Intrinsics.checkNotNullParameter($this$createDialogWithView, "$this_createDialogWithView");
            UiExtensionsKt.hideKeyboard($this$createDialogWithView);
        }

        AddEditDialogInitializer(
                Context context, String mTitle, int errorRes,
                String initialText, Function1<? super String, kotlin.Unit> onConfirmed
        ) {
            // An arity of 2 matches the two-argument Function2 that showDialogWithView invokes.
            super(2);
            this.$this_showAddEditDialog = context;
            this.$mTitle = mTitle;
            this.$initialText = initialText;
            this.$onConfirmed = onConfirmed;
            this.$errorRes = errorRes;
        }

        /**
         * Schedules focus, sets the title, optionally prefills the field, installs the confirm,
         * cancel and cancel-listener handlers, then shows the dialog. Each lookup casts to a fixed
         * view type, so the layout must contain these ids with these types or the cast or call
         * fails.
         */
        public final void bindDialog(
                final View $this$createDialogWithView,
                final AlertDialog dialog
        ) {
            Intrinsics.checkNotNullParameter($this$createDialogWithView, "$this$createDialogWithView");
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            ((EditText) $this$createDialogWithView.findViewById(ResourceIds.addEditDialogEdit)).postDelayed(
                ()-> {

                    // Posted on the field with a 300 ms delay, so the keyboard request runs after
                    // the show() at the end of bindDialog has put the dialog on screen.
                    focusEditText($this$createDialogWithView);
                },
                300
            );
            ((TextView) $this$createDialogWithView.findViewById(
                ResourceIds.addEditDialogTitle
            )).setText(this.$mTitle);
            final String initialText = this.$initialText;
            // Prefill text moves the cursor to its end: "abc" puts the selection at index 3. A
            // null initialText leaves the field as the layout defines it.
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
            dialog.setOnCancelListener(
                (di)-> {

                    onDialogCancelled($this$createDialogWithView, di);
                }
            );
            dialog.show();
        }

        /**
         * Adapts the untyped Function2 call from showDialogWithView by casting both arguments and
         * returning Unit.
         */
        @Override
        public Object invoke(Object $this$createDialogWithView, Object dialog) {
            bindDialog((View) $this$createDialogWithView, (AlertDialog) dialog);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Shows the progress layout at once, because mask 2 forces showDialog on, and returns the
     * dialog. Since the dialog is non-cancelable, the caller must close it with dismiss().
     */
    public static final AlertDialog showProgressDialog(
        Context receiver, final int titleRes, final int descRes
    ) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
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
        extends kotlin.jvm.internal.Lambda
        implements Function2
    {

        /**
         * String resource ids for the description and the title texts, applied through
         * TextStyle.setTextRes.
         */
        final int $descRes;
        final int $titleRes;

        public ProgressDialogInitializer(int titleRes, int descRes) {
            super(2);
            this.$titleRes = titleRes;
            this.$descRes = descRes;
        }

        public final void bindDialog(View $this$createDialogWithView, AlertDialog dialog) {
            Intrinsics.checkNotNullParameter($this$createDialogWithView, "$this$createDialogWithView");
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            TextView progressDialogTitle = (TextView) $this$createDialogWithView.findViewById(
                ResourceIds.progressDialogTitle);
            Intrinsics.checkNotNullExpressionValue(progressDialogTitle, "progressDialogTitle");
            TextStyle.setTextRes(
                progressDialogTitle, this.$titleRes);
            TextView progressDialogDescription = (TextView) $this$createDialogWithView.findViewById(
                ResourceIds.progressDialogDescription);
            Intrinsics.checkNotNullExpressionValue(progressDialogDescription, "progressDialogDescription");
            TextStyle.setTextRes(
                progressDialogDescription, this.$descRes);
            // Non-cancelable, so the back key does not close the dialog.
            dialog.setCancelable(false);
        }

        @Override
        public Object invoke(Object $this$createDialogWithView, Object dialog) {
            bindDialog((View) $this$createDialogWithView, (AlertDialog) dialog);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Bottom-sheet counterpart of showDialogFromLayout: inflates the layout without a parent, sets
     * it as the sheet content, runs init with the view and the dialog, then shows the dialog if
     * asked. Unlike the AlertDialog path, no window background is applied.
     */
    public static final BottomSheetDialog showBottomSheetDialog(
        Context context, int layout, boolean showDialog,
        Function2<? super View, ? super BottomSheetDialog, kotlin.Unit> init
    ) {

        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(init, "init");

        LayoutInflater inflater = LayoutInflater.from(context);

        View content = inflater.inflate(layout, null);

        BottomSheetDialog dialog = new BottomSheetDialog(context);

        dialog.setContentView(content);
        Intrinsics.checkNotNullExpressionValue(content, "view");
        init.invoke(content, dialog);
        if (showDialog) {
            dialog.show();
        }

        return dialog;
    }

    public static BottomSheetDialog showBottomSheetDialog(
        Context context, int layout, boolean showDialog,
        Function2 init,
        int mask, Object obj
    ) {
        // For example, mask 2 shows the sheet even when showDialog is false.
        if ((mask & 2) != 0)
            showDialog = true;

        return DialogUtilsKt.showBottomSheetDialog(
            context, layout, showDialog, init);
    }

    /**
     * Finds the Material bottom sheet container by id in the dialog's decor view. Returns null
     * when the dialog has no window or no decor view, or when the lookup finds nothing. A view
     * found under that id must be a FrameLayout for the cast.
     */
    public static final FrameLayout findBottomSheetLayout(BottomSheetDialog receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Window window = receiver.getWindow();

        View decorView = window == null ? null : window.getDecorView();

        return decorView == null ? null
            : (FrameLayout) decorView.findViewById(R.id.design_bottom_sheet);
    }

    // The names below are the ones callers use for the helpers above; each delegates to one of
    // them. In the *$default forms, bit 2 of mask makes showDialog true (as in the helpers'
    // mask overloads) and bit 4 drops the initial text.

    public static AlertDialog createDialogWithView$default(
        Context context, int layoutId, boolean showDialog, Function2 init, int mask, Object obj
    ) {
        // createDialogWithView$default has a Context form and a Fragment form; both pass mask
        // through unchanged, so the same bit rule applies.
        return showDialogFromLayout(context, layoutId, showDialog, init, mask, obj);
    }

    public static AlertDialog createDialogWithView$default(
        Fragment fragment, int layoutId, boolean showDialog, Function2 init, int mask, Object obj
    ) {
        return showDialogFromFragment(fragment, layoutId, showDialog, init, mask, obj);
    }

    public static AlertDialog createDialogFromView$default(
        Context context, View view, boolean showDialog, Function2 init, int mask, Object obj
    ) {
        return showDialogWithView(context, view, showDialog, init, mask, obj);
    }

    public static BottomSheetDialog createBottomDialog$default(
        Context context, int layout, boolean showDialog, Function2 init, int mask, Object obj
    ) {
        // createBottomDialog$default and createBottomDialogWithView$default behave the same way:
        // both inflate a layout id.
        return showBottomSheetDialog(context, layout, showDialog, init, mask, obj);
    }

    public static BottomSheetDialog createBottomDialogWithView$default(
        Context context, int layout, boolean showDialog, Function2 init, int mask, Object obj
    ) {
        return showBottomSheetDialog(context, layout, showDialog, init, mask, obj);
    }

    public static final FrameLayout getBottomSheet(BottomSheetDialog receiver) {
        // getBottomSheet, getBottomSheetFrame and getBottomSheetLayout all return
        // findBottomSheetLayout's result, including its null cases.
        return findBottomSheetLayout(receiver);
    }

    public static final FrameLayout getBottomSheetFrame(BottomSheetDialog receiver) {
        return findBottomSheetLayout(receiver);
    }

    public static final FrameLayout getBottomSheetLayout(BottomSheetDialog receiver) {
        return findBottomSheetLayout(receiver);
    }

    public static final void showInputDialog(
        Context dialogContext, String mTitle, int errorRes, String initialText,
        Function1<? super String, kotlin.Unit> onConfirmed
    ) {
        showAddEditDialog(dialogContext, mTitle, errorRes, initialText, onConfirmed);
    }

    public static void showInputDialog$default(
        Context dialogContext, String mTitle, int errorRes, String initialText,
        Function1 onConfirmed, int mask, Object obj
    ) {
        // mask is passed on, so bit 4 still clears initialText. Bit 2 changes nothing here,
        // because showAddEditDialog already forces its dialog on.
        showAddEditDialog(dialogContext, mTitle, errorRes, initialText, onConfirmed, mask, obj);
    }
}
