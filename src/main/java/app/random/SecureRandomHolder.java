package app.random;

import j8.k_2;

import java.util.Random;

/** Takes its {@link Random} from a {@link Storage}. */
public final class SecureRandomHolder extends RandomBase
{
    private final Storage storage = new Storage();

    @Override
    public Random getImpl() {
        Object value = this.storage.get();
        k_2.d(value, "implStorage.get()");
        // Throws ClassCastException if the stored value is not a Random.
        return (Random)value;
    }
}
