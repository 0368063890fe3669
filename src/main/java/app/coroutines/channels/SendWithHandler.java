/*
 * Adds an undelivered-element callback to a pending send. callOnUndelivered passes the payload and
 * the waiting sender's coroutine context to the kotlinx helper that invokes the callback.
 * tryResumeWithHandler makes that call only after the base class returns true.
 */
package app.coroutines.channels;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SendWithHandler<E> extends SendElement<E> {
    public final Function1<E, Unit> onUndelivered;

    @Override
    public void callOnUndelivered() {
        kotlinx.coroutines.internal.OnUndeliveredElementKt.callUndeliveredElement(this.onUndelivered, this.getPayload(), this.continuation.getContext());
    }

    // Reports the element as undelivered once it has been removed.
    @Override
    public boolean tryResumeWithHandler() {
        if (!super.tryResumeWithHandler()) {
            return false;
        }
        this.callOnUndelivered();
        return true;
    }

    public SendWithHandler(E payload, CancellableContinuation<? super Unit> continuation, Function1<? super E, Unit> onUndelivered) {
        super(payload, continuation);
        this.onUndelivered = (Function1<E, Unit>) onUndelivered;
    }
}
