/*
 * One-shot gate: success and failure each release a single-count latch, and await blocks until
 * either has happened; a later countDown on the spent latch has no effect.
 */
package tasks;

import java.util.concurrent.CountDownLatch;

final class BlockingTaskListener implements TaskListener {
    private final CountDownLatch latch = new CountDownLatch(1);

    // The marker argument is not used; callers pass null
    BlockingTaskListener(AccessMarker marker) {
    }

    @Override // tasks.TaskListener
    public final void onFailure(Exception exc) {
        this.latch.countDown();
    }

    public final void await() throws InterruptedException {
        this.latch.await();
    }

    @Override // tasks.TaskListener
    public final void onSuccess(Object obj) {
        this.latch.countDown();
    }
}
