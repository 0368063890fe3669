package tasks;

import java.util.concurrent.Executor;

/**
 * Executors for task listeners. The library keeps its direct executor package-private, so this is
 * that one: it runs each callback at once on the thread that completed the task.
 */
final class TaskExecutors {
    static final Executor executor = Runnable::run;

    private TaskExecutors() {
    }
}
