/*
 * Passes the task's result to its dispatcher's success listener under the dispatcher's lock, and
 * skips delivery when that listener is no longer set.
 */
package tasks;

import com.google.android.gms.tasks.Task;

final class SuccessRunnable implements Runnable {
    final SuccessDispatcher owner;
    final Task task;

    SuccessRunnable(SuccessDispatcher successDispatcher, Task task) {
        this.owner = successDispatcher;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (SuccessDispatcher.getLock(this.owner)) {
            if (SuccessDispatcher.getListener(this.owner) != null) {
                SuccessDispatcher.getListener(this.owner).onSuccess(this.task.getResult());
            }
        }
    }
}
