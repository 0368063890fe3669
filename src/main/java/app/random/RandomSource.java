package app.random;

import j8.g_2;

import java.io.Serializable;

/**
 * Source of pseudo-random numbers; [nextValue] is its core operation.
 */
public abstract class RandomSource {
    private static final RandomSource instance;
    public static final RandomSource.RandomSourceDefaults Default = new RandomSource.RandomSourceDefaults(null);

    public abstract int nextValue();

    public static final RandomSource getInstance() {
        return instance;
    }

    static {
        // Static initializers run in textual order, so Default already exists when this runs.
        instance = d8.b_2.a.b();
    }

    /** Delegates to the shared instance from {@link #getInstance()}. */
    public static final class RandomSourceDefaults extends RandomSource implements Serializable {
        private RandomSourceDefaults() {
        }

        public RandomSourceDefaults(g_2 marker) {
            this();
        }

        @Override
        public int nextValue() {
            // Every call is delegated, so instance must not be Default itself, or this recurses
            // without end.
            return RandomSource.getInstance().nextValue();
        }
    }
}
