/*
 * Requests an in-app review through the Play review API in two asynchronous steps. showAppReview
 * asks the ReviewManager for a ReviewInfo. Its completion listener, given the same manager and
 * activity, launches the review flow with that info and then logs how the launch ended. Nothing is
 * returned to the caller, and every outcome ends in a log line.
 */
package app.ui.extensions;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extension function to show app review dialog
 */
public final class AppReviewKt {
    public static final void showAppReview(Activity receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        ReviewManager manager = ReviewManagerFactory.create(receiver);
        Intrinsics.checkNotNullExpressionValue(manager, "create(this)");
        Task<ReviewInfo> requestReviewFlow = manager.requestReviewFlow();
        // The listener captures the manager and the activity so that the second step runs on the
        // same pair once the request finishes.
        requestReviewFlow.addOnCompleteListener(task -> onReviewRequestComplete(manager, receiver, task));
    }

    private static final void onReviewRequestComplete(
            ReviewManager manager, Activity this_showAppReview,
            Task<ReviewInfo> request
    ) {
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(this_showAppReview, "$this_showAppReview");
        Intrinsics.checkNotNullParameter(request, "request");
        Logger.log(Intrinsics.stringPlus("requestReviewFlow ", request.isSuccessful()));
        // An unsuccessful request only produces a log line, and no dialog is started.
        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
            // A successful request whose result is null is skipped without launching a flow and
            // without the error log.
            if (reviewInfo != null) {
                Task<Void> flow = manager.launchReviewFlow(this_showAppReview, reviewInfo);
                flow.addOnCompleteListener(AppReviewKt::onReviewFlowComplete);
            }
        } else {
            Logger.log("error get reviewInfo");
        }
    }

    private static final void onReviewFlowComplete(Task<Void> it) {
        Intrinsics.checkNotNullParameter(it, "result");
        Logger.log("launchReviewFlow " + it.isSuccessful() + ", " + it.getException());
    }
}
