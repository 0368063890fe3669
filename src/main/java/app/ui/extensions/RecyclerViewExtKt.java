package app.ui.extensions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger2;

import j8.k_2;

/**
 * RecyclerView.Adapter extension functions for cleaner adapter operations
 */
public final class RecyclerViewExtKt {

    /**
     * Registers an observer on the adapter that moves the list position when items are moved or
     * inserted.
     */
    public static final void observeDragScroll(
            RecyclerView.Adapter<?> receiver,
            LinearLayoutManager manager,
            RecyclerView recyclerView,
            i8.a_2<Boolean> isDragging
    ) {
        k_2.e(receiver, "<this>");
        k_2.e(manager, "mManager");
        k_2.e(recyclerView, "recyclerView");
        k_2.e(isDragging, "isDragging");
        receiver.C(new RecyclerView.AdapterDataObserver() {
            @Override
            public void e(int fromPosition, int toPosition, int itemCount) {
                Logger2.log("onItemRangeMoved from = " + fromPosition + " to " + toPosition);
                // isDragging is read on every move event, so its value at that moment decides
                // which rule applies.
                if (isDragging.invoke()) {
                    int visiblePos = manager.Z1();
                    // If either end of a move is position 0, y1(0) is always called, whatever is
                    // currently visible.
                    if (fromPosition == 0 || toPosition == 0) {
                        // it's roll recycler view to the top
                        Logger2.log("onItemRangeMoved 0 scroll");
                        manager.y1(0);
                    } else if (visiblePos == fromPosition && fromPosition < toPosition) {
                        Logger2.log("onItemRangeMoved top scroll");
                        manager.y1(fromPosition);
                    }
                } else {
                    // When not dragging, only moves that start at position 0 are handled.
                    if (fromPosition == 0) {
                        Logger2.log("onItemRangeMoved 0 scroll");
                        manager.y1(0);
                    }
                }
                super.e(fromPosition, toPosition, itemCount);
            }

            @Override
            public void d(int positionStart, int itemCount) {
                super.d(positionStart, itemCount);
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();

                // An insert that starts at 0 and covers every item in the adapter, as when the
                // list is first filled, is skipped.
                if (adapter != null && adapter.i() == itemCount && positionStart == 0)
                    return;
                // The call is delayed 100 ms so it runs after the inserted items have been
                // processed.
                recyclerView.postDelayed(
                        new ScrollToPositionRunnable(recyclerView, positionStart),
                        100
                );
                Logger2.log("positionStart = " + positionStart + " itemCount = " + itemCount);
            }
        });
    }
}
