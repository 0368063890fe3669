package app.random;

import java.util.Random;

/**
 * Per-thread {@link Random}, as the library's FallbackThreadLocalRandom keeps in its (inaccessible)
 * implStorage: each thread gets its own instance on first use.
 */
final class Storage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
