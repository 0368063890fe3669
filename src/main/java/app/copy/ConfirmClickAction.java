package app.copy;

import app.list.SortState;

import x7.r_2;

final class ConfirmClickAction extends j8.l_2 implements i8.a_2 {
    final SortState sortState;
    final i8.a_2<r_2> onSortChanged;
    final androidx.appcompat.app.c_2 dialog;
    final int selectedIndex;
    final Boolean ascending;

    ConfirmClickAction(SortState sortState, int selectedIndex, Boolean ascending, i8.a_2<r_2> onSortChanged, androidx.appcompat.app.c_2 dialog) {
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
        return r_2.a;
    }

    /**
     * onSortChanged runs only when the index or the direction differs from the values captured
     * before the dialog opened. The dialog is dismissed in either case.
     */
    public final void confirm() {
        if (this.sortState.getSelectedIndex() != this.selectedIndex || (!j8.k_2.a(this.sortState.getAscending(), this.ascending))) {
            this.onSortChanged.invoke();
        }
        this.dialog.dismiss();
    }
}
