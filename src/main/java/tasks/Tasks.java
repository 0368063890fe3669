/*
 * Blocking and ready-made helpers around Play Services tasks: await waits on the calling thread
 * for an outcome, while forResult and forException return tasks already completed with a value or
 * an error.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Preconditions;

public final class Tasks {
    public static <ResultT> ResultT await(Task<ResultT> task) throws InterruptedException, ExecutionException {
        Preconditions.checkNotNull(task, "Task must not be null");
        // A finished task is read directly, with no listener and no wait.
        if (task.isComplete()) {
            return (ResultT) getResult(task);
        }
        BlockingTaskListener blockingTaskListener = new BlockingTaskListener(null);
        // Both a success and a failure listener are added, so either outcome releases the latch.
        addListeners(task, blockingTaskListener);
        blockingTaskListener.await();
        return (ResultT) getResult(task);
    }

    public static Task forException(Exception exc) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        taskCompletionSource.setException(exc);
        return taskCompletionSource.getTask();
    }

    public static Task forResult(Object tresult) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        taskCompletionSource.setResult(tresult);
        return taskCompletionSource.getTask();
    }

    /**
     * A failed task becomes an ExecutionException wrapping its exception; for example, a task
     * failed with an IOException makes await throw an ExecutionException whose cause is that
     * IOException.
     */
    private static Object getResult(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    private static void addListeners(Task task, TaskListener taskListener) {
        Executor executor = TaskExecutors.executor;
        task.addOnSuccessListener(executor, taskListener);
        task.addOnFailureListener(executor, taskListener);
    }
}
