package tasks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * One listener for both outcomes of a task (Play Core's Tasks kept this as an internal interface).
 */
interface TaskListener extends OnSuccessListener<Object>, OnFailureListener {
}
