/*
 * Defines six shared Symbol marker constants for channel code; each is a separate instance, so
 * code holding one can tell these outcomes apart by reference.
 */
package app.coroutines.channels;

import kotlinx.coroutines.internal.Symbol;

public final class ChannelSymbols {
    public static final Symbol empty = new Symbol("EMPTY");
    public static final Symbol offerSuccess = new Symbol("OFFER_SUCCESS");
    public static final Symbol offerFailed = new Symbol("OFFER_FAILED");
    public static final Symbol pollFailed = new Symbol("POLL_FAILED");
    public static final Symbol enqueueFailed = new Symbol("ENQUEUE_FAILED");
    public static final Symbol onCloseHandlerInvoked = new Symbol("ON_CLOSE_HANDLER_INVOKED");
}
