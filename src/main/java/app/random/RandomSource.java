/*
 * Produces integers from one process-wide generator. The static initializer wraps Kotlin's
 * platform default Random into instance, and Default forwards each nextValue call to that
 * instance, so both draw from the same sequence.
 */
package app.random;

import kotlin.internal.PlatformImplementationsKt;
import kotlin.random.Random;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

/**
 * Source of pseudo-random numbers; [nextValue] is its core operation.
 */
public abstract class RandomSource {
    private static final RandomSource instance;
    /**
     * Default is initialized before the static block assigns instance. This does no harm, because
     * RandomSourceDefaults reads instance only when nextValue runs.
     */
    public static final RandomSource.RandomSourceDefaults Default = new RandomSource.RandomSourceDefaults(null);

    public abstract int nextValue();

    public static final RandomSource getInstance() {
        return instance;
    }

    static {
        instance = fromPlatform(PlatformImplementationsKt.IMPLEMENTATIONS.defaultPlatformRandom());
    }

    /** Wraps the platform's kotlin.random.Random: nextValue is its nextInt(). */
    private static RandomSource fromPlatform(final Random random) {
        return new RandomSource() {
            @Override
            public int nextValue() {
                return random.nextInt();
            }
        };
    }

    /** Delegates to the shared instance from {@link #getInstance()}. */
    public static final class RandomSourceDefaults extends RandomSource implements Serializable {
        private RandomSourceDefaults() {
        }

        public RandomSourceDefaults(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public int nextValue() {
            // The shared instance is looked up on every call rather than stored in a field.
            return RandomSource.getInstance().nextValue();
        }
    }
}
