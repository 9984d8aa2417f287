/*
 * Runs a two-step mobile number check: page 0 takes a ten-digit number and sends it to the account
 * API, and page 1 takes the one-time code. The number may be pre-filled from stored preferences or
 * from a phone number hint the user picks. The code may be typed, or filled in from an SMS result
 * event, which then starts verification by itself. Verification first asks the captcha verifier
 * for a token, and only the token callback posts the code. A successful reply saves the login
 * state and the number, then shows a snackbar whose dismissal decides where the user goes next.
 */
package com.valririo.app.profile.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.customview.viewpager.FragmentViewPager;
import com.valririo.app.networkapi.api.AccountApi2;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.profile.SmsBroadcastReceiver;
import com.valririo.app.survey.SurveyDashboardActivity;
import com.valririo.app.util.CaptchaVerifier;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.error.ApiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onBody, onError, onSuccess and onMobileError return early once the activity is finishing, so a
 * late reply does not touch views that are being torn down.
 */
public class MobileVerificationActivity extends DDContentActivity implements AccountApi2.AccountListener, CaptchaVerifier.CaptchaListener {

    /**
     * Page 0 holds the number and page 1 holds the code; paging is turned off, so only code moves
     * between the two pages.
     */
    @BindView(R.id.viewPagerVertical)
    protected FragmentViewPager mViewPager;

    @BindView(R.id.mobileTextInputLayout)
    protected TextInputLayout textInputLayoutMobileNumber;
    @BindView(R.id.inputMobile)
    protected TextInputEditText textInputEditTextMobileNumber;
    @BindView(R.id.inputOtp)
    protected TextInputEditText textInputEditTextOtp;
    @BindView(R.id.otpTextInputLayout)
    protected TextInputLayout textInputLayoutOtp;
    @BindView(R.id.mobileExpiryTextView)
    protected TextView mMobileExpiryTextView;

    private SmsRetrieverClient smsRetrieverClient;
    /**
     * Taken from the extra 'isFinish'; when true, a successful verification just returns RESULT_OK
     * and never opens the cart.
     */
    private boolean isFinish;
    /**
     * Taken from the extra 'mobile_expire_msg'; it is shown only when it has a value.
     */
    private String expiryMessage;

    /**
     * Created in setupContentViews; its results come back through the AccountListener methods of
     * this class.
     */
    private AccountApi2 presenter;

