package app.coroutines.channels;

/**
 * The pending-removal step passed to {@link PendingSend#tryResume} (LockFreeLinkedListNode.PrepareOp
 * in kotlinx.coroutines 1.6, gone from 1.7). The select that prepares it supplies both members.
 */
public abstract class PrepareOp {

    /** The atomic operation being prepared, handed to the resumed waiter as its idempotent key. */
    public abstract Object getDesc();

    /** Completes the prepare step once the waiter has been claimed. */
    public abstract void finishPrepare();
}
