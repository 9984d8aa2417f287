/*
 * Collects a feedback message, a feedback type from the checked radio button and, for users who
 * are not logged in, an email address. It posts them with device details through a UserRepository
 * and reports the outcome in a snackbar. The is_broadcast launch extra, read in logExtras, decides
 * whether a rating outcome is recorded: backing out stores the rating as not given, and a
 * successful post stores it as given, each with today's date. setupContentViews must run before
 * sendFeedback, because it creates the repository that sendFeedback calls.
 */
package com.valririo.app.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.utilities.DateHelper;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.HashMap;

/**
 * Feedback form that posts through UserRepository and gets the result back through
 * FeedbackListener. When it is opened from a rating prompt, it also records the rating outcome in
 * preferences.
 */
public class FeedbackActivity extends DDContentActivity implements UserRepository.FeedbackListener {

    @BindView(R.id.radioGroup)
    protected RadioGroup mRadioGroup;
    @BindView(R.id.feedbackTextInputLayout)
    protected TextInputLayout mFeedbackInputLayout;
    @BindView(R.id.feedbackEditText)
    protected TextInputEditText mFeedbackEditText;
    @BindView(R.id.emailEditText)
    protected TextInputEditText mEmailEditText;
    @BindView(R.id.emailTextInputLayout)
    protected TextInputLayout mEmailInputLayout;

    /**
     * Created in setupContentViews; null until then, so sendFeedback depends on that setup having
     * run.
     */
    private UserRepository feedbackApi;

    /**
     * True only when the activity was launched with is_broadcast set; logExtras defaults it to
     * false when the extra is absent.
     */
    private boolean isBroadcast;

    /**
     * isBroadCast travels as the is_broadcast extra, which logExtras reads back into isBroadcast.
     */
    public static void startFeedback(Context context, boolean isBroadCast) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("is_broadcast", isBroadCast);
        context.startActivity(intent);
    }

    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        isBroadcast = extras.getBoolean("is_broadcast", false);
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        // This activity is the listener, so onSuccess and onError for every submitFeedback call
        // arrive here.
        feedbackApi = new UserRepository().setFeedbackListener(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        // Logged-in users send their stored account email in sendFeedback, so the typed email
        // field is hidden for them.
        if (preferences.isLoggedIn()) {
            mEmailInputLayout.setVisibility(View.GONE);
        } else {
            mEmailInputLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String getScreenName() {
        return "App Feedback";
    }

    @Override
    protected int getTitleRes() {
        return R.string.feedback;
    }

    @Override
    public void onBackPressed() {
        // Leaving a broadcast launch this way stores the rating as not given, stamped with today's
        // date; a successful post stores the opposite in onSuccess.
        if (isBroadcast) {
            preferences.setRatingGiven(false);
            preferences.setLastRatingDate(DateHelper.today());
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onError(String message) {
        // Closes the progress dialog that sendFeedback opened before the request, then shows the
        // repository's message.
        dismissProgressDialog();
        showSnackbar(message);
    }

    @Override
    public void onSuccess(Model feedback) {
        dismissProgressDialog();
        if (isBroadcast) {
            preferences.setRatingGiven(true);
            preferences.setLastRatingDate(DateHelper.today());
        }
        // The activity finishes only after the success snackbar is dismissed, whatever the dismiss
        // type, so the confirmation is seen first.
        SnackbarUtil.showSnackbarWithDismissCallback(rootLayout, getString(R.string.feedback_post_success), new SnackbarUtil.SnackbarDismissListener() {
            @Override
            public void onSnackbarDismissed(int dismissType) {
                finish();
            }
        }, -1);
    }

    @OnClick(R.id.submitButton)
    protected void sendFeedback() {
        // When offline the method returns before reading or validating any input, so no request is
        // made and no field errors appear.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        String message = mFeedbackEditText.getText().toString();
        RadioButton radioButton = findViewById(mRadioGroup.getCheckedRadioButtonId());
        // Errors from a previous attempt are cleared first so that only the current problems stay
        // shown.
        AppUtils.clearInputError(mFeedbackInputLayout);
        AppUtils.clearInputError(mEmailInputLayout);

        String email = mEmailEditText.getText().toString();
        // Email counts as valid whenever the user is not logged out; otherwise it must be
        // non-empty and pass isValidEmail. For example, a logged-out user with an empty field
        // gives false, so nothing is sent.
        boolean isEmailValid = !preferences.isLoggedOut() || (!StringUtils.isEmpty(email) && AppUtils.isValidEmail(email));
        if (preferences.isLoggedOut()) {
            if (StringUtils.isEmpty(email)) {
                AppUtils.showInputError(mEmailInputLayout, getString(R.string.email_empty_error));
            } else if (!AppUtils.isValidEmail(email)) {
                AppUtils.showInputError(mEmailInputLayout, getString(R.string.invalid_email_error));
            }
        }
        // Email and message errors are both shown in one pass; a request goes out only when the
        // message is non-empty and isEmailValid is true.
        if (StringUtils.isEmpty(message)) {
            AppUtils.showInputError(mFeedbackInputLayout, getString(R.string.feedback_should_not_empty));
        } else if (isEmailValid) {
            // The label text of the checked radio button is what gets sent as feedback_type.
            String type = radioButton.getText().toString();
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("device_type", "android");
            parameters.put("feedback_type", type);
            parameters.put("device_number", DeviceUtils.getDeviceId(this));
            parameters.put("device_name", DeviceUtils.getDeviceModel());
            parameters.put("app_version", DeviceUtils.getVersionName(this));
            parameters.put("os_version", DeviceUtils.getSdkVersion());
            parameters.put("message", message);
            parameters.put("os", "android");
            // Logged-in users send the stored account email; everyone else sends what was typed in
            // the email field.
            parameters.put("email", preferences.isLoggedIn() ? preferences.getEmail() : mEmailEditText.getText().toString());
            // The dialog stays up until the repository replies through onSuccess or onError, both
            // of which dismiss it.
            showProgressDialog(false);
            feedbackApi.submitFeedback(parameters);
        }
    }
}
