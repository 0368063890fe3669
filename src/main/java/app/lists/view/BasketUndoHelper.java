/*
 * Holds a removed batch of table entities back from the add-to-basket callback while an undo
 * dialog is up, and hands it over only if the dialog closes without undo. showRemovedUndo closes
 * any earlier dialog, stores the new batch in pendingItems, clears undone and shows an
 * UndoSnackbar. That dialog's two actions share this state with dismiss: the undo action marks
 * undone and drops the batch, and the dismiss action flushes it.
 */
package app.lists.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.entity.TableEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import kotlin.Unit;

public final class BasketUndoHelper {
    private final Context context;
    private final Function1<List<TableEntity>, Unit> addToBasketCallback;
    private final Function0<Unit> onUndoClick;
    /**
     * Batch waiting for its undo window; null when nothing waits, after a flush or after undo.
     */
    private List<TableEntity> pendingItems;
    private boolean undone;
    private AlertDialog dialog;

    public BasketUndoHelper(Context context, Function1<? super List<TableEntity>, Unit> onAddListToBasket,
                            Function0<Unit> onUndoClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onAddListToBasket, "onAddListToBasket");
        Intrinsics.checkNotNullParameter(onUndoClick, "onUndoClick");
        this.context = context;
        this.addToBasketCallback = (Function1<List<TableEntity>, Unit>) onAddListToBasket;
        this.onUndoClick = onUndoClick;
    }

    /**
     * Clearing after the callback means a second flush, such as dismiss followed by the dialog's
     * own dismiss action, does not add the same batch twice.
     */
    private void flushPending() {
        List<TableEntity> items = this.pendingItems;
        if (items != null) {
            this.addToBasketCallback.invoke(items);
        }
        this.pendingItems = null;
    }

    public final Function0<Unit> getOnUndoClick() {
        return this.onUndoClick;
    }

    /**
     * Flushes before closing, so the batch reaches the basket even though the dismiss action will
     * then find pendingItems null and skip its own flush.
     */
    public final void dismiss() {
        flushPending();
        AppCompatDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void showRemovedUndo(List<TableEntity> removedList) {
        Intrinsics.checkNotNullParameter(removedList, "removedList");
        // An earlier batch still waiting for its undo window goes to the basket now, and its
        // dialog closes, so the new list does not replace it unsaved.
        dismiss();
        this.pendingItems = removedList;
        this.undone = false;
        final class UndoClickAction extends Lambda<Unit> implements Function0<Unit> {
            UndoClickAction() {
                super(0);
            }

            /**
             * undone is set before the dialog closes, so its dismiss action skips the flush;
             * clearing pendingItems keeps a later dismiss from adding the undone batch.
             */
            public final void run() {
                BasketUndoHelper.this.undone = true;
                BasketUndoHelper.this.getOnUndoClick().invoke();
                BasketUndoHelper.this.pendingItems = null;
            }

            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
            DismissAction() {
                super(0);
            }

            public final void run() {
                // Flushes only when undo was not pressed.
                // A dialog closed for a newer batch no longer owns pendingItems and adds nothing.
                if (!BasketUndoHelper.this.undone && BasketUndoHelper.this.pendingItems == removedList) {
                    BasketUndoHelper.this.flushPending();
                }
            }

            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        // The returned dialog is kept so a later dismiss or a new batch can close it.
        this.dialog = new UndoSnackbar(this.context).showUndo(removedList.size(), R.plurals.main_putted_to_basket, new UndoClickAction(), new DismissAction());
    }
}
