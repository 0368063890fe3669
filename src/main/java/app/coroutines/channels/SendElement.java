package app.coroutines.channels;

import async.ContinuationTokens;
import async.DebugMode;
import async.DebugStrings;
import async.Waiter;
import base.FailureFactory;
import base.ResultHolder;
import base.Unit;
import kotlinx.coroutines.internal.Symbol;
import resume.Resumable;

public class SendElement<E> extends PendingSend {
    private final E payload;
    public final Waiter<Unit> continuation;

    @Override
    public E getPayload() {
        return this.payload;
    }

    @Override
    public void resumeReceiveClosed(ClosedChannel<?> closed) {
        // The waiting sender is resumed with a failure built from the close cause, so its
        // suspended send ends with that exception.
        Resumable resumable = this.continuation;
        ResultHolder.Companion companion = ResultHolder.Companion;
        resumable.resumeWith(ResultHolder.wrap(FailureFactory.createFailure(closed.getSendException())));
    }

    @Override
    public Symbol tryResume(kotlinx.coroutines.internal.r_2.b_2 otherOp) {
        // A null token means this waiter could not be claimed. Null is returned so the caller does
        // not hand the element over.
        Object token = this.continuation.tryResume(Unit.INSTANCE, null);
        if (token == null) {
            return null;
        } else {
            // RESUME_TOKEN is the only token accepted. The check runs only when assertions are
            // enabled.
            if (DebugMode.assertionsEnabled()) {
                boolean resumed = token == ContinuationTokens.RESUME_TOKEN;
                if (!resumed) {
                    throw new AssertionError();
                }
            }

            return ContinuationTokens.RESUME_TOKEN;
        }
    }

    @Override
    public void completeResume() {
        // This must follow a non-null tryResume, passing the same token that tryResume returned.
        this.continuation.completeResume(ContinuationTokens.RESUME_TOKEN);
    }

    @Override
    public String toString() {
        return DebugStrings.classSimpleName(this) + "@" + DebugStrings.hexAddress(this) + "(" + this.getPayload() + ")";
    }

    public SendElement(E payload, Waiter<? super Unit> continuation) {
        super();
        this.payload = payload;
        // The cast is unchecked. This class only ever resumes the waiter with Unit.
        this.continuation = (Waiter<Unit>) continuation;
    }
}
