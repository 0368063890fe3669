package app.ui.extensions;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

import logging.Logger2;

import j8.k_2;

/**
 * Extension function to show app review dialog
 */
public final class AppReviewKt {
    /**
     * Starts a second flow only after the first has completed successfully and returned a
     * ReviewInfo.
     */
    public static final void showAppReview(Activity receiver) {
        k_2.e(receiver, "<this>");
        s4.b_2 manager = ReviewManagerFactory.create(receiver);
        k_2.d(manager, "create(this)");
        v4.e_2 requestReviewFlow = manager.b();
        requestReviewFlow.a(task -> onReviewRequestComplete(manager, receiver, task));
    }

    private static final void onReviewRequestComplete(
            s4.b_2 manager, Activity this_showAppReview,
            v4.e_2 request
    ) {
        k_2.e(manager, "$manager");
        k_2.e(this_showAppReview, "$this_showAppReview");
        k_2.e(request, "request");
        Logger2.log(k_2.l("requestReviewFlow ", request.g()));
        // A false g() only produces a log line, and no dialog is started.
        if (request.g()) {
            ReviewInfo reviewInfo = (ReviewInfo) request.e();
            // A null ReviewInfo ends here silently, without even a log line.
            if (reviewInfo != null) {
                v4.e_2 flow = manager.a(this_showAppReview, reviewInfo);
                flow.a(AppReviewKt::onReviewFlowComplete);
            }
        } else {
            Logger2.log("error get reviewInfo");
        }
    }

    /**
     * Only logs the outcome; a failed second flow changes nothing else.
     */
    private static final void onReviewFlowComplete(v4.e_2 it) {
        k_2.e(it, "result");
        Logger2.log("launchReviewFlow " + it.g() + ", " + it.d());
    }
}
