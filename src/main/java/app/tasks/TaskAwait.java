/*
 * Suspends a coroutine until a Play services Task finishes, then hands back its outcome. A task
 * that has already finished is resolved at once without suspending. Otherwise a cancellable
 * continuation is registered as a completion listener, and the caller receives either
 * COROUTINE_SUSPENDED or the value, if the listener has already resumed it.
 */
package app.tasks;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;

public final class TaskAwait {
    public static final <T> Object await(final Task<T> task, final Continuation<? super T> continuation) {
        return awaitInternal(task, null, continuation);
    }

    private static final <T> Object awaitInternal(final Task<T> task, final CancellationTokenSource cancellationSource, final Continuation<? super T> continuation) {
        // The checks run in a fixed order: an exception wins over cancellation, and cancellation
        // wins over the result; the exception is rethrown unchecked through sneakyThrow.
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
        // Resume mode 1 makes the continuation cancellable, and initCancellability is called
        // before the listener is added, so the continuation is set up before any resume can
        // arrive.
        final CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cont.initCancellability();
        // In the callback, a failure resumes the continuation with a failure Result, a cancelled
        // task cancels the coroutine, and anything else resumes with the task's result.
        task.addOnCompleteListener(ImmediateExecutor.INSTANCE, new OnCompleteListener<T>() {
            @Override
            public final void onComplete(final Task<T> task) {
                final Exception exception = task.getException();
                if (exception == null) {
                    if (task.isCanceled()) {
                        cont.cancel(null);
                    } else {
                        cont.resumeWith(task.getResult());
                    }
                }
                else {
                    cont.resumeWith(ResultKt.createFailure(exception));
                }
            }
        });
        // getResult yields COROUTINE_SUSPENDED when no resume has happened yet; in that case the
        // debug probe records the suspension.
        final Object result = cont.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
        throw (E) thrown;
    }
}
