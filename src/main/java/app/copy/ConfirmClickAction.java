/*
 * Confirms the sort dialog by comparing the live sort state with the index and direction captured
 * before the dialog opened. It calls the change callback only when they differ, then closes the
 * dialog in every case.
 */
package app.copy;

import app.list.SortState;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class ConfirmClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final SortState sortState;
    final kotlin.jvm.functions.Function0<Unit> onSortChanged;
    final androidx.appcompat.app.AlertDialog dialog;
    final int selectedIndex;
    final Boolean ascending;

    ConfirmClickAction(SortState sortState, int selectedIndex, Boolean ascending, kotlin.jvm.functions.Function0<Unit> onSortChanged, androidx.appcompat.app.AlertDialog dialog) {
        super(0);
        this.sortState = sortState;
        this.selectedIndex = selectedIndex;
        this.ascending = ascending;
        this.onSortChanged = onSortChanged;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        confirm();
        return Unit.INSTANCE;
    }

    public final void confirm() {
        // A difference in either field counts as a change. ascending is a Boolean compared with
        // areEqual, so two nulls match, while null against false counts as a change.
        if (this.sortState.getSelectedIndex() != this.selectedIndex || (!Intrinsics.areEqual(this.sortState.getAscending(), this.ascending))) {
            this.onSortChanged.invoke();
        }
        this.dialog.dismiss();
    }
}
