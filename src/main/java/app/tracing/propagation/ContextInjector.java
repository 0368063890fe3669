/*
 * Contract for writing a span context into an outgoing carrier of any type. A subclass implements
 * inject and stores its key/value pairs through the caller's Setter, which knows how to write into
 * that carrier.
 */
package app.tracing.propagation;

import io.opencensus.trace.SpanContext;
import app.util.Checks;

public abstract class ContextInjector {
    private static final ContextInjector.NoopInjector noop = new ContextInjector.NoopInjector();

    /**
     * C is chosen per call, so one injector serves many carrier types as long as a matching Setter
     * is passed.
     */
    public abstract <C> void inject(SpanContext spanContext, C carrier, ContextInjector.Setter<C> setter);

    public abstract static class Setter<C> {
        public abstract void set(C carrier, String key, String value);
    }

    // Validates its arguments but writes nothing into the carrier.
    private static final class NoopInjector extends ContextInjector {
        @Override
        public <C> void inject(SpanContext spanContext, C carrier, ContextInjector.Setter<C> setter) {
            Checks.checkNotNull(spanContext, "spanContext");
            Checks.checkNotNull(carrier, "carrier");
            Checks.checkNotNull(setter, "setter");
        }
    }
}
