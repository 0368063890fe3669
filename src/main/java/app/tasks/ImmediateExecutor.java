package app.tasks;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the calling thread, as kotlinx-coroutines-play-services' own
 * (package-private) DirectExecutor does.
 */
enum ImmediateExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
