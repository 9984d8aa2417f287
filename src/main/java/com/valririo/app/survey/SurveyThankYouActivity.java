/*
 * Shows the result screen after a survey. It shows a success or failure panel and the amount
 * earned, and lists further surveys the user can open next. start packs the outcome into Intent
 * extras, and logExtras reads them back into fields that setupAdditionalViews then renders.
 * Clicking a listed survey either opens it directly or first asks SurveyRepository for profiling
 * questions. The answer comes back through onProfilingLoaded or onProfilingError. On Android 13
 * and above, the screen may also request notification permission. After a denial it records the
 * time and offers a snackbar link to the system notification settings.
 */
package com.valririo.app.survey;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.SurveyRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Survey;
import com.valririo.app.networkapi.model.SurveyProfilingResponse;
import com.valririo.app.support.activity.SupportActivity;
import com.valririo.app.survey.adapter.SurveyAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.utilities.DeviceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SurveyThankYouActivity extends DDContentActivity implements
    SurveyAdapter.SurveyClickListener, SurveyRepository.ProfilingDataListener {
  @BindView(R.id.btnBackToDashBoard)
  protected Button btnBackToDashBoard;

  @BindView(R.id.llContactSupport)
  protected LinearLayout llContactSupport;

  @BindView(R.id.llFaqs)
  protected LinearLayout llFaqs;

  @BindView(R.id.llTermsConditions)
  protected LinearLayout llTermsConditions;

  @BindView(R.id.rlSuccess)
  protected RelativeLayout rlSuccess;

  @BindView(R.id.llFailure)
  protected LinearLayout llFailure;

  @BindView(R.id.tvAmountEarned)
  protected TextView tvAmountEarned;

  @BindView(R.id.btnAmountEarned)
  protected MaterialButton btnAmountEarned;

  @BindView(R.id.rcvSurveys)
  protected RecyclerView rcvSurveys;

  @BindView(R.id.imgSuccessFailure)
  protected ImageView imgSuccessFailure;

  @BindView(R.id.tvSuccessText)
  protected TextView tvSuccessText;

  @BindView(R.id.tvSuccessTextDesc)
  protected TextView tvSuccessTextDesc;

  @BindView(R.id.ivFailure)
  protected ImageView ivFailure;

  @BindView(R.id.tvFailure)
  protected TextView tvFailure;

  @BindView(R.id.tvFailureDesc)
  protected TextView tvFailureDesc;

  /**
   * Registered in a field initializer so the launcher exists before the activity starts, as the
   * Activity Result API requires. The result is delivered to onNotificationPermissionResult.
   */
  private final ActivityResultLauncher<String> notificationPermissionLauncher = registerForActivityResult(
      new ActivityResultContracts.RequestPermission(), this::onNotificationPermissionResult);

  /**
   * Holds the outcome string read from the extras. Only "success" and "failure" show a panel.
   */
  private String createdStatus;

  private String surveyId;

  private String transactionId;

  private String surveyStatus;

  private String surveyName;

  /**
   * The next surveys to offer. This may be null when the extra is absent, and setupAdditionalViews
   * checks for that.
   */
  private ArrayList<Survey> surveys;

  /**
   * The amount shown as earned. It defaults to 0.0 when the extra is missing, because
   * Bundle.getDouble returns that.
   */
  private double commission;

  /**
   * Created in onCreate with this activity as the profiling listener, so the profiling callbacks
   * below land here.
   */
  private SurveyRepository surveyApi;

  @OnClick({R.id.btnBackToDashBoard, R.id.llContactSupport, R.id.llFaqs, R.id.llTermsConditions})
  protected void onClickViews(View view) {
    // Every view bound to onClickViews is handled by id. The default branch ignores any other view
    // passed in.
    switch (view.getId()) {
      case R.id.btnBackToDashBoard:
        onBackPressed();
        break;

      case R.id.llTermsConditions:
        // Opens the terms page in a browser through AppUtils rather than inside the app.
        AppUtils.openInBrowser(Uri.parse("https://www.rewards-app.example/terms"), this);
        break;

      case R.id.llFaqs:
        AppUtils.openInBrowser(Uri.parse("https://www.rewards-app.example/faq"), this);
        break;

      case R.id.llContactSupport:
        // Opens support without finishing this screen, so back returns here.
        SupportActivity.start(this);
        break;

      default:
        break;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    surveyApi = new SurveyRepository().setProfilingDataListener(this);
  }

  /**
   * Requires createdStatus to be set, which logExtras does. Any value other than "success" or
   * "failure", such as "pending", hides both panels.
   */
  private void updateStatusViews() {
    if (createdStatus.equals("success")) {
      rlSuccess.setVisibility(View.VISIBLE);
    } else {
      rlSuccess.setVisibility(View.GONE);
    }

    if (createdStatus.equals("failure")) {
      llFailure.setVisibility(View.VISIBLE);
    } else {
      llFailure.setVisibility(View.GONE);
    }
  }

  private void onNotificationPermissionResult(Boolean result) {
    // Runs only on denial. A granted result needs no follow-up.
    if (!result) {
      // Stores the denial time in preferences. setupAdditionalViews checks this value before
      // asking again.
      preferences.setNotificationPermissionAskedAt(new Date().getTime());
      // The snackbar stays until dismissed, and its action opens the system notification settings
      // through NotificationSettingsListener.
      SnackbarUtil.showIndefiniteSnackbarWithAction(rootLayout, getString(R.string.notification_message),
          getString(R.string.allow_string), new NotificationSettingsListener(this),
          245);
    }
  }

  private void setupSurveyList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
        false);
    rcvSurveys.setLayoutManager(layoutManager);
    // The anonymous subclass leaves showEmptyState empty, so this list never shows an empty-state
    // dialog. When there are no surveys, the list is hidden instead.
    rcvSurveys.setAdapter(new SurveyAdapter(this, surveys, false, this) {
      @Override
      public void showEmptyState(boolean showEmptyDialog) {
      }
    });
  }

  /**
   * Packs every argument into Intent extras under the keys that logExtras reads back. pairs holds
   * the shared-element transition pairs.
   */
  public static void start(Context context, String createdStatus, String surveyId,
      String transactionId, String status, String surveyName, List<Survey> surveys,
      double commission, Pair[] pairs) {
    Intent intent = new Intent(context, SurveyThankYouActivity.class);

    intent.putExtra("survey_created_status", createdStatus);
    intent.putExtra("survey_id", surveyId);
    intent.putExtra("survey_transaction_id", transactionId);
    intent.putExtra("survey_status", status);
    intent.putExtra("survey_name", surveyName);
    // logExtras casts this back to ArrayList, so callers must pass an ArrayList.
    intent.putExtra("survey_list", (Serializable)surveys);
    intent.putExtra("survey_commission", commission);

    // Uses the shared-element transition only when pairs has at least two entries and the first
    // two are non-null. In that case the context must be a SurveyPageActivity or an
    // InternalSurveyActivity, because any other type fails the cast in the else arm.
    if (pairs != null && pairs[0] != null && pairs[1] != null) {
      context.startActivity(intent,
          (context instanceof SurveyPageActivity) ?
              ActivityOptions.makeSceneTransitionAnimation((SurveyPageActivity)context, pairs)
                  .toBundle() :
              ActivityOptions.makeSceneTransitionAnimation((InternalSurveyActivity)context, pairs)
                  .toBundle());
    } else {
      context.startActivity(intent);
    }
  }

  @Override
  public void onSurveyClick(Survey survey) {
    // Profiling surveys first fetch their questions, and the result arrives in onProfilingLoaded
    // or onProfilingError. Other surveys open directly. This screen finishes once a survey opens.
    if (survey.isProfilingSurvey() || survey.isSecondaryProfiling()) {
      surveyApi.loadSurveyProfiling(survey, DeviceUtils.getVersionCode(this));
    } else {
      SurveyPageActivity.launch(this, survey);
      finish();
    }
  }

  @Override
  public void onSurveyInfoClick(Survey survey) {
    DialogUtils.showSurveyTrackingDialog(this, survey);
  }

  @Override
  public void onProfilingLoaded(SurveyProfilingResponse response, Survey survey) {
    // A response with one or more questions opens the internal survey and closes this screen. With
    // no questions, the user stays here and sees a toast of the success message, if any.
    if (response.getQuestions() != null && response.getQuestions().size() > 0) {
      InternalSurveyActivity.start(this, response, survey);
      finish();
    } else {
      if (response.getSuccess() != null) {
        AppUtils.showToast(this, response.getSuccess());
      }
    }
  }

  @Override
  public void onProfilingError(ApiError error) {
    // Reports the failure in a snackbar and leaves this screen open, so the user can pick another
    // survey.
    showSnackbar(error.getMessage());
  }

  @Override
  protected void logExtras(@NonNull Bundle extras) {
    super.logExtras(extras);

    // Each key matches one written by start. A missing string key yields null.
    createdStatus = extras.getString("survey_created_status");
    surveyId = extras.getString("survey_id");
    transactionId = extras.getString("survey_transaction_id");
    surveyStatus = extras.getString("survey_status");
    surveyName = extras.getString("survey_name");
    // The cast is unchecked, so a list of any other element type would fail only later, when an
    // element is used.
    surveys = (ArrayList<Survey>)extras.getSerializable("survey_list");
    commission = extras.getDouble("survey_commission");
  }

  @Override
  protected String getScreenName() {
    return null;
  }

  @Override
  protected int getTitleRes() {
    return R.string.text_thank_you;
  }

  @Override
  protected int getContentRes() {
    return R.layout.activity_survey_thank_you;
  }

  @Override
  protected void setupAdditionalViews() {
    super.setupAdditionalViews();

    // Runs first, because it depends on createdStatus having been read from the extras.
    updateStatusViews();

    // AppUtils.formatRupees turns the commission into display text, so a missing extra shows the
    // amount for 0.0.
    tvAmountEarned.setText(AppUtils.formatRupees(this, commission));

    // Attaches the adapter only when at least one survey exists. A null or empty list hides the
    // RecyclerView.
    if (surveys != null && surveys.size() > 0) {
      setupSurveyList();
    } else {
      rcvSurveys.setVisibility(View.GONE);
    }

    // Removing the listener, stopping any spinner and disabling the layout stops pull-to-refresh
    // on this screen.
    swipeRefreshLayout.setOnRefreshListener(null);
    swipeRefreshLayout.setRefreshing(false);
    swipeRefreshLayout.setEnabled(false);

    // The POST_NOTIFICATIONS runtime permission exists only from Android 13 (TIRAMISU), so older
    // versions skip the request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Asks only when the permission is not granted and AppUtils.isDateAfterToday returns false
      // for the stored time of the last denial.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
          != PackageManager.PERMISSION_GRANTED
          && !AppUtils.isDateAfterToday(preferences.getNotificationPermissionAskedAt())) {
        AppLogger.log("OrderActivity", "Asked for Notification");
        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
      }
    }
  }
}
