/*
 * Shows a rating prompt with happy and sad choices and a close button, with the toolbar hidden. A
 * happy tap or the rate button asks the Play review library for review info and, once that task
 * succeeds, launches the in-app review flow. A sad tap logs an analytics event and moves to the
 * feedback screen. When the screen is started with the broadcast flag true, closing, going back or
 * rating stores whether the app was rated, plus today's date as the prompt date.
 */
package com.valririo.app.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;

public class AppRatingActivity extends DDContentActivity {

    /**
     * Read from the "is_broadcast" extra in logExtras and false when the extra is absent; launches
     * without it never write rating preferences.
     */
    private boolean isBroadcast;
    @BindView(R.id.imageViewHappy)
    protected AppCompatImageView imageViewHappy;
    @BindView(R.id.imageViewSad)
    protected AppCompatImageView imageViewSad;
    @BindView(R.id.viewSwitcher1)
    protected ViewSwitcher viewSwitcher;

    /**
     * Second step of a review request, run when requestReviewFlow completes. On success, the
     * returned ReviewInfo goes back to the manager, which shows the flow over this activity. On
     * failure, the problem is only logged and the screen stays open.
     */
    private void launchReviewFlow(ReviewManager reviewManager,
                                  Task task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();

            Task<Void> flow =
                    reviewManager.launchReviewFlow(this, reviewInfo);

            flow.addOnCompleteListener(result -> onReviewComplete(result));
        } else {
            // There was some problem, continue regardless of the result.
            Log.i("review error", "******** " + task.getException().getMessage());
        }
    }

    private static void onReviewComplete(Task<Void> result) {
        // Nothing to do once the review flow has finished.
    }

    /**
     * isBroadCast is stored as the "is_broadcast" extra, which logExtras reads back.
     */
    public static void startForBroadcast(Context context, boolean isBroadCast) {
        Intent intent = new Intent(context, AppRatingActivity.class);
        intent.putExtra("is_broadcast", isBroadCast);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "App Rating";
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_app_rating;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        isBroadcast = bundle.getBoolean("is_broadcast", false);
    }

    @Override
    protected void setupToolbar() {
        // Hides the toolbar instead of configuring it; the null check covers a layout without one.
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        ImageUtils.loadThumbnail(imageViewHappy, R.raw.rating_happy);
        ImageUtils.loadThumbnail(imageViewSad, R.raw.rating_sad);
    }

    private void requestInAppReview() {
        // A new manager and request are created on each call, so separate taps start independent
        // review requests.
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> launchReviewFlow(manager, task));
    }

    @Override
    public void onBackPressed() {
        // In broadcast mode, going back counts as declining: rated is set to false and today's
        // date is stored.
        if (isBroadcast) {
            preferences.setAppRated(false);
            preferences.setRatingPromptDate(DateHelper.today());
        }
        super.onBackPressed();
    }

    @OnClick
    void onCloseClick() {
        if (isBroadcast) {
            preferences.setAppRated(false);
            preferences.setRatingPromptDate(DateHelper.today());
        }
        finish();
    }

    @OnClick
    void onRateUsClick() {
        if (isBroadcast) {
            // Rated is stored as true before the review is even requested, so it stays true
            // whether or not the flow ends up being shown.
            preferences.setAppRated(true);
            preferences.setRatingPromptDate(DateHelper.today());
        }
        requestInAppReview();
    }

    @OnClick
    void onSadRatingClick() {
        AnalyticsHelper.logCategoryEvent("App Rating", "click", "Negative App Rating");
        // finish runs after feedback starts, so going back from feedback skips this prompt; this
        // path writes no preferences, even in broadcast mode.
        FeedbackActivity.startFeedback(this, true);
        finish();
    }

    @OnClick
    void onHappyRatingClick() {
        // Unlike onRateUsClick, this path never writes the rating preferences.
        requestInAppReview();
    }

    public interface RatingCallback {
    }


}
