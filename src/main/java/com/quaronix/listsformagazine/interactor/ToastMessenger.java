/*
 * Shows short toast messages from string resources on the activity that ActivityProvider currently
 * holds. Every public method maps one event to one string, and showToast skips the message when no
 * activity is registered. Before a new toast is recorded, every earlier one is cancelled, so at
 * most one message from this class stays on screen.
 */
package com.quaronix.listsformagazine.interactor;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quaronix.evvaria.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public final class ToastMessenger implements UiMessenger {

    private final ActivityProvider activityProvider;
    /**
     * After each shown toast this list holds just that toast; it is empty only before the first
     * one.
     */
    private List<Toast> toasts;

    @Inject
    public ToastMessenger(ActivityProvider activityProvider) {
        Intrinsics.checkNotNullParameter(activityProvider, "activityProvider");
        this.activityProvider = activityProvider;
        this.toasts = new ArrayList<>();
    }

    // cancels the toasts still on screen and remembers the new one
    private void replaceToast(Toast toast) {
        Iterator<Toast> it = toasts.iterator();
        while (it.hasNext()) {
            it.next().cancel();
        }
        toasts.clear();
        toasts.add(toast);
    }

    /**
     * With no registered activity, for example after MainActivity.onDestroy, the message is
     * dropped without error.
     */
    private void showToast(int stringIdRes) {
        AppCompatActivity currentActivity = this.activityProvider.getActivity();
        if (currentActivity == null) {
            return;
        }
        // The toast is bound to the activity, not the application context, so it needs a live
        // activity.
        Toast toast = Toast.makeText(currentActivity, stringIdRes, Toast.LENGTH_SHORT);
        toast.show();
        // The check runs after show, so the toast has already appeared by the time it is made.
        Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
        // Cancelling happens after the new toast is shown; only the previous ones are cancelled,
        // never the new one.
        replaceToast(toast);
    }

    @Override
    public void showCommonError() {
        showToast(R.string.common_error);
    }

    @Override
    public void showEmptyModel() {
        showToast(R.string.empty_model);
    }

    @Override
    public void showEmptyDrive() {
        showToast(R.string.empty_drive);
    }

    @Override
    public void showDataSynced() {
        showToast(R.string.data_was_synced);
    }

    @Override
    public void showDataDownloaded() {
        showToast(R.string.data_was_downloaded);
    }

    @Override
    public void showFeedbackInternetError() {
        showToast(R.string.feedback_internet_error);
    }
}
