package app.lists.view;

import android.content.Context;

import com.quaronix.evvaria.R;
import com.quaronix.listsformagazine.db.entity.TableEntity;

import i8.a_2;
import i8.l_2;

import j8.k_2;

import java.util.List;

import x7.r_2;

/**
 * Holds removed items while the undo dialog is up; unless undo is pressed, they go to
 * addToBasketCallback.
 */
public final class BasketUndoHelper {
    private final Context context;
    private final l_2<List<TableEntity>, r_2> addToBasketCallback;
    private final a_2<r_2> onUndoClick;
    private List<TableEntity> pendingItems;
    private boolean undone;
    private androidx.appcompat.app.c_2 dialog;

    public BasketUndoHelper(Context context, l_2<? super List<TableEntity>, r_2> onAddListToBasket,
                            a_2<r_2> onUndoClick) {
        k_2.e(context, "context");
        k_2.e(onAddListToBasket, "onAddListToBasket");
        k_2.e(onUndoClick, "onUndoClick");
        this.context = context;
        this.addToBasketCallback = (l_2<List<TableEntity>, r_2>) onAddListToBasket;
        this.onUndoClick = onUndoClick;
    }

    /**
     * Clears pendingItems after use, so the callback gets a list at most once even when both
     * dismiss() and the dismiss action run.
     */
    private void flushPending() {
        List<TableEntity> items = this.pendingItems;
        if (items != null) {
            this.addToBasketCallback.n(items);
        }
        this.pendingItems = null;
    }

    public final a_2<r_2> getOnUndoClick() {
        return this.onUndoClick;
    }

    public final void dismiss() {
        // Flushing before closing means the dismiss action that follows finds pendingItems null
        // and adds nothing again.
        flushPending();
        androidx.appcompat.app.h_2 dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void showRemovedUndo(List<TableEntity> removedList) {
        k_2.e(removedList, "removedList");
        this.pendingItems = removedList;
        // Reset so the dismiss for this new list can flush it.
        this.undone = false;
        final class UndoClickAction extends j8.l_2 implements a_2<r_2> {
            UndoClickAction() {
                super(0);
            }

            public final void run() {
                // undone is set and pendingItems cleared, so the dismiss action that may fire
                // afterwards does not add the items.
                BasketUndoHelper.this.undone = true;
                BasketUndoHelper.this.getOnUndoClick().invoke();
                BasketUndoHelper.this.pendingItems = null;
            }

            @Override
            public r_2 invoke() {
                run();
                return r_2.a;
            }
        }
        final class DismissAction extends j8.l_2 implements a_2<r_2> {
            DismissAction() {
                super(0);
            }

            public final void run() {
                // Flushes only when undo was not pressed.
                if (!BasketUndoHelper.this.undone) {
                    BasketUndoHelper.this.flushPending();
                }
            }

            @Override
            public r_2 invoke() {
                run();
                return r_2.a;
            }
        }
        // The message count is the list size; three removed items give the plural text for 3.
        this.dialog = new UndoSnackbar(this.context).showUndo(removedList.size(), R.plurals.main_putted_to_basket, new UndoClickAction(), new DismissAction());
    }
}
