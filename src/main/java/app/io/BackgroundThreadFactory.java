package app.io;

import java.util.concurrent.ThreadFactory;

/** Names the worker thread of {@link BackgroundExecutorSupplier}'s executor. */
enum BackgroundThreadFactory implements ThreadFactory {
    INSTANCE;

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "BackgroundExecutor");
    }
}
