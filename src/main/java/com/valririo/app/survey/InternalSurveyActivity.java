/*
 * Runs a profiling survey inside the app, one question at a time, and submits the collected
 * answers. start packs the survey and its profiling response into the intent, logExtras reads them
 * back, setupContentViews registers this activity as the repository's listener, and
 * setupAdditionalViews shows the first question. Back, Next and Submit all go through
 * onClickBackNext, which uses saveCurrentAnswer to validate the bottom question and showQuestion
 * to refill the list held in displayedQuestions, which never has more than two items.
 * questionNumber and goingBack are the shared state that decide which question is inserted next. A
 * submit result reaches onSurveyResponse, which shows a success or failure panel and then hands
 * off to SurveyThankYouActivity.
 */
package com.valririo.app.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.appevents.AppEventsLogger;
import com.valririo.app.R;
import com.valririo.app.util.LoginSession;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.SurveyRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Question;
import com.valririo.app.networkapi.model.Survey;
import com.valririo.app.networkapi.model.SurveyProfilingResponse;
import com.valririo.app.networkapi.model.SurveyResponse;
import com.valririo.app.survey.adapter.QuestionAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both repository listener interfaces so that submit results, loaded surveys and errors
 * come back to this activity.
 */
public class InternalSurveyActivity extends DDContentActivity implements SurveyRepository.SurveyResponseListener, SurveyRepository.ProfilingResponseListener {

    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.llProgress)
    protected LinearLayout llProgress;
    @BindView(R.id.questionProgress)
    protected ProgressBar questionProgress;
    @BindView(R.id.tvQuestionNo)
    protected TextView tvQuestionNo;
    @BindView(R.id.tvPercentage)
    protected TextView tvPercentage;
    @BindView(R.id.rcvSurveyQuestions)
    protected RecyclerView rcvSurveyQuestions;
    @BindView(R.id.btnBack)
    protected Button btnBack;
    @BindView(R.id.btnNext)
    protected Button btnNext;
    @BindView(R.id.btnSubmit)
    protected Button btnSubmit;
    @BindView(R.id.rlSuccess)
    protected RelativeLayout rlSuccess;
    @BindView(R.id.tvAmountEarned)
    protected TextView tvAmountEarned;
    @BindView(R.id.rlFailure)
    protected RelativeLayout rlFailure;
    @BindView(R.id.llSurveyQuestions)
    protected LinearLayout llSurveyQuestions;
    @BindView(R.id.ivSuccessImg)
    protected ImageView ivSuccessImg;
    @BindView(R.id.tvSuccessText)
    protected TextView tvSuccessText;
    @BindView(R.id.tvSuccessTextDesc)
    protected TextView tvSuccessTextDesc;
    @BindView(R.id.ivFailureImg)
    protected ImageView ivFailureImg;
    @BindView(R.id.tvFailureText)
    protected TextView tvFailureText;

    /**
     * 1-based position of the current question in profilingResponse's list; Next raises it, Back
     * lowers it, and saveCurrentAnswer writes the selected answer to index questionNumber - 1.
     */
    int questionNumber = 1;
    /**
     * Result of the last saveCurrentAnswer call; true only when an answer passed validation and
     * was stored.
     */
    private boolean answerSaved;
    /**
     * Set by Back and cleared by Next; tells showQuestion to insert the question before the
     * current one (index questionNumber - 2) instead of the current one.
     */
    private boolean goingBack;
    private Survey survey;
    private SurveyProfilingResponse profilingResponse;
    /**
     * Questions currently in the list: either just the first question, or the previous question on
     * top and the current one at the bottom.
     */
    private ArrayList<Question> displayedQuestions = new ArrayList<>();
    /**
     * Answers keyed by question id string, so answering the same question again overwrites the
     * entry rather than adding one; its key count is compared with the question count before
     * submit.
     */
    private JSONObject answers = new JSONObject();
    private QuestionAdapter questionAdapter;
    private SurveyRepository surveyApi;

    // Validates the answer of the last shown question and stores it in the answers
    private void saveCurrentAnswer() {
        // Reset first so that any path below that rejects the input, or a JSONException from put,
        // leaves the result false.
        answerSaved = false;
        RecyclerView.LayoutManager layoutManager = rcvSurveyQuestions.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        // The current question is always the last item, so that row's view holds the input widgets
        // read below.
        View hasToChooseView = layoutManager.findViewByPosition(displayedQuestions.size() - 1);

        EditText etAnswer = hasToChooseView.findViewById(R.id.etAnswer);
        Spinner spAnswer = hasToChooseView.findViewById(R.id.spAnswer);

        try {

            // Text and numeric questions are checked the same way: a non-empty length rule needs
            // an exact character count, otherwise a non-empty min and max need the value within
            // them inclusively, otherwise any non-empty input is accepted.
            if (displayedQuestions.get(displayedQuestions.size() - 1).getQuestionType().equals("open_ended_text")) {
                // Blank input saves nothing and shows no toast here; the caller reports it.
                if (!TextUtils.isEmpty(etAnswer.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getLength())) {
                        int digits = Integer.parseInt(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getLength());
                        // Example: length "6" with input "12345" fails because 5 differs from 6,
                        // and the toast names 6 digits.
                        if (etAnswer.getText().toString().trim().length() == digits) {
                            profilingResponse.getQuestions().get(questionNumber - 1).setSelectedAnswer(etAnswer.getText().toString().trim());
                            answers.put(displayedQuestions.get(displayedQuestions.size() - 1).getQuestionId().toString(), etAnswer.getText().toString().trim());
                            answerSaved = true;
                        } else {
                            AppUtils.showToast(InternalSurveyActivity.this, getResources().getString(R.string.text_error_invalid_length)
                                    + " " + digits + " " + getResources().getString(R.string.text_digit));
                        }
                    } else {
                        // Both bounds must be present; with only one of them set, the input is
                        // accepted without a range check.
                        if (!TextUtils.isEmpty(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getMaximumValue())
                                && !TextUtils.isEmpty(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getMinimumValue())) {
                            double maxValue = Double.parseDouble(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getMaximumValue());
                            double minValue = Double.parseDouble(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getMinimumValue());
                            // Example: min 18 and max 99 accept 18 and 99 but reject 17.
                            if (minValue <= Double.parseDouble(etAnswer.getText().toString().trim()) && Double.parseDouble(etAnswer.getText().toString().trim()) <= maxValue) {
                                answers.put(displayedQuestions.get(displayedQuestions.size() - 1).getQuestionId().toString(), etAnswer.getText().toString().trim());
                                profilingResponse.getQuestions().get(questionNumber - 1).setSelectedAnswer(etAnswer.getText().toString().trim());
                                answerSaved = true;
                            } else {
                                AppUtils.showToast(InternalSurveyActivity.this, getResources().getString(R.string.text_error_invalid_value)
                                        + " " + minValue + " & " + maxValue);
                            }
                        } else {
                            profilingResponse.getQuestions().get(questionNumber - 1).setSelectedAnswer(etAnswer.getText().toString().trim());
                            answers.put(displayedQuestions.get(displayedQuestions.size() - 1).getQuestionId().toString(), etAnswer.getText().toString().trim());
                            answerSaved = true;
                        }
                    }
                }
            } else if (displayedQuestions.get(displayedQuestions.size() - 1).getQuestionType().equals("open_ended_numeric")) {
                if (!TextUtils.isEmpty(etAnswer.getText().toString().trim())) {
                    if (!TextUtils.isEmpty(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getLength())) {
                        int digits = Integer.parseInt(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getLength());
                        if (etAnswer.getText().toString().trim().length() == digits) {
                            profilingResponse.getQuestions().get(questionNumber - 1).setSelectedAnswer(etAnswer.getText().toString().trim());
                            answers.put(displayedQuestions.get(displayedQuestions.size() - 1).getQuestionId().toString(), etAnswer.getText().toString().trim());
                            answerSaved = true;
                        } else {
                            AppUtils.showToast(InternalSurveyActivity.this, getResources().getString(R.string.text_error_invalid_length)
                                    + " " + digits + " " + getResources().getString(R.string.text_digit));
                        }
                    } else {
                        if (!TextUtils.isEmpty(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getMaximumValue())
                                && !TextUtils.isEmpty(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getMinimumValue())) {
                            double maxValue = Double.parseDouble(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getMaximumValue());
                            double minValue = Double.parseDouble(displayedQuestions.get(displayedQuestions.size() - 1).getExtraInfo().getMinimumValue());
                            if (minValue <= Double.parseDouble(etAnswer.getText().toString().trim()) && Double.parseDouble(etAnswer.getText().toString().trim()) <= maxValue) {
                                answers.put(displayedQuestions.get(displayedQuestions.size() - 1).getQuestionId().toString(), etAnswer.getText().toString().trim());
                                profilingResponse.getQuestions().get(questionNumber - 1).setSelectedAnswer(etAnswer.getText().toString().trim());
                                answerSaved = true;
                            } else {
                                AppUtils.showToast(InternalSurveyActivity.this, getResources().getString(R.string.text_error_invalid_value)
                                        + " " + minValue + " & " + maxValue);
                            }
                        } else {
                            answers.put(displayedQuestions.get(displayedQuestions.size() - 1).getQuestionId().toString(), etAnswer.getText().toString().trim());
                            profilingResponse.getQuestions().get(questionNumber - 1).setSelectedAnswer(etAnswer.getText().toString().trim());
                            answerSaved = true;
                        }
                    }
                }
            } else if (displayedQuestions.get(displayedQuestions.size() - 1).getQuestionType().equals("single_punch")) {
                // A single-choice answer is the spinner's selected item, saved without any further
                // check.
                answers.put(displayedQuestions.get(displayedQuestions.size() - 1).getQuestionId().toString(), spAnswer.getSelectedItem().toString());
                profilingResponse.getQuestions().get(questionNumber - 1).setSelectedAnswer(spAnswer.getSelectedItem().toString());
                answerSaved = true;
            } else if (displayedQuestions.get(displayedQuestions.size() - 1).getQuestionType().equals("multi_punch")) {
                // Multiple choice needs at least one option ticked in the adapter; answers gets
                // the options as a JSON array while the question object keeps them comma-joined.
                if (questionAdapter.selectedOptions != null && questionAdapter.selectedOptions.size() > 0) {
                    answers.put(displayedQuestions.get(displayedQuestions.size() - 1).getQuestionId().toString(), new JSONArray(questionAdapter.selectedOptions));
                    profilingResponse.getQuestions().get(questionNumber - 1).setSelectedAnswer(TextUtils.join(",", questionAdapter.selectedOptions));
                    answerSaved = true;
                } else {
                    AppUtils.showToast(InternalSurveyActivity.this, getResources().getString(R.string.text_choose_option));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one question to displayedQuestions and refreshes the list and the progress header.
     * position -1 appends and any other value inserts at that index; goingBack picks the previous
     * question (questionNumber - 2), otherwise the current one (questionNumber - 1). Example:
     * after Back from question 3, questionNumber is 2 and position 0 inserts question 1 above
     * question 2.
     */
    private void showQuestion(int position) {
        if (profilingResponse != null) {
            if (position == -1) {
                if (goingBack) {
                    displayedQuestions.add(profilingResponse.getQuestions().get(questionNumber - 2));
                } else {
                    displayedQuestions.add(profilingResponse.getQuestions().get(questionNumber - 1));
                }
            } else {
                if (goingBack) {
                    displayedQuestions.add(position, profilingResponse.getQuestions().get(questionNumber - 2));
                } else {
                    displayedQuestions.add(position, profilingResponse.getQuestions().get(questionNumber - 1));
                }
            }

            // The adapter is built once over displayedQuestions itself; later calls only notify it
            // and replay the layout animation.
            if (questionAdapter == null) {
                questionAdapter = new QuestionAdapter(this, displayedQuestions) {
                    @Override
                    public void onAddClicked() {
                        // The adapter's add action is routed to the Back button, so it steps back
                        // one question without item animation.
                        animateItems = false;
                        btnBack.performClick();
                    }
                };
                if (rcvSurveyQuestions != null) {
                    rcvSurveyQuestions.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                    rcvSurveyQuestions.setAdapter(questionAdapter);
                }
            } else {
                questionAdapter.notifyDataSetChanged();
                rcvSurveyQuestions.scheduleLayoutAnimation();
            }
            tvQuestionNo.setText(questionNumber + "/" + profilingResponse.getQuestions().size());
            // Integer division: question 2 of 3 gives 200 / 3 = 66, shown as "66%".
            questionProgress.setProgress(questionNumber * 100 / profilingResponse.getQuestions().size());
            tvPercentage.setText((questionNumber * 100 / profilingResponse.getQuestions().size()) + "%");
        }
    }

    /**
     * The extra keys here must match the ones logExtras reads back.
     */
    public static void start(Context context, SurveyProfilingResponse profilingResponse, Survey survey) {
        Intent intent = new Intent(context, InternalSurveyActivity.class);
        intent.putExtra("survey_profiling_response", profilingResponse);
        intent.putExtra("survey", survey);
        context.startActivity(intent);
    }

    /**
     * Sends the collected answers with the survey's vendor and the profiling survey id; the
     * outcome is delivered to this activity's SurveyResponseListener methods.
     */
    private void submitSurvey() {
        showOfflineState();
        // When the voucher source check passes, the stored tracking cookie is parsed into a map
        // and copied into answers under "tracking_cookie"; a null map adds nothing.
        if (AppUtils.isVoucherSourceValid()) {
            HashMap<String, String> surveyMetadata = StringUtils.parseJsonToMap(LoginSession.getTrackingCookie());
            if (surveyMetadata != null) {
                try {
                    JSONObject trackingCookie = new JSONObject();
                    for (Map.Entry<String, String> entry : surveyMetadata.entrySet()) {
                        trackingCookie.put(entry.getKey(), entry.getValue());
                    }
                    answers.put("tracking_cookie", trackingCookie);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        surveyApi.submitSurveyAnswers(survey.getVendor(), answers, profilingResponse.getSurveyId());
    }

    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        // Reads back the two objects start placed under these keys.
        survey = bundle.getParcelable("survey");
        profilingResponse = bundle.getParcelable("survey_profiling_response");
    }

    @Override
    public void onSurveyResponse(SurveyResponse response) {
        showContent();
        if (llSurveyQuestions != null) llSurveyQuestions.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_survey_status);
        // Success needs a non-null survey with status "success"; anything else, including a
        // missing survey, shows the failure panel.
        if (response.getSurvey() != null && response.getSurvey().getStatus().equals("success")) {
            rlSuccess.setVisibility(View.VISIBLE);
            rlFailure.setVisibility(View.GONE);
            tvAmountEarned.setText(AppUtils.formatRupees(this, response.getSurvey().getCommission()));
            rlSuccess.startAnimation(animation);
            AnalyticsHelper.logCategoryEvent("Survey", "survey_attempt", "Profile Survey Success");
            AppEventsLogger.newLogger(this).logEvent("Profile Survey Success");
        } else {
            rlFailure.setVisibility(View.VISIBLE);
            rlSuccess.setVisibility(View.GONE);
            rlFailure.startAnimation(animation);
            AnalyticsHelper.logCategoryEvent("Survey", "survey_attempt", "Profile Survey Failure");
            AppEventsLogger.newLogger(this).logEvent("Profile Survey Failure");
        }
        // After 1500 ms the screen moves to SurveyThankYouActivity and this activity finishes;
        // with no survey in the response nothing happens and the failure panel stays on screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (response.getSurvey() != null) {
                    Pair[] pairs;
                    if (response.getSurvey().getStatus().equals("success")) {
                        // Each pair links a panel view to its transition name; the success panel
                        // shares three views and the failure panel two.
                        pairs = new Pair[]{new Pair<View, String>(ivSuccessImg, "ImageTransition"),
                                new Pair<View, String>(tvSuccessText, "TextTransition1"),
                                new Pair<View, String>(tvSuccessTextDesc, "TextTransition2")};
                    } else {
                        pairs = new Pair[]{new Pair<View, String>(ivFailureImg, "ImageTransition"),
                                new Pair<View, String>(tvFailureText, "TextTransition1")};
                    }
                    SurveyThankYouActivity.start(InternalSurveyActivity.this,
                            response.getSurvey().getStatus(), response.getSurvey().getSurveyKey(),
                            null, response.getSurvey().getStatus(), response.getSurvey().getName(),
                            response.getSurveys(), response.getSurvey().getCommission(), pairs);
                    finish();
                }
            }
        }, 1500);
    }

    @Override
    public void onSurveyLoaded(SurveyResponse response) {
        // Requests the profiling data for the loaded survey, passing the app's version code.
        showOfflineState();
        surveyApi.loadProfilingCallback(response.getSurveyId(), response.getVendorName(), DeviceUtils.getVersionCode(this));
    }

    @Override
    public void onSurveyError(ApiError exception) {
        showOfflineState();
        try {
            // The error body is parsed for survey_id and vendor_name so the same profiling request
            // can still be made; an unparsable body is only printed and no request follows.
            JSONObject jsonObject = new JSONObject(exception.getRawBody());
            surveyApi.loadProfilingCallback(jsonObject.getInt("survey_id"), jsonObject.getString("vendor_name"), DeviceUtils.getVersionCode(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        SurveyRepository repository = new SurveyRepository();
        // Both listener setters are called on the same repository; surveyApi keeps the value
        // returned by the second call.
        surveyApi = repository.setSurveyResponseListener(this);
        surveyApi = repository.setProfilingResponseListener(this);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_internal_survey_page;
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_survey;
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        // Shows the first question, then shows Submit straight away when there is only one
        // question, otherwise Next.
        showQuestion(-1);
        if (profilingResponse.getQuestions().size() == 1) {
            btnNext.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btnBack, R.id.btnNext, R.id.btnSubmit})
    void onClickBackNext(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                saveCurrentAnswer();
                // answers must hold one key per question; since its keys are question ids, a count
                // check is enough.
                if (answers.length() == profilingResponse.getQuestions().size()) {
                    submitSurvey();
                } else {
                    AppUtils.showToast(InternalSurveyActivity.this, getResources().getString(R.string.text_enter_all_answers));
                }
                break;
            case R.id.btnNext:
                saveCurrentAnswer();
                // Cleared before showQuestion so the new current question, not the previous one,
                // is inserted.
                goingBack = false;
                if (answerSaved) {
                    questionNumber++;
                    // Reaching the last question swaps Next for Submit; with 3 questions this
                    // happens when questionNumber becomes 3.
                    if (questionNumber == profilingResponse.getQuestions().size()) {
                        btnNext.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.VISIBLE);
                    }
                    // Drops the older of the two shown items: the swap moves the current question
                    // to index 0 and the remove discards the previous one, then showQuestion(1)
                    // appends the new question below it. Example: [Q1, Q2] becomes [Q2] and then
                    // [Q2, Q3].
                    if (displayedQuestions.size() == 2) {
                        Collections.swap(displayedQuestions, 1, 0);
                        displayedQuestions.remove(1);
                    }
                    showQuestion(1);
                    btnBack.setVisibility(View.VISIBLE);
                } else {
                    // Shown whenever saving failed, including after a validation toast from
                    // saveCurrentAnswer.
                    AppUtils.showToast(InternalSurveyActivity.this, getResources().getString(R.string.text_error_empty_answer));
                }
                break;
            case R.id.btnBack:
                // Back acts only while two questions are shown.
                if (displayedQuestions.size() == 2) {
                    questionNumber--;
                    btnNext.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.GONE);
                    // Back on the first question: only question 1 remains, and the header is
                    // updated here because showQuestion is not called.
                    if (questionNumber == 1) {
                        btnBack.setVisibility(View.INVISIBLE);
                        displayedQuestions.remove(1);
                        questionAdapter.animateItems = true;
                        questionAdapter.notifyDataSetChanged();
                        tvQuestionNo.setText(questionNumber + "/" + profilingResponse.getQuestions().size());
                        questionProgress.setProgress(questionNumber * 100 / profilingResponse.getQuestions().size());
                        tvPercentage.setText((questionNumber * 100 / profilingResponse.getQuestions().size()) + "%");
                    } else {
                        // Otherwise the current question is dropped and the question before the
                        // new current one is inserted on top: [Q2, Q3] with questionNumber now 2
                        // becomes [Q2] and then [Q1, Q2].
                        goingBack = true;
                        Collections.swap(displayedQuestions, 1, 0);
                        displayedQuestions.remove(0);
                        questionAdapter.animateItems = false;
                        showQuestion(0);
                    }
                }
                break;
        }
    }
}