    private GoogleSignInClient googleSignInClient;
    /**
     * Receives the result of the phone number hint picker.
     */
    private ActivityResultLauncher<IntentSenderRequest> credentialLauncher;

    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        isFinish = bundle.getBoolean("isFinish");
        expiryMessage = bundle.getString("mobile_expire_msg", "");
    }

    @Override
    public void onTokenReceived(String token, int requestMode) {
        if (textInputEditTextMobileNumber.getText() == null) {
            return;
        }
        if (textInputEditTextOtp.getText() == null) {
            return;
        }
        showProgressDialog(false);
        String mobileNumber = textInputEditTextMobileNumber.getText().toString().trim();
        String otp = textInputEditTextOtp.getText().toString().trim();
        presenter.fetchToken(otp, token);
    }

    @Override
    public void onBody(String body) {
        if (isFinishing()) {
            return;
        }
        dismissProgressDialog();
        try {
            JSONObject object = new JSONObject(body);
            String success = object.getString("success");
            // Preferences are written before the snackbar, and the dismiss callback reads the
            // login state as it was before this write.
            final boolean wasLoggedIn = preferences.isLoggedIn();
            preferences.setLoggedIn(true);
            preferences.setMobileNumber(object.getString("mobile_number"));
            SnackbarUtil.showSnackbarWithDismissCallback(rootLayout, success, new SnackbarUtil.SnackbarDismissListener() {
                @Override
                public void onSnackbarDismissed(int event) {
                    // For example, when isFinish is false and the user was not logged in before,
                    // the else branch runs. If the caller is SurveyDashboardActivity, the screen
                    // returns RESULT_OK; otherwise it opens the cart with 'redemption'. Either way
                    // the screen then closes.
                    if (isFinish || wasLoggedIn) {
                        setResult(RESULT_OK);
                        finish();
                    } else if (!wasLoggedIn) {
                        String className = getCallingActivity().getClassName();
                        AppLogger.log("ClassName :: " + className);
                        AppLogger.log("SurveyDashboardActivity.class.getName() :: " + SurveyDashboardActivity.class.getName());
                        if (StringUtils.hasValue(className) && className.equals(SurveyDashboardActivity.class.getName())) {
                            setResult(Activity.RESULT_OK);
                        } else {
                            CartActivityNew.start(MobileVerificationActivity.this, "redemption");
                        }
                        finish();
                    }
                }
            }, Snackbar.LENGTH_SHORT);
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError(ApiError throwable) {
        if (isFinishing()) {
            return;
        }
        dismissProgressDialog();
        if (textInputLayoutOtp != null) {
            textInputLayoutOtp.setError(throwable.getErrorMessage());
        }
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        presenter = new AccountApi2().setAccountListener(this);
    }

    @Override
    public void onSuccess() {
        if (isFinishing()) {
            return;
        }
        dismissProgressDialog();
        if (textInputEditTextMobileNumber != null) {
            textInputEditTextMobileNumber.setEnabled(true);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != 1) {
            mViewPager.setCurrentItem(1, true);
        }
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        mViewPager.setPagingEnabled(false);
        mViewPager.setAdapter(new VerificationPagerAdapter());
        mViewPager.setCurrentItem(0);

        credentialLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartIntentSenderForResult(),
                        new ActivityResultCallback<ActivityResult>() {
                            @Override
                            public void onActivityResult(ActivityResult result) {
                                // On RESULT_OK the chosen hint arrives as a Credential extra. A
                                // missing credential or an empty number leaves the field
                                // unchanged.
                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    AppUtils.hideKeyboard(textInputEditTextMobileNumber, MobileVerificationActivity.this);
                                    Credential credential =
                                            result.getData().getParcelableExtra("com.google.android.gms.credentials.Credential");
                                    if (credential == null) {
                                        return;
                                    }
                                    String phone = credential.I0();
                                    if (StringUtils.isEmpty(phone)) {
                                        return;
                                    }
                                    // Strips '+91' so the field holds bare digits. For example,
                                    // '+919876543210' becomes '9876543210', which passes the
                                    // ten-digit check in the automatic onSendOtpClicked call.
                                    phone = phone.replace("+91", "");
                                    textInputEditTextMobileNumber.setText(phone);
                                    onSendOtpClicked();
                                }
                            }
                        });

        if (StringUtils.hasValue(expiryMessage)) {
            mMobileExpiryTextView.setVisibility(View.VISIBLE);
            mMobileExpiryTextView.setText(expiryMessage);
        }

        // A stored number is only pre-filled; nothing is sent until the user acts.
        if (StringUtils.hasValue(preferences.getMobileNumber())) {
            textInputEditTextMobileNumber.setText(preferences.getMobileNumber());
        } else {
            // No stored number: ask the device for a phone number hint
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .build();
                    googleSignInClient = GoogleSignIn.getClient(MobileVerificationActivity.this, gso);
                    final com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest client = com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest.builder().build();
                    // Goes back to the main thread to request the hint intent, and the
                    // PendingIntent returned on success is launched as the picker.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                com.google.android.gms.auth.api.identity.Identity.getSignInClient(MobileVerificationActivity.this)
                                        .getPhoneNumberHintIntent(client)
                                        .addOnSuccessListener(new OnSuccessListener<PendingIntent>() {
                                            @Override
                                            public void onSuccess(final PendingIntent result) {
                                                credentialLauncher.launch(new IntentSenderRequest.Builder(result.getIntentSender()).build());
                                            }
                                        })
                                        .addOnFailureListener(new OnFailureListener() {
                                            @Override
                                            public void onFailure(Exception e) {
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        }
        // The null check keeps the retriever from being started a second time if this method runs
        // again on the same instance.
        if (smsRetrieverClient == null) {
            smsRetrieverClient = SmsRetriever.getClient(this);
            smsRetrieverClient.startSmsRetriever();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
            mViewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtpFetched(SmsBroadcastReceiver.SmsResult listener) {
        if (isFinishing()) {
            return;
        }
        if (listener.timeout) {
            textInputLayoutOtp.setError("Check your inbox for otp.");
            return;
        }
        if (StringUtils.hasValue(listener.otp)) {
            textInputEditTextOtp.setText(listener.otp);
            onVerifyOtpClicked();
        } else if (StringUtils.hasValue(listener.errorMessage)) {
            textInputLayoutOtp.setError(listener.errorMessage);
        }
    }

    @OnClick
    protected void onResendClicked() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog(false);
            presenter.fetchAccount();
        } else {
            textInputLayoutOtp.setError(getString(R.string.no_internet_connection));
        }
    }

    @OnClick
    protected void onSendOtpClicked() {
        AppUtils.clearInputError(textInputLayoutMobileNumber);
        AppUtils.clearInputError(textInputLayoutOtp);
        AppUtils.hideKeyboard(textInputEditTextMobileNumber, this);
        if (NetworkUtils.isNetworkUnavailable(this)) {
            AppUtils.showInputError(textInputLayoutMobileNumber, getString(R.string.no_internet_connection));
            return;
        }
        if (textInputEditTextMobileNumber.getText().toString().trim().length() != 10) {
            AppUtils.showInputError(textInputLayoutMobileNumber, "Please enter a valid 10 digit mobile number");
            return;
        }
        textInputEditTextMobileNumber.setEnabled(false);
        showProgressDialog(false);
        presenter.sendMobileNumber(textInputEditTextMobileNumber.getText().toString().trim());
    }

    @OnClick
    protected void onVerifyOtpClicked() {
        AppUtils.clearInputError(textInputLayoutMobileNumber);
        AppUtils.clearInputError(textInputLayoutOtp);
        AppUtils.hideKeyboard(textInputEditTextOtp, this);
        if (NetworkUtils.isNetworkUnavailable(this)) {
            AppUtils.showInputError(textInputLayoutOtp, getString(R.string.no_internet_connection));
            return;
        }
        if (StringUtils.isEmpty(textInputEditTextOtp.getText().toString().trim())) {
            AppUtils.showInputError(textInputLayoutOtp, getString(R.string.enter_otp_error_text));
            return;
        }
        new CaptchaVerifier(this, this).requestVerification(207);
    }

    @Override
    public void onVerificationFailed(String message) {
        showSnackbar(message);
    }

    @Override
    protected String getScreenName() {
        return "Add Mobile Number";
    }

    @Override
    protected int getTitleRes() {
        return R.string.add_mobile_number;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_mobile_verification;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onMobileError(ApiError throwable) {
        if (isFinishing()) {
            return;
        }
        dismissProgressDialog();
        if (textInputEditTextMobileNumber != null) {
            textInputEditTextMobileNumber.setEnabled(true);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() == 0) {
            if (textInputLayoutMobileNumber != null) {
                textInputLayoutMobileNumber.setError(throwable.getErrorMessage());
            }
        } else if (mViewPager != null && mViewPager.getCurrentItem() == 1) {
            if (textInputLayoutOtp != null) {
                textInputLayoutOtp.setError(throwable.getErrorMessage());
            }
        }
    }

    @Override
    public void onAccountError(ApiError throwable) {
        dismissProgressDialog();
        showSnackbar(throwable.getErrorMessage());
    }

    @Override
    public void onDetail(Model model) {
        dismissProgressDialog();
        showSnackbar(model.success);
    }

    @OnTextChanged(R.id.inputMobile)
    protected void afterMobileNumberTextChanged() {
        AppUtils.clearInputError(textInputLayoutMobileNumber);
    }

    @OnTextChanged(R.id.inputOtp)
    protected void afterOtpTextChanged() {
        AppUtils.clearInputError(textInputLayoutOtp);
    }

    @OnEditorAction(R.id.inputMobile)
    protected boolean onMobileNumberEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSendOtpClicked();
        }
        return false;
    }

    @OnEditorAction(R.id.inputOtp)
    protected boolean onOtpEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onVerifyOtpClicked();
            return true;
        }
        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Serves the two pages that already exist in the layout. instantiateItem returns the view
     * found by id instead of inflating or adding one. isViewFromObject matches by identity because
     * each view is its own key.
     */
    private class VerificationPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Fixed at 2, so the pager asks only for positions 0 and 1 and the default case is
            // never used.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int res;
            switch (position) {
                case 0:
                    res = R.id.layout_sms;
                    break;
                case 1:
                    res = R.id.layout_otp;
                    break;
                default:
                    res = 0;
                    break;
            }
            return findViewById(res);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
