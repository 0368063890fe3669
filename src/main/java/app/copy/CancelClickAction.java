package app.copy;

import x7.r_2;

/**
 * Closes the sort dialog without calling onSortChanged.
 */
final class CancelClickAction extends j8.l_2 implements i8.a_2 {
    final androidx.appcompat.app.c_2 dialog;

    CancelClickAction(androidx.appcompat.app.c_2 dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        dismissDialog();
        return r_2.a;
    }

    public final void dismissDialog() {
        this.dialog.dismiss();
    }
}
