/*
 * Runs drag-to-reorder over a single list of rows, with every move passed to the adapter. The
 * adapter is told when a drag starts and when the row is released. The drawn offset is clamped so
 * the row stays within the RecyclerView's bounds. Auto-scroll near an edge moves at a fixed step.
 * Swiping and long-press dragging are both off, so drags have to be started through
 * ItemTouchHelper.startDrag.
 */
package app.sheetlist;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;

public final class SwipeCallback extends ItemTouchHelper.Callback {
    
    private final SwipeActions adapter;
    
    public SwipeCallback(SwipeActions mAdapter) {
        super();
        Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
        
        this.adapter = mAdapter;
    }
    
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Logger.log("actionState");
        // The idle state with a null holder marks the end of a drag, so onDragStart fires only
        // when a drag begins.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            adapter.onDragStart(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }
    
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Left empty because no swipe directions are ever allowed.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
    
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Tells the adapter the row was released, before the base class resets the row's view.
        adapter.onClearView(viewHolder);
        super.clearView(recyclerView, viewHolder);
    }
    
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }
    
    /**
     * The signum result is cast to int before it is multiplied, so the result is always -10, 0 or
     * 10; for example, an overflow of -37 gives -10.
     */
    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int i, int i2, int i3, long j) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // scroll at a fixed speed of 10 in the direction the view is out of bounds
        return (int) Math.signum(i2) * 10;
    }
    
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
    
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
    
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy,
            int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        
        // If the row would rise above the top, it is drawn at 0. If it would pass the bottom, its
        // bottom is pinned to the list height. Example: height 1000, row 900–980, dy 50, so
        // bottomY is 1030 and dy2 = 1000 - 980 = 20.
        float topY = viewHolder.itemView.getTop() + dy;
        float bottomY = topY + (float) viewHolder.itemView.getHeight();
        
        float dy2;
        if (topY < 0f) {
            dy2 = -viewHolder.itemView.getTop();
        } else {
            dy2 = (bottomY > recyclerView.getHeight())
                    ? (recyclerView.getHeight() - viewHolder.itemView.getBottom())
                    : dy;
        }
        
        super.onChildDraw(canvas, recyclerView, viewHolder, dx, dy2, actionState, isCurrentlyActive);
    }
    
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        
        // Positions are passed on exactly as reported, so the adapter has to handle every value it
        // is given.
        adapter.onItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        // The adapter hears of every move. Returning true lets ItemTouchHelper call onMoved, which
        // keeps the dragged row in view when it passes the first visible row.
        return true;
    }
    
    /**
     * Callbacks for the start of a drag, each move from one position to another, and the release
     * of the row.
     */
    public interface SwipeActions {
        void onDragStart(RecyclerView.ViewHolder viewHolder);
        
        void onItemMoved(int from, int to);
        
        void onClearView(RecyclerView.ViewHolder viewHolder);
    }
}
