package app.io;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import q4.g0_2;
import q4.h0_2;

/** Supplies a new single-thread executor that uses {@link BackgroundThreadFactory}. */
public final class BackgroundExecutorSupplier implements h0_2 {
    @Override
    public final Object c() {
        // Each call creates a separate executor with one worker thread; it is not cached here.
        ExecutorService service = Executors.newSingleThreadExecutor(BackgroundThreadFactory.INSTANCE);
        g0_2.a(service);
        return service;
    }
}
