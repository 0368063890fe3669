package app.coroutines.channels;

import kotlinx.coroutines.channels.ClosedSendChannelException;

/**
 * The close token of a channel (kotlinx.coroutines 1.6 called it Closed, gone from the 1.7 channels).
 */
public class ClosedChannel<E> {
    public final Throwable closeCause;

    public ClosedChannel(Throwable closeCause) {
        this.closeCause = closeCause;
    }

    /** What a sender on the closed channel fails with: the close cause, if one was given. */
    public Throwable getSendException() {
        return closeCause != null ? closeCause : new ClosedSendChannelException("Channel was closed");
    }
}
