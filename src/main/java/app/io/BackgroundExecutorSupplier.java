/*
 * Each get call builds a fresh executor rather than reusing one, so each caller owns the thread it
 * gets. checkNotNullFromProvides rejects a null result.
 */
package app.io;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Supplies a new single-thread executor that uses {@link BackgroundThreadFactory}. */
public final class BackgroundExecutorSupplier implements Provider {
    @Override
    public final Object get() {
        ExecutorService service = Executors.newSingleThreadExecutor(BackgroundThreadFactory.INSTANCE);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
