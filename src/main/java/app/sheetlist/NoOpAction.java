package app.sheetlist;

import i8.a_2;

import j8.l_2;

import x7.r_2;

/**
 * Shared default for onClickConfirm in SortDialogView; invoking it has no effect.
 */
final class NoOpAction extends l_2 implements a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return r_2.a;
    }
}
