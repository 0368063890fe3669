/*
 * Supplies the java.util.Random behind Kotlin's platform random, fetching it from its Storage on
 * every getImpl call. It throws if the storage returns null.
 */
package app.random;

import kotlin.random.AbstractPlatformRandom;
import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/** Takes its {@link Random} from a {@link Storage}. */
public final class ThreadLocalPlatformRandom extends AbstractPlatformRandom
{
    private final Storage storage = new Storage();

    @Override
    public Random getImpl() {
        Object value = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(value, "implStorage.get()");
        return (Random)value;
    }
}
