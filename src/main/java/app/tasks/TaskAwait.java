package app.tasks;

import coroutine.Resumable;

import coroutinecore.CancellableResumable;
import coroutinecore.CancellableResumableImpl;

import java.util.concurrent.CancellationException;

import probes.SuspensionProbes;

import result.FailureFactory;
import result.ResultHolder;

import suspension.SuspendIntrinsics;

import task.BackgroundTask;
import task.CancellationSource;
import task.TaskCompleteListener;

public final class TaskAwait {
    public static final <T> Object await(final BackgroundTask<T> task, final Resumable<? super T> continuation) {
        return awaitInternal(task, null, continuation);
    }

    private static final <T> Object awaitInternal(final BackgroundTask<T> task, final CancellationSource cancellationSource, final Resumable<? super T> continuation) {
        // A task that is already complete is answered at once without suspending. An exception
        // takes precedence over cancellation.
        if (task.isComplete()) {
            final Exception exception = task.getException();
            if (exception != null) {
                throw TaskAwait.<RuntimeException>sneakyThrow(exception);
            }
            if (task.isCanceled()) {
                throw new CancellationException("Task " + task + " was cancelled normally.");
            }
            return task.getResult();
        }
        // If the task completes while registration is happening, the listener may resume this
        // continuation before the getResult call below.
        final CancellableResumableImpl cont = new CancellableResumableImpl(SuspendIntrinsics.intercept(continuation), 1);
        cont.initCancellability();
        final CancellableResumableImpl cancellable = cont;
        // The immediate executor runs the callback on whatever thread completes the task.
        task.addOnCompleteListener(ImmediateExecutor.INSTANCE, new TaskCompleteListener<T>() {
            @Override
            public final void onComplete(final BackgroundTask<T> task) {
                final Exception exception = task.getException();
                if (exception == null) {
                    // Cancellation is considered only when there is no exception. A failed task
                    // always resumes with its exception instead.
                    if (task.isCanceled()) {
                        CancellableResumable.Defaults.cancelDefault(cancellable, null, 1, null);
                    } else {
                        final Resumable resumable = cancellable;
                        final T value = task.getResult();
                        ResultHolder.Companion companion = ResultHolder.COMPANION;
                        resumable.resume(ResultHolder.of(value));
                    }
                }
                else {
                    final Resumable resumable = cancellable;
                    ResultHolder.Companion companion = ResultHolder.COMPANION;
                    resumable.resume(ResultHolder.of(FailureFactory.create(exception)));
                }
            }
        });
        // This returns the suspended marker unless the listener has already resumed. In that case
        // it returns the value directly.
        final Object result = cancellable.getResult();
        if (result == SuspendIntrinsics.suspendedMarker()) {
            SuspensionProbes.probeSuspended(continuation);
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
        // The generic cast is unchecked, so the original exception is thrown unchanged. The
        // declared return type only lets callers write "throw".
        throw (E) thrown;
    }
}
