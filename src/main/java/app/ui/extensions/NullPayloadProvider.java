package app.ui.extensions;

import i8.p_2;

import j8.l_2;

    /**
     * Shared stateless instance that returns null for every pair of items.
     */
    final class NullPayloadProvider extends l_2 implements p_2<Object, Object, Void> {
        public static final NullPayloadProvider INSTANCE = new NullPayloadProvider();

        NullPayloadProvider() {
            super(2);
        }

        @Override
        public final Void i(Object noName_0, Object noName_1) {
            return null;
        }
    }
