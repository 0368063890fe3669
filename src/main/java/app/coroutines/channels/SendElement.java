/*
 * Pairs one element waiting to be sent with the suspended sender's continuation. A receiver first
 * calls tryResume, which returns RESUME_TOKEN or null when the continuation was already resumed or
 * cancelled. completeResume then wakes the sender and must follow only a successful claim. If the
 * channel closes instead, resumeReceiveClosed resumes the sender with the closed channel's send
 * exception.
 */
package app.coroutines.channels;

import kotlinx.coroutines.CancellableContinuationImplKt;
import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.internal.Symbol;

public class SendElement<E> extends PendingSend {
    private final E payload;
    public final CancellableContinuation<Unit> continuation;

    @Override
    public E getPayload() {
        return this.payload;
    }

    @Override
    public void resumeReceiveClosed(ClosedChannel<?> closed) {
        this.continuation.resumeWith(ResultKt.createFailure(closed.getSendException()));
    }

    @Override
    public Symbol tryResume(PrepareOp otherOp) {
        // The select descriptor, when there is one, is passed as the idempotent key, so retrying
        // the same claim is not counted as a second resume.
        Object token = this.continuation.tryResume(Unit.INSTANCE, otherOp == null ? null : otherOp.getDesc());
        if (token == null) {
            return null;
        } else {
            if (DebugKt.getASSERTIONS_ENABLED()) {
                boolean resumed = token == CancellableContinuationImplKt.RESUME_TOKEN;
                if (!resumed) {
                    throw new AssertionError();
                }
            }
            // The select's prepare step is finished only after a successful claim.
            if (otherOp != null) otherOp.finishPrepare();

            return CancellableContinuationImplKt.RESUME_TOKEN;
        }
    }

    @Override
    public void completeResume() {
        this.continuation.completeResume(CancellableContinuationImplKt.RESUME_TOKEN);
    }

    @Override
    public String toString() {
        return DebugStringsKt.getClassSimpleName(this) + "@" + DebugStringsKt.getHexAddress(this) + "(" + this.getPayload() + ")";
    }

    public SendElement(E payload, CancellableContinuation<? super Unit> continuation) {
        super();
        this.payload = payload;
        // The unchecked cast lets the field be resumed with Unit.INSTANCE; a continuation that
        // accepts any supertype of Unit also accepts Unit.
        this.continuation = (CancellableContinuation<Unit>) continuation;
    }
}
