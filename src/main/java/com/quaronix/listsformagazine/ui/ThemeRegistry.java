/*
 * Gives one lazily built array of all ThemeOption values. The array is created on first use and
 * then returned to every caller, so a caller that writes into it changes it for everyone.
 */
package com.quaronix.listsformagazine.ui;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThemeRegistry {

    /**
     * LazyKt.lazy without a mode is synchronized, so only one thread runs the initializer.
     */
    private static final Lazy<ThemeOption[]> themesLazy = LazyKt.lazy(ThemeValuesInitializer.INSTANCE);

    public static final ThemeOption[] getThemes() {
        return themesLazy.getValue();
    }

    static final class ThemeValuesInitializer extends Lambda<ThemeOption[]> implements Function0<ThemeOption[]> {
        public static final ThemeValuesInitializer INSTANCE;

        static {
            INSTANCE = new ThemeValuesInitializer();
        }

        ThemeValuesInitializer() {
            super(0);
        }

        @Override
        public final ThemeOption[] invoke() {
            // values() returns a new array, but the lazy holder keeps this one and hands out that
            // same array afterwards.
            return ThemeOption.values();
        }
    }
}
