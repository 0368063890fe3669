/*
 * Fills in the confirm-delete bottom sheet once its layout is inflated. It sets the title, a
 * plural description driven by the item count, and click listeners on the delete and cancel
 * buttons. Both buttons read the dialog's checkbox, pass its state to the fragment's presenter
 * (confirm or cancel), and then dismiss the dialog. The binder runs as a two-argument Kotlin
 * function that receives the inflated view and the dialog, which is how
 * EvvaRiaFragment.showConfirmDialog hands it to the dialog helper.
 */
package app.evvaria.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources2.ResourceIds;
import app.ui.extensions.DialogUtilsKt;
import app.ui.extensions.TextStyle;
import app.ui.extensions.ViewExtKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;
import com.quaronix.listsformagazine.ui.view.ScaledButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeleteDialogBinder extends Lambda implements Function2 {
	/**
	 * Quantity for the plural description lookup in bindDeleteDialog.
	 */
	final int count;
	final EvvaRiaFragment fragment;

	DeleteDialogBinder(int i, EvvaRiaFragment fragment) {
		super(2);
		this.count = i;
		this.fragment = fragment;
	}


	/**
	 * Passes the checkbox state to presenter.onConfirmDeleteChecked, then dismisses the dialog.
	 */
	private static void bindDeleteDialog$onDeleteConfirmed(EvvaRiaFragment $this, View view, BottomSheetDialog bottomSheetDialog, View it) {
		Intrinsics.checkNotNullParameter($this, "this$0");
		Intrinsics.checkNotNullParameter(view, "$this_createBottomDialogWithView");
		Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
		// The presenter is fetched through the fragment at click time, not captured when the
		// dialog is built.
		EvvaRiaPresenter presenter = EvvaRiaFragment.getPresenter($this);
		View findViewById = view.findViewById(ResourceIds.confirmDialogCheckBox);
		// The cast requires confirmDialogCheckBox to be a CheckBox in the layout; any other view
		// type makes this click throw ClassCastException.
		presenter.onConfirmDeleteChecked(((CheckBox) findViewById).isChecked());
		// Dismissal comes after the presenter call, so an exception there would leave the dialog
		// open.
		bottomSheetDialog.dismiss();
	}


	/**
	 * Does not delete. It sends the checkbox state to presenter.onConfirmDeleteCancelled, then
	 * dismisses the dialog.
	 */
	private static void bindDeleteDialog$onDeleteCancelled(EvvaRiaFragment evvaRiaFragment, View view, BottomSheetDialog bottomSheetDialog, View it) {
		Intrinsics.checkNotNullParameter(evvaRiaFragment, "this$0");
		Intrinsics.checkNotNullParameter(view, "$this_createBottomDialogWithView");
		Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
		EvvaRiaPresenter presenter = EvvaRiaFragment.getPresenter(evvaRiaFragment);
		View findViewById = view.findViewById(ResourceIds.confirmDialogCheckBox);
		// Cancelling also reports the checkbox state, through a separate presenter method, and
		// deletes nothing here.
		presenter.onConfirmDeleteCancelled(((CheckBox) findViewById).isChecked());
		bottomSheetDialog.dismiss();
	}


	public final void bindDeleteDialog(View $this$createBottomDialogWithView, final BottomSheetDialog dialog) {
		Intrinsics.checkNotNullParameter($this$createBottomDialogWithView, "$this$createBottomDialogWithView");
		Intrinsics.checkNotNullParameter(dialog, "dialog");
		TextView title = (TextView) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogTitle);
		Intrinsics.checkNotNullExpressionValue(title, "confirmDialogTitle");
		TextStyle.setStyledText(title, R.string.confirm_dialog_delete_item_title);
		TextView textView = (TextView) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogDescription);
		Context it = $this$createBottomDialogWithView.getContext();
		// If the view has no context, setText(null) leaves the description empty instead of
		// throwing.
		textView.setText(it == null ? null : ViewExtKt.getQuantityString(it, R.plurals.confirm_dialog_delete_item_description, this.count));
		ScaledButton scaledButton = (ScaledButton) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogDeleteBtn);
		// The anonymous listeners can capture only effectively final locals, so the view, fragment
		// and dialog are copied into finals first.
		final View findViewById = $this$createBottomDialogWithView;
		final EvvaRiaFragment evvaRiaFragment = this.fragment;
		scaledButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View p0) {
				bindDeleteDialog$onDeleteConfirmed(evvaRiaFragment, findViewById, dialog, p0);
			}
		});
		ScaledButton scaledButton2 = (ScaledButton) $this$createBottomDialogWithView.findViewById(ResourceIds.confirmDialogCancelBtn);
		final View findViewById2 = $this$createBottomDialogWithView;
		final EvvaRiaFragment evvaRiaFragment2 = this.fragment;
		scaledButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View p0) {
				bindDeleteDialog$onDeleteCancelled(evvaRiaFragment2, findViewById2, dialog, p0);
			}
		});
		// When the dialog's bottom-sheet frame is found, its default background is removed so only
		// the inflated layout's background is drawn; a null frame is skipped.
		FrameLayout bottomSheet = DialogUtilsKt.getBottomSheet(dialog);
		if (bottomSheet != null) {
			bottomSheet.setBackground(null);
		}
	}

	/**
	 * Kotlin entry point: casts the arguments to the view and the dialog, then binds. Any other
	 * argument types throw ClassCastException.
	 */
	@Override
	public Object invoke(Object obj, Object obj2) {
		bindDeleteDialog((View) obj, (BottomSheetDialog) obj2);
		return Unit.INSTANCE;
	}
}
