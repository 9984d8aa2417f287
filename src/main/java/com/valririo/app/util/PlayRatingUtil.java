/*
 * Starts the Play in-app review flow in two asynchronous steps. requestReview asks a ReviewManager
 * for a ReviewInfo, and launchReviewFlow uses a successful result to show the review flow over the
 * same activity. onReviewFlowComplete then only logs the outcome. Exceptions thrown while creating
 * the manager or starting the request are reported to Crashlytics, while a failed request is only
 * logged. Nothing is returned to the caller.
 */
package com.valririo.app.util;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.logger.AppLogger;

public final class PlayRatingUtil {

    /**
     * The methods are static, so callers can use them without going through this instance.
     */
    public static final PlayRatingUtil INSTANCE = new PlayRatingUtil();

    private PlayRatingUtil() {
    }

    /**
     * Function to request  in-app review for the user
     *
     * @param activity context
     */
    public static final void requestReview(Activity activity) {
        // A null activity returns immediately, before anything is logged.
        if (activity == null) return;
        try {
            AppLogger.logWithTag("PlayRatingUtil", "Play Review Init");
            final ReviewManager reviewManager = ReviewManagerFactory.create(activity);
            final Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            // The captured activity is reused when the flow is launched once the request
            // completes.
            request.addOnCompleteListener(task -> launchReviewFlow(reviewManager, activity, task));
        } catch (final Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    private static void launchReviewFlow(ReviewManager reviewManager, Activity activity, Task<ReviewInfo> task) {
        // Only a successful request goes on to launch the flow; task.getResult() supplies the
        // ReviewInfo it needs.
        if (task.isSuccessful()) {
            final String tag = "PlayRatingUtil";
            AppLogger.logWithTag(tag, "Play Review Request Success");
            final Task<Void> flow = reviewManager.launchReviewFlow(activity, task.getResult());
            flow.addOnCompleteListener(flowTask -> onReviewFlowComplete(task, flowTask));
        } else {
            // A failure is logged only when both the exception and its message are present, so a
            // failure without a message leaves no trace.
            if (task.getException() != null && task.getException().getMessage() != null) {
                AppLogger.logWithTag("PlayRatingUtil", "Play Review Failed with error code : " + task.getException()
                        .getMessage());
            }
        }
    }

    /**
     * task is the earlier request and flowTask is the flow launched from it. The exception comes
     * from task, and the result comes from flowTask.
     */
    private static void onReviewFlowComplete(Task<ReviewInfo> task, Task<Void> flowTask) {
        if (task.getException() != null) {
            task.getException().printStackTrace();
        }
        final String tag = "PlayRatingUtil";
        AppLogger.logWithTag(tag, "Play Review Flow Completed");
        // Logs whether the launched flow task itself completed successfully.
        AppLogger.logWithTag(tag, "Play Review Result Successful : " + flowTask.isSuccessful());
    }
}
