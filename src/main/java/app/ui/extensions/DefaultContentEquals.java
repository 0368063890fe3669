package app.ui.extensions;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

    /**
     * Shared stateless instance that compares two items with areEqual and takes no other state into
     * account.
     */
    final class DefaultContentEquals extends Lambda<Boolean> implements Function2<Object, Object, Boolean> {
        public static final DefaultContentEquals INSTANCE = new DefaultContentEquals();

        DefaultContentEquals() {
            super(2);
        }

        @Override
        public final Boolean invoke(Object a, Object b) {
            return Intrinsics.areEqual(a, b);
        }
    }
