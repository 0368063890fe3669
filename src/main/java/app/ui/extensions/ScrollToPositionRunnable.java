package app.ui.extensions;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Posted by the adapter observer 100 ms after an insert; it holds the RecyclerView and the
 * inserted position.
 */
public final class ScrollToPositionRunnable implements Runnable {
    final RecyclerView $recyclerView;
    final int $position;

    public ScrollToPositionRunnable(RecyclerView recyclerView, int i) {
        this.$recyclerView = recyclerView;
        this.$position = i;
    }

    @Override
    public final void run() {
        // Uses the position captured when the runnable was created, not one read at run time.
        this.$recyclerView.smoothScrollToPosition(this.$position);
    }
}
