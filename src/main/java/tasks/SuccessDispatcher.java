package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Holds a task's success listener; SuccessRunnable reads it under the lock.
 */
final class SuccessDispatcher {
    private final Object lock = new Object();
    private final OnSuccessListener listener;

    SuccessDispatcher(OnSuccessListener listener) {
        this.listener = listener;
    }

    static Object getLock(SuccessDispatcher dispatcher) {
        return dispatcher.lock;
    }

    static OnSuccessListener getListener(SuccessDispatcher dispatcher) {
        return dispatcher.listener;
    }
}
