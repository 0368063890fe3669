package tasks;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Holds a task's failure listener; FailureRunnable reads it under the lock.
 */
final class FailureDispatcher {
    private final Object lock = new Object();
    private final OnFailureListener listener;

    FailureDispatcher(OnFailureListener listener) {
        this.listener = listener;
    }

    static Object getLock(FailureDispatcher dispatcher) {
        return dispatcher.lock;
    }

    static OnFailureListener getListener(FailureDispatcher dispatcher) {
        return dispatcher.listener;
    }
}
