package app.ui.extensions;

import i8.p_2;

import j8.k_2;
import j8.l_2;

    /**
     * Shared stateless instance that compares two items with k_2.a and takes no other state into
     * account.
     */
    final class DefaultContentEquals extends l_2 implements p_2<Object, Object, Boolean> {
        public static final DefaultContentEquals INSTANCE = new DefaultContentEquals();

        DefaultContentEquals() {
            super(2);
        }

        @Override
        public final Boolean i(Object a, Object b) {
            return k_2.a(a, b);
        }
    }
