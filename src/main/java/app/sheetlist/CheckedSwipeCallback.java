/*
 * Runs drag-to-reorder for a RecyclerView whose rows form a checked group and an unchecked group,
 * and keeps a dragged row inside its own group. When a drag starts, onSelectedChanged asks the
 * adapter for a Positions snapshot. onChildDraw uses that snapshot to clamp the drawn offset
 * against the list edges and the first checked row, and clearView discards it. onMove passes a
 * move to the adapter only when both rows share the same checked state. Swiping and long-press
 * dragging are both off, so a drag has to be started through ItemTouchHelper.startDrag.
 */
package app.sheetlist;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import logging.Logger;

public final class CheckedSwipeCallback extends ItemTouchHelper.Callback {
    
    public static final Companion Companion = new Companion(null);
    
    private final CheckedAdapter adapter;
    /**
     * Snapshot taken when a drag starts and set back to null in clearView; while it is non-null,
     * onChildDraw clamps the offset instead of passing it through.
     */
    private Positions lastPositions;
    
    public CheckedSwipeCallback(CheckedAdapter mAdapter) {
        super();
        Intrinsics.checkNotNullParameter(mAdapter, "mAdapter");
        
        this.adapter = mAdapter;
    }
    
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A selection change with the idle state or a null holder marks the end of a drag, so it
        // leaves the snapshot alone; clearView clears it later.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            lastPositions = adapter.positionsOf(viewHolder);
            Logger.log(Intrinsics.stringPlus("positions ", lastPositions));
        }
        super.onSelectedChanged(viewHolder, actionState);
    }
    
    /**
     * Left empty because swiping can never happen: isItemViewSwipeEnabled returns false and
     * getMovementFlags gives no swipe directions.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
    
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        adapter.onClearView(viewHolder);
        // Runs after the drop; once the snapshot is cleared, onChildDraw draws rows with the plain
        // offset again.
        lastPositions = null;
        super.clearView(recyclerView, viewHolder);
    }
    
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Allows dragging up and down only, with no swipe flags.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }
    
    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int i, int i2, int i3, long j) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int scrollSize = super.interpolateOutOfBoundsScroll(recyclerView, i, i2, i3, j);
        Logger.log(Intrinsics.stringPlus("scrollSize = ", scrollSize));
        // Caps the auto-scroll step from the base class; for example, 37 becomes 10 and -25
        // becomes -10.
        return RangesKt.coerceIn(scrollSize, -10, 10);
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
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dx, float dy, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        
        RecyclerView.ViewHolder holder;
        // topY and bottomY are where the dragged row would be drawn with the raw offset, measured
        // in RecyclerView coordinates.
        if (lastPositions != null) {
            float topY = viewHolder.itemView.getTop() + dy;
            float bottomY = topY + (float) viewHolder.itemView.getHeight();
            
            // view holder of the first checked item, null when it isn't laid out
            holder = recyclerView.findViewHolderForAdapterPosition(lastPositions.getFirstCheckedItemIndex());
            
            float dy2;
            // For a checked row: if the row would pass the list bottom, its bottom is pinned to
            // the list height. Otherwise, if the first checked row is laid out and its top minus 5
            // is at or below topY, the row is held 5 px above it. Example: row top 300, first
            // checked top 200, dy -150, so topY is 150; since 195 >= 150, dy2 = 200 - 300 - 5 =
            // -105 and the row is drawn at 195. If that row is not laid out and topY < 0, the
            // row's top is pinned to 0.
            if (lastPositions.isCheckedSelected()) {
                dy2 = (bottomY > recyclerView.getHeight())
                        ? (recyclerView.getHeight() - viewHolder.itemView.getBottom())
                        : (holder != null || !(topY < 0f))
                                ? (holder != null && (holder.itemView.getTop() - 5f) >= topY)
                                ? (holder.itemView.getTop() - viewHolder.itemView.getTop()) - 5f
                                : dy
                                : -viewHolder.itemView.getTop();
            } else {
                // For an unchecked row: it is first held at the top edge. Then its bottom is
                // stopped at the list bottom when no checked row is laid out, or at the first
                // checked row's top. Example: row 100–150, checked top 300, dy 200, so bottomY is
                // 350 >= 300 and dy2 = 300 - 150 = 150.
                if (!(topY < 0f)) {
                    if (holder == null && bottomY > recyclerView.getHeight()) {
                        dy2 = recyclerView.getHeight() - viewHolder.itemView.getBottom();
                    } else if (holder != null && holder.itemView.getTop() <= bottomY) {
                        dy2 = holder.itemView.getTop() - viewHolder.itemView.getBottom();
                    } else {
                        dy2 = dy;
                    }
                } else {
                    dy2 = -viewHolder.itemView.getTop();
                }
            }
            
            Logger.log("topY = " + topY + ", bottomY = " + bottomY + " dy = " + dy);
            
            super.onChildDraw(canvas, recyclerView, viewHolder, dx, dy2, actionState, isCurrentlyActive);
        } else {
            // No drag snapshot exists, so the row is drawn with the offset unchanged.
            super.onChildDraw(canvas, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
        }
    }
    
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        
        // A null result from the adapter means the checked state is unknown, and the move is
        // refused.
        Boolean viewHolderChecked = adapter.isCheckedAt(viewHolder.getBindingAdapterPosition());
        if (viewHolderChecked == null) return false;
        
        Boolean targetChecked = adapter.isCheckedAt(target.getBindingAdapterPosition());
        if (targetChecked == null) return false;
        
        // Rows are reordered only within the same group; returning true tells ItemTouchHelper the
        // move took place.
        if (viewHolderChecked.booleanValue() == targetChecked) {
            adapter.onItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Supplies this callback with the checked state of each row, the drag-start snapshot and
     * notices of moves and drops; positions are binding-adapter positions.
     */
    public interface CheckedAdapter {
        Boolean isCheckedAt(int position);
        
        Positions positionsOf(RecyclerView.ViewHolder viewHolder);
        
        void onItemMoved(int fromPosition, int toPosition);
        
        void onClearView(RecyclerView.ViewHolder viewHolder);
    }
    
    /**
     * Value object for a drag snapshot: the adapter index of the first checked row and whether the
     * dragged row is checked. equals and hashCode compare both fields.
     */
    public static final class Positions {
        
        private final boolean checkedSelected;
        private final int firstCheckedItemIndex;
        
        public Positions(int firstCheckedItemIndex, boolean checkedSelected) {
            this.firstCheckedItemIndex = firstCheckedItemIndex;
            this.checkedSelected = checkedSelected;
        }
        
        public final int getFirstCheckedItemIndex() {
            return this.firstCheckedItemIndex;
        }
        
        public final boolean isCheckedSelected() {
            return this.checkedSelected;
        }
        
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Positions)) {
                return false;
            }
            Positions positions = (Positions) obj;
            return this.firstCheckedItemIndex == positions.firstCheckedItemIndex && this.checkedSelected == positions.checkedSelected;
        }
        
        @Override
        public int hashCode() {
            // Example: index 3 with checked true gives 3 * 31 + 1 = 94.
            return (this.firstCheckedItemIndex * 31) + (this.checkedSelected ? 1 : 0);
        }
        
        @Override
        public String toString() {
            return "Positions(firstCheckedItemIndex=" + this.firstCheckedItemIndex +
                    ", isCheckedSelected=" + this.checkedSelected + ')';
        }
    }
    
    public static final class Companion {
        private Companion() {
        }
        
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
