package app.coroutines.channels;

/**
 * The pending-removal step passed to {@link PendingSend#tryResume} (LockFreeLinkedListNode.PrepareOp
 * in kotlinx.coroutines 1.6, gone from 1.7). The senders here resume without it, so it has no state.
 */
public final class PrepareOp {
}
