/*
 * Closes the given dialog when invoked as a no-argument callback. The sort dialog uses it as its
 * cancel action, so cancelling never reports a sort change.
 */
package app.copy;

import kotlin.Unit;

final class CancelClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final androidx.appcompat.app.AlertDialog dialog;

    CancelClickAction(androidx.appcompat.app.AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        dismissDialog();
        return Unit.INSTANCE;
    }

    public final void dismissDialog() {
        this.dialog.dismiss();
    }
}
