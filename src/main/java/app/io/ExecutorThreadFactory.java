package app.io;

import java.util.concurrent.ThreadFactory;

/** Names the worker thread of {@link SingleThreadExecutorSupplier}'s executor. */
enum ExecutorThreadFactory implements ThreadFactory {
    INSTANCE;

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "SingleThreadExecutor");
    }
}
