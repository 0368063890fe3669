package tasks;

import com.google.android.gms.tasks.OnCompleteListener;

/**
 * Holds a task's completion listener; CompleteRunnable reads it under the lock.
 */
final class CompleteDispatcher {
    private final Object lock = new Object();
    private final OnCompleteListener listener;

    CompleteDispatcher(OnCompleteListener listener) {
        this.listener = listener;
    }

    static Object getLock(CompleteDispatcher dispatcher) {
        return dispatcher.lock;
    }

    static OnCompleteListener getListener(CompleteDispatcher dispatcher) {
        return dispatcher.listener;
    }
}
