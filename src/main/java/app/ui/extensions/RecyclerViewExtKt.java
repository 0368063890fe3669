/*
 * Attaches an adapter data observer that scrolls a RecyclerView after items move or are inserted.
 * Moves adjust the LinearLayoutManager at once, while inserts post a delayed smooth scroll through
 * ScrollToPositionRunnable. isDragging is read on every move to choose between the drag rules and
 * the non-drag rules. Each call registers another observer on the adapter, and setupAutoScroll and
 * setupScrolling both call the same method.
 */
package app.ui.extensions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView.Adapter extension functions for cleaner adapter operations
 */
public final class RecyclerViewExtKt {

    public static final void observeDragScroll(
            RecyclerView.Adapter<?> receiver,
            LinearLayoutManager manager,
            RecyclerView recyclerView,
            kotlin.jvm.functions.Function0<Boolean> isDragging
    ) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(manager, "mManager");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(isDragging, "isDragging");
        receiver.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                Logger.log("onItemRangeMoved from = " + fromPosition + " to " + toPosition);
                if (isDragging.invoke()) {
                    // During a drag, a downward move that starts at the first visible row keeps
                    // that position in view: with row 3 first visible, a move from 3 to 5 calls
                    // scrollToPosition(3).
                    int visiblePos = manager.findFirstVisibleItemPosition();
                    // If either end of a move is position 0, scrollToPosition(0) is always called, whatever is
                    // currently visible.
                    if (fromPosition == 0 || toPosition == 0) {
                        // it's roll recycler view to the top
                        Logger.log("onItemRangeMoved 0 scroll");
                        manager.scrollToPosition(0);
                    } else if (visiblePos == fromPosition && fromPosition < toPosition) {
                        Logger.log("onItemRangeMoved top scroll");
                        manager.scrollToPosition(fromPosition);
                    }
                } else {
                    // Outside a drag, only a move away from position 0 scrolls, back to the top; a
                    // move onto 0 does not scroll.
                    if (fromPosition == 0) {
                        Logger.log("onItemRangeMoved 0 scroll");
                        manager.scrollToPosition(0);
                    }
                }
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();

                // An insert that fills the whole adapter from position 0 does not scroll, for
                // example 20 items inserted into an empty list, leaving a count of 20.
                if (adapter != null && adapter.getItemCount() == itemCount && positionStart == 0)
                    return;
                // Other inserts smooth-scroll to the first inserted position 100 ms later, so one
                // item inserted at position 5 scrolls to 5.
                recyclerView.postDelayed(
                        new ScrollToPositionRunnable(recyclerView, positionStart),
                        100
                );
                Logger.log("positionStart = " + positionStart + " itemCount = " + itemCount);
            }
        });
    }

    /**
     * Same as observeDragScroll.
     */
    public static final void setupAutoScroll(
            RecyclerView.Adapter<?> receiver,
            LinearLayoutManager manager,
            RecyclerView recyclerView,
            kotlin.jvm.functions.Function0<Boolean> isDragging
    ) {
        observeDragScroll(receiver, manager, recyclerView, isDragging);
    }

    /**
     * Same as observeDragScroll.
     */
    public static final void setupScrolling(
            RecyclerView.Adapter<?> receiver,
            LinearLayoutManager manager,
            RecyclerView recyclerView,
            kotlin.jvm.functions.Function0<Boolean> isDragging
    ) {
        observeDragScroll(receiver, manager, recyclerView, isDragging);
    }
}
