/*
 * Passes the failed task's exception to its dispatcher's failure listener under the dispatcher's
 * lock, and skips delivery when that listener is no longer set.
 */
package tasks;

import com.google.android.gms.tasks.Task;

final class FailureRunnable implements Runnable {
    final FailureDispatcher owner;
    final Task task;

    FailureRunnable(FailureDispatcher failureDispatcher, Task task) {
        this.owner = failureDispatcher;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (FailureDispatcher.getLock(this.owner)) {
            if (FailureDispatcher.getListener(this.owner) != null) {
                FailureDispatcher.getListener(this.owner).onFailure(this.task.getException());
            }
        }
    }
}
