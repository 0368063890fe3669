/*
 * Shared stateless two-argument function that ignores both items and returns null;
 * ListDiffCallback uses it as the default change payload.
 */
package app.ui.extensions;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

    final class NullPayloadProvider extends Lambda<Void> implements Function2<Object, Object, Void> {
        public static final NullPayloadProvider INSTANCE = new NullPayloadProvider();

        NullPayloadProvider() {
            super(2);
        }

        @Override
        public final Void invoke(Object noName_0, Object noName_1) {
            return null;
        }
    }
