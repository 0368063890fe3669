package app.coroutines.channels;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

/**
 * A sender waiting in a channel's queue: the node kotlinx.coroutines 1.6 called Send, gone from the
 * 1.7 channels. It carries the element being sent.
 */
public abstract class PendingSend extends LockFreeLinkedListNode {

    public abstract Object getPayload();

    /** Claims this sender; returns the resume token, or null when it can no longer be resumed. */
    public abstract Symbol tryResume(PrepareOp otherOp);

    /** Finishes a resume started by a successful {@link #tryResume}. */
    public abstract void completeResume();

    /** The channel was closed while this sender waited. */
    public abstract void resumeReceiveClosed(ClosedChannel<?> closed);

    /** Called when the element is dropped without being delivered; nothing by default. */
    public void callOnUndelivered() {
    }

    /** Takes this sender out of the queue; false when it was already out. */
    public boolean tryResumeWithHandler() {
        return remove();
    }
}
