/*
 * Hands a finished task to its dispatcher's completion listener while holding the dispatcher's
 * lock, and does nothing if that listener has been cleared by then.
 */
package tasks;

import com.google.android.gms.tasks.Task;

final class CompleteRunnable implements Runnable {
    final CompleteDispatcher owner;
    final Task task;

    CompleteRunnable(CompleteDispatcher completeDispatcher, Task task) {
        this.owner = completeDispatcher;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (CompleteDispatcher.getLock(this.owner)) {
            if (CompleteDispatcher.getListener(this.owner) != null) {
                CompleteDispatcher.getListener(this.owner).onComplete(this.task);
            }
        }
    }
}
