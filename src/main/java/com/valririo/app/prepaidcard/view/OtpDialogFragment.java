/*
 * Bottom sheet that collects a six-character OTP for a kit and handles resending it. newInstance
 * takes a prepared arguments Bundle, and logArguments reads the kit and mobile numbers from it.
 * initViews shows the number and creates the network client, which reports back through this
 * fragment's status and data callbacks. Verify shows a progress dialog and submits the code; every
 * callback closes that dialog and then opens a URL, shows a toast, or reports the error on the
 * field or in a snackbar. The resend listener is held in a static field, so every instance shares
 * it.
 */
package com.valririo.app.prepaidcard.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity;
import com.valririo.app.common.fragment.BaseBottomSheetFragment;
import com.valririo.app.networkapi.api.NetworkRequests;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.JsonUtil;
import com.valririo.app.util.chrometabs.WebViewActivity;
import com.valririo.app.utilities.StringUtils;

import org.json.JSONObject;

/**
 * OTP sheet for the kit in kitNo. Verify sends the code through submitKitCardDetails, and a card details URL
 * in the reply opens a web view. Resend calls sendKitOtp and the static resend listener.
 */
public class OtpDialogFragment extends BaseBottomSheetFragment implements NetworkRequests.StatusListener, NetworkRequests.DataListener {
    @BindView(R.id.btnVerify)
    Button btnVerify;
    @BindView(R.id.etOtp)
    EditText etOtp;
    private String kitNo;
    private String mobileNo;
    /**
     * Static: each newInstance call replaces it for all instances, and it outlives any single
     * fragment.
     */
    private static OtpDialogFragment.ResendListener resendListener;
    private NetworkRequests apiClient;
    @BindView(R.id.tvMobileNumber)
    TextView tvMobileNumber;
    @BindView(R.id.tvResend)
    TextView tvResend;
    @BindView(R.id.otpTextInputLayout)
    TextInputLayout otpTextInputLayout;

    private void initApiClient() {
        this.apiClient = new NetworkRequests();
        this.apiClient.setStatusListener(this);
        this.apiClient.setDataListener(this);
    }

    /**
     * Trims the input, then checks only its length, so " 123456 " passes while "12345" or
     * "1234567" gets the invalid-OTP toast; an empty field gets its own message first.
     */
    private boolean validateOtpInput() {
        if (TextUtils.isEmpty(etOtp.getText().toString().trim())) {
            AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.text_error_empty_otp));
            return false;
        } else if (etOtp.getText().toString().trim().length() == 6) {
            return true;
        } else {
            AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.text_error_invalid_otp));
            return false;
        }
    }

    /**
     * The Bundle is used as given; it must carry "kit_no" and "mobile_no" for logArguments to find
     * them.
     */
    public static OtpDialogFragment newInstance(Bundle arguments, ResendListener resendClickListener) {
        OtpDialogFragment fragment = new OtpDialogFragment();
        resendListener = resendClickListener;
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void logArguments(Bundle savedInstanceState) {
        super.logArguments(savedInstanceState);
        this.kitNo = savedInstanceState.getString("kit_no");
        this.mobileNo = savedInstanceState.getString("mobile_no");
    }

    @Override
    protected void initViews(View view) {
        tvMobileNumber.setText(this.mobileNo);
        initApiClient();
    }

    @Override
    public void onError(ApiError error) {
        ((DDActivity) getActivity()).dismissProgressDialog();
        AppUtils.showToast(getActivity(), error.getMessage());
    }

    @Override
    public void onSuccess(Model model) {
        ((DDActivity) OtpDialogFragment.this.getActivity()).dismissProgressDialog();
        if (model != null && !TextUtils.isEmpty(model.getCardDetailsUrl())) {
            WebViewActivity.openWebView(OtpDialogFragment.this.getActivity(), model.getCardDetailsUrl(), true);
        }
    }

    @Override
    public void onStatusError(ApiError error) {
        ((DDActivity) OtpDialogFragment.this.getActivity()).dismissProgressDialog();
        try {
            if (StringUtils.isEmpty(error.getRawBody())) {
                ((DDActivity) OtpDialogFragment.this.getActivity()).showSnackbar(error.getMessage());
                return;
            }
            JSONObject jsonObject = new JSONObject(error.getRawBody());
            if (jsonObject.opt("errors") instanceof JSONObject) {
                JSONObject errorObject = JsonUtil.getJsonObject(jsonObject, "errors");
                if (errorObject != null) {
                    if (errorObject.has("invalid_otp")) {
                        AppUtils.showInputError(this.otpTextInputLayout, "OTP " + errorObject.optString("invalid_otp"));
                        return;
                    }
                    ((DDActivity) OtpDialogFragment.this.getActivity()).showSnackbar(error.getMessage());
                    return;
                }
                ((DDActivity) OtpDialogFragment.this.getActivity()).showSnackbar(error.getMessage());
                return;
            }
            ((DDActivity) OtpDialogFragment.this.getActivity()).showSnackbar(error.getMessage());
        } catch (Exception e) {
            // A body that is not valid JSON lands here; the failure is logged to Crashlytics, and
            // the error message still reaches the user.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            ((DDActivity) OtpDialogFragment.this.getActivity()).showSnackbar(error.getMessage());
        }
    }

    @OnClick(R.id.tvResend)
    public void onClickResend() {
        // resendListener is static and set through newInstance; it may be null after a restore.
        etOtp.setText("");
        // The resend request gets no progress dialog, unlike verify.
        apiClient.sendKitOtp(kitNo, true);
        if (resendListener != null) {
            resendListener.onResend();
        }
    }

    @OnClick(R.id.btnVerify)
    public void onClickVerify() {
        // Nothing is sent unless validateOtpInput passes; whichever callback answers closes the
        // progress dialog shown here.
        if (validateOtpInput()) {
            ((DDActivity) getActivity()).showProgressDialog(false);
            apiClient.submitKitCardDetails(this.kitNo, etOtp.getText().toString().trim());
        }
    }

    @Override
    public void onSuccess(Model model, String message) {
        ((DDActivity) getActivity()).dismissProgressDialog();
        // Shows the model's success text as a toast and keeps the sheet open.
        AppUtils.showToast(getActivity(), model.success);
    }

    public interface ResendListener {
        void onResend();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_otp_bottom_sheet;
    }
}
