package app.coroutines.channels;

import async.Waiter;
import base.Unit;
import functions.OneArgFunction;

public final class SendWithHandler<E> extends SendElement<E> {
    public final OneArgFunction<E, Unit> onUndelivered;

    @Override
    public void callOnUndelivered() {
        // The handler gets the undelivered payload together with the sender's coroutine context.
        kotlinx.coroutines.internal.y_2.b(this.onUndelivered, this.getPayload(), this.continuation.getContext());
    }

    // Reports the element as undelivered once it has been removed.
    @Override
    public boolean tryResumeWithHandler() {
        // When the superclass call fails, the handler is not called.
        if (!super.tryResumeWithHandler()) {
            return false;
        }
        this.callOnUndelivered();
        return true;
    }

    public SendWithHandler(E payload, Waiter<? super Unit> continuation, OneArgFunction<? super E, Unit> onUndelivered) {
        super(payload, continuation);
        // The cast is unchecked. The handler is only ever given this element's payload.
        this.onUndelivered = (OneArgFunction<E, Unit>) onUndelivered;
    }
}
