/*
 * Builds and shows the app's dialogs: name input for adding or renaming folders and items, an
 * add-item dialog with a start/end placement choice, and a sort dialog. The add-item and sort
 * dialogs each pass a local setup function that takes the dialog's view and the dialog, and that
 * function wires the buttons and listeners. Rename dialogs pre-fill the entity's current name,
 * while add dialogs start empty. The sort dialog snapshots the sort state before opening, so its
 * confirm action reports only real changes. The add-item dialog reports placement changes as they
 * happen through WhereChangedListener and RadioCheckListener.
 */
package app.copy;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.list.SortState;
import app.resources2.ResourceIds;
import app.sheetlist.SortDialogView;
import app.ui.extensions.DialogUtilsKt;
import app.ui.extensions.ResourceExtKt;
import app.ui.extensions.UiExtensionsKt;

import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.entity.TableEntity;
import com.quaronix.listsformagazine.ui.view.ScaledButton;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DialogsKt {
    /**
     * True only for the id of the "end" radio button. Any other id, including the -1 a RadioGroup
     * reports when nothing is checked, means start.
     */
    private static final boolean isWhereGroupEndId(int checkedId) {
        return checkedId == ResourceIds.evvaRiaEditDialogWhereEnd;
    }

    /**
     * Both the add-item confirm handler and WhereChangedListener call this, so both map a checked
     * id to the same placement flag.
     */
    public static boolean isWhereGroupEnd(int checkedId) {
        return isWhereGroupEndId(checkedId);
    }

    /**
     * Opens the shared text input dialog with the given title and empty-name error and no initial
     * text, passing onNameEntered through.
     */
    private static final void showNamedDialog(Context context, int titleRes, int errorRes, kotlin.jvm.functions.Function1<? super String, Unit> onNameEntered) {
        String string = context.getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(titleRes)");
        DialogUtilsKt.showInputDialog$default(context, string, errorRes, null, onNameEntered, 4, null);
    }

    /**
     * Adds a folder, using the new-folder title and the folder-specific empty-name error.
     */
    public static final void showAddFolderDialog(Context context, kotlin.jvm.functions.Function1<? super String, Unit> onAddFolder) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(onAddFolder, "onAddFolder");
        showNamedDialog(context, R.string.alert_add_new_folder, R.string.alert_error_folder_name_is_empty, onAddFolder);
    }

    /**
     * whereEnd chooses which placement button starts checked. onConfirmed receives the typed text
     * and the end flag. onWhereChanged is called each time the placement selection changes.
     */
    public static final void showAddItemDialog(final Context context, final boolean whereEnd, Function2<? super String, ? super Boolean, Unit> onConfirmed, kotlin.jvm.functions.Function1<? super Boolean, Unit> onWhereChanged) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(onConfirmed, "onConfirmed");
        Intrinsics.checkNotNullParameter(onWhereChanged, "onWhereChanged");
        // Setup that takes the edit-dialog view and its dialog. It captures context, whereEnd and
        // both callbacks from the enclosing call.
        class CreateItemDialog extends kotlin.jvm.internal.Lambda implements Function2 {
            public CreateItemDialog() {
                super(2);
            }

            /**
             * Looks the field up again instead of holding a reference, and skips the keyboard when
             * the lookup finds no field.
             */
            private static final void focusEditText(View view) {
                Intrinsics.checkNotNullParameter(view, "$this_createDialogWithView");
                EditText editText = (EditText) view.findViewById(ResourceIds.evvaRiaEditDialogEdit);
                if (editText != null) {
                    UiExtensionsKt.showKeyboard(editText);
                }
            }

            /**
             * Blank text, whitespace only included, shows a short toast and leaves the dialog
             * open. Otherwise the untrimmed text and the placement flag are passed on and the
             * dialog closes. For example, "  " gives the toast, and " Milk " is passed on as "
             * Milk ".
             */
            private static final void onConfirmClick(View view, Context itemContext, Function2 confirmHandler, androidx.appcompat.app.AlertDialog dialog, View clickedView) {
                Intrinsics.checkNotNullParameter(view, "$this_createDialogWithView");
                Intrinsics.checkNotNullParameter(itemContext, "$this_showAddItemDialog");
                Intrinsics.checkNotNullParameter(confirmHandler, "$onConfirmed");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Editable text = ((EditText) view.findViewById(ResourceIds.evvaRiaEditDialogEdit)).getText();
                Intrinsics.checkNotNullExpressionValue(text, "evvaRiaEditDialogEdit.text");
                if (kotlin.text.StringsKt.isBlank(text)) {
                    Toast makeText = Toast.makeText(itemContext, ResourceExtKt.getString(view, R.string.alert_error_name_is_empty), Toast.LENGTH_SHORT);
                    makeText.show();
                    Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(…         show()\n        }");
                } else {
                    confirmHandler.invoke(((EditText) view.findViewById(ResourceIds.evvaRiaEditDialogEdit)).getText().toString(), Boolean.valueOf(DialogsKt.isWhereGroupEnd(((RadioGroup) view.findViewById(ResourceIds.evvaRiaEditDialogWhereGroup)).getCheckedRadioButtonId())));
                    dialog.dismiss();
                }
            }

            /**
             * This closes the dialog with dismiss, which does not fire the dialog's cancel
             * listener, so onDialogCancel does not run on this path.
             */
            private static final void onCancelClick(androidx.appcompat.app.AlertDialog dialog, View clickedView) {
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }

            /**
             * Runs when the dialog is cancelled, for example by the back key, and hides the
             * keyboard that focusEditText opened.
             */
            private static final void onDialogCancel(View view, DialogInterface dialogInterface) {
                Intrinsics.checkNotNullParameter(view, "$this_createDialogWithView");
                UiExtensionsKt.hideKeyboard(view);
            }

            public final void showCreateDialog(final View view, final androidx.appcompat.app.AlertDialog dialog) {
                Intrinsics.checkNotNullParameter(view, "$this$createDialogWithView");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                EditText editText = (EditText) view.findViewById(ResourceIds.evvaRiaEditDialogEdit);
                // The keyboard request is posted to run 300 ms later, after this setup and
                // dialog.show() below have already run.
                editText.postDelayed(() -> focusEditText(view), 300L);
                ((TextView) view.findViewById(ResourceIds.evvaRiaEditDialogTitle)).setText(ResourceExtKt.getString(view, R.string.alert_add_new_item));
                ((ScaledButton) view.findViewById(ResourceIds.evvaRiaEditDialogConfirm)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        onConfirmClick(view, context, onConfirmed, dialog, clickedView);
                    }
                });
                RadioGroup radioGroup = (RadioGroup) view.findViewById(ResourceIds.evvaRiaEditDialogWhereGroup);
                Intrinsics.checkNotNullExpressionValue(radioGroup, "evvaRiaEditDialogWhereGroup");
                // The placement listener is attached before the buttons are set below, so checking
                // a button there can already report the initial placement to onWhereChanged.
                WhereChangedListener whereChangedListener = new WhereChangedListener(onWhereChanged);
                radioGroup.setOnCheckedChangeListener(new RadioCheckListener(whereChangedListener));
                ((RadioButton) view.findViewById(ResourceIds.evvaRiaEditDialogWhereEnd)).setChecked(whereEnd);
                ((RadioButton) view.findViewById(ResourceIds.evvaRiaEditDialogWhereStart)).setChecked(!whereEnd);
                ((ScaledButton) view.findViewById(ResourceIds.evvaRiaEditDialogCancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        onCancelClick(dialog, clickedView);
                    }
                });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialogInterface) {
                        onDialogCancel(view, dialogInterface);
                    }
                });
                // This setup shows the dialog itself, once everything is wired.
                dialog.show();
            }

            /**
             * Receives the view and dialog as plain objects and casts them. Any other types fail
             * with ClassCastException.
             */
            @Override
            public Object invoke(Object view, Object dialog) {
                showCreateDialog((View) view, (androidx.appcompat.app.AlertDialog) dialog);
                return Unit.INSTANCE;
            }
        }
        // Creates the dialog from R.layout.just_list_edit_dialog and hands it the setup above.
        DialogUtilsKt.createDialogWithView$default(context, R.layout.just_list_edit_dialog, false, new CreateItemDialog(), 2, null);
    }

    /**
     * Opens the input dialog pre-filled with the entity's current name, passing onNameChanged
     * through.
     */
    private static final void showEditNameDialog(Context context, TableEntity tableEntity, int titleRes, int errorRes, kotlin.jvm.functions.Function1<? super String, Unit> onNameChanged) {
        String string = context.getString(titleRes);
        String name = tableEntity.getName();
        Intrinsics.checkNotNullExpressionValue(string, "getString(titleRes)");
        DialogUtilsKt.showInputDialog(context, string, errorRes, name, onNameChanged);
    }

    /**
     * Renames a folder, using the folder-rename title and the folder-specific empty-name error.
     */
    public static final void showEditFolderDialog(Context context, TableEntity tableEntity, kotlin.jvm.functions.Function1<? super String, Unit> onNameChanged) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(tableEntity, "table");
        Intrinsics.checkNotNullParameter(onNameChanged, "onNameChanged");
        showEditNameDialog(context, tableEntity, R.string.alert_edit_folder_name, R.string.alert_error_folder_name_is_empty, onNameChanged);
    }

    /**
     * Renames an item with the same input dialog, using the item title and the general empty-name
     * error.
     */
    public static final void showEditItemDialog(Context context, TableEntity tableEntity, kotlin.jvm.functions.Function1<? super String, Unit> onNameChanged) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(tableEntity, "table");
        Intrinsics.checkNotNullParameter(onNameChanged, "onNameChanged");
        showEditNameDialog(context, tableEntity, R.string.alert_edit_item, R.string.alert_error_name_is_empty, onNameChanged);
    }

    /**
     * isListOfList only picks the title. onSortChanged runs from the confirm action, and only when
     * the sort differs from its state at opening.
     */
    public static final void showSortDialog(final Context context, final SortState sortState, final boolean isListOfList, kotlin.jvm.functions.Function0<Unit> onSortChanged) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(sortState, "sortList");
        Intrinsics.checkNotNullParameter(onSortChanged, "onSortChanged");
        // Values before the dialog opens, to tell whether the sort was changed
        final int selectedIndex = sortState.getSelectedIndex();
        final Boolean ascending = sortState.getAscending();
        // Setup for the sort view: it sets the title and attaches the cancel and confirm actions.
        class SortDialog extends kotlin.jvm.internal.Lambda implements Function2 {
            public SortDialog() {
                super(2);
            }

            public final void setupSortDialog(final SortDialogView sortDialogView, final androidx.appcompat.app.AlertDialog dialog) {
                Intrinsics.checkNotNullParameter(sortDialogView, "$this$createDialogWithView");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // List-of-lists and plain lists get different sort titles.
                String string = context.getString(isListOfList ? R.string.alert_sort_list : R.string.alert_sort_just_list);
                Intrinsics.checkNotNullExpressionValue(string, "getString(if (isListOfLi\u2026ing.alert_sort_just_list)");
                sortDialogView.setTitle(string);
                sortDialogView.setOnClickCancel(new CancelClickAction(dialog));
                // The captured selectedIndex and ascending go into the confirm action, which
                // compares them with sortState at confirm time.
                sortDialogView.setOnClickConfirm(new ConfirmClickAction(sortState, selectedIndex, ascending, onSortChanged, dialog));
            }

            @Override
            public Object invoke(Object view, Object dialog) {
                setupSortDialog((SortDialogView) view, (androidx.appcompat.app.AlertDialog) dialog);
                return Unit.INSTANCE;
            }
        }
        // The view is built from the same sortState the snapshot was taken from. Any changes it
        // makes to that state are therefore what the confirm comparison sees.
        DialogUtilsKt.createDialogFromView$default(context, new SortDialogView(context, sortState), false, new SortDialog(), 2, null);
    }
}
