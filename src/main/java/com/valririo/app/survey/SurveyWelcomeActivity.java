/*
 * Shows the entry screen for survey earnings, with a FAQ list and a start button that leads to
 * login. A successful result from a launched activity, or a page load while the user is logged in,
 * moves to the survey dashboard and closes this screen. When a page loads and the user is not
 * logged in, the button text changes to invite login first.
 */
package com.valririo.app.survey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.SurveyRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.survey.adapter.FaqAdapter;

public class SurveyWelcomeActivity extends DDContentActivity implements
    SurveyRepository.SurveyPageListener {

  @BindView(R.id.btnStartEarning)
  protected Button btnStartEarning;

  @BindView(R.id.rcvSurveyFaqs)
  protected RecyclerView rcvSurveyFaqs;

  /**
   * Set only when onPageLoaded receives a non-null model.
   */
  private Model model;

  private void setupFaqs() {
    // The null check skips FAQ setup if the list view has not been bound.
    if (rcvSurveyFaqs != null) {
      rcvSurveyFaqs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
      FaqAdapter faqAdapter = new FaqAdapter(this);
      rcvSurveyFaqs.setAdapter(faqAdapter);
    }
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, SurveyWelcomeActivity.class);
    context.startActivity(intent);
  }

  @OnClick(R.id.btnStartEarning)
  void onClickStartEarning() {
    // The false and null arguments are passed through to LoginActivity as they stand.
    LoginActivity.launchWithMessage(this, null,false);
  }

  private void openDashboard() {
    SurveyDashboardActivity.start(this);
    // Finishing here stops the back button from returning to this screen after the dashboard
    // opens.
    finish();
  }

  @Override
  protected void setupAdditionalViews() {
    super.setupAdditionalViews();
    setupFaqs();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Any result code other than RESULT_OK, including a cancelled login, leaves the user on this
    // screen. The request code is not checked.
    if (resultCode == Activity.RESULT_OK) {
      openDashboard();
    }
  }

  @Override
  protected String getScreenName() {
    return "Survey Main Screen";
  }

  @Override
  protected int getTitleRes() {
    return R.string.text_earn_from_survey;
  }

  @Override
  protected int getContentRes() {
    return R.layout.activity_survey_welcome;
  }

  @Override
  protected void loadData() {
    super.loadData();

  }

  @Override
  public void onPageLoaded(int page, Model model) {
    // The content is shown before the model is checked, so a null model still clears the loading
    // state.
    showContent();

    if (model != null) {
      this.model = model;

      // A logged-in user skips this screen and goes straight to the dashboard, while others see
      // the login prompt on the button.
      if (!preferences.isLoggedIn()) {
        btnStartEarning.setText(getResources().getString(R.string.text_login_and_start_earning));
      } else {
        openDashboard();
      }
    }
  }

  @Override
  public void onPageError(ApiError error) {
    // The error itself is not shown. The screen just leaves the loading state.
    showContent();
  }

  @Override
  protected void setupContentViews() {
    super.setupContentViews();
  }
}
