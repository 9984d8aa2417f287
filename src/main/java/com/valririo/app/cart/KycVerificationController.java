/*
 * Drives a video KYC check that makes two server calls around an external SDK screen. startKyc
 * asks UidaiKycRepository for init data with request type 227, and onSuccess hands the payload to
 * startVideoKyc. startVideoKyc keeps the payload's requestId and launches the SDK activity with
 * request code 224. The host activity must pass its result to onActivityResult, which reads
 * user_id and calls verifyKyc to submit it with the stored requestId as request type 228.
 * onSaveSuccess then shows the server's message and tells the KycCompletionListener three seconds
 * later.
 */
package com.valririo.app.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lantelio.aadharidosdk.AadhaarIdoSdkModuleFactory;
import com.lantelio.facesdk.FaceSdkModuleFactory;
import com.lantelio.ocrsdk.OcrSdkModuleFactory;
import com.lantelio.videoidkyc.ui.init.VideoIdKycInitActivity;
import com.lantelio.videoidkyc.ui.init.VideoIdKycInitRequest;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.UidaiKycRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.KYCResponse;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.utilities.NetworkUtils;

public class KycVerificationController implements UidaiKycRepository.UidaiKycListener {

    private final DDActivity activity;
    private UidaiKycRepository kycApi;
    /**
     * Set in startVideoKyc and read in verifyKyc. It stays null if the init step never reached the
     * SDK launch.
     */
    private String kycRequestId;
    private KycCompletionListener listener;

    public KycVerificationController(DDActivity mActivity) {
        this.activity = mActivity;
        this.kycApi = new UidaiKycRepository().setListener(this);
    }


    @Override
    public void onSuccess(Model response, int requestType) {
        if (activity != null) {
            activity.dismissProgressDialog();
            // A null payload is reported by startVideoKyc as something_went_wrong, and no SDK
            // screen is opened.
            startVideoKyc(response.kycResponse.payload);
        }
    }

    @Override
    public void onSaveSuccess(Model response, int requestType) {
        if (activity != null) {
            activity.dismissProgressDialog();
            activity.showSnackbar(response.success);
        }
        // The completion callback fires 3000 ms later, after the snackbar has appeared. It runs
        // even when activity is null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onKycComplete();
                }
            }
        }, 3000);
    }

    @Override
    public void onError(ApiError exception, int requestType) {
        if (activity == null) return;
        activity.dismissProgressDialog();
        // Code 8 counts as done only on the init call, 227. With no listener set, it falls through
        // to the snackbar like any other error.
        if (requestType == 227 &&
                exception.getCode() == 8) {
            // Error code 8 on init is treated as KYC complete
            if (listener != null) {
                listener.onKycComplete();
                return;
            }
        }
        activity.showSnackbar(exception.getMessage());
    }

    private void startVideoKyc(KYCResponse.Payload kycPayload) {
        // Skips the launch when the activity is already finishing, so no SDK screen is started
        // from a closing activity.
        if (activity == null || activity.isFinishing()) return;

        if(kycPayload == null) {
            activity.showSnackbarRes(R.string.something_went_wrong);
            return;
        }
        try {

            // Saved before the builder runs, so that verifyKyc can send the same requestId back
            // once the SDK returns.
            kycRequestId = kycPayload.requestId;
            // Builds the SDK request from the server payload's client code, API key, purpose,
            // requestId and hash, and adds the OCR, face and Aadhaar module factories.
            VideoIdKycInitRequest initRequest = new VideoIdKycInitRequest.Builder(
                    kycPayload.clientCode,
                    kycPayload.apiKey,
                    kycPayload.purpose,
                    kycPayload.requestId,
                    kycPayload.hash)
                    .closeSDKOnError(true)
                    .moduleFactory(OcrSdkModuleFactory.newInstance())
                    .moduleFactory(FaceSdkModuleFactory.newInstance())
                    .moduleFactory(AadhaarIdoSdkModuleFactory.newInstance())
                    .build();

            Intent initActivityIntent = new Intent(activity, VideoIdKycInitActivity.class);

            initActivityIntent.putExtra("init_request", initRequest);

            // Request code 224 is what onActivityResult matches to pick this screen's result.
            activity.startActivityForResult(initActivityIntent, 224);

        } catch (Exception e) {
            // Any exception while building or launching shows a generic message and is logged to
            // Crashlytics instead of propagating.
            activity.showSnackbarRes(R.string.something_went_wrong);
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }

    private void verifyKyc(String userId) {
        if (activity == null) return;

        // With no network it only clears any snackbar and returns, without showing progress or
        // telling the listener.
        if (NetworkUtils.isNetworkUnavailable(activity)) {
            activity.dismissSnackbar();
            return;
        }

        activity.showProgress(activity.getString(R.string.verifying_kyc), false);

        // Request type 228 marks the submit call; unlike 227, it gets no special case in onError.
        kycApi.submitUidaiKycReturn(userId, kycRequestId, "11.0.2-GA", 228);
    }

    public void startKyc() {
        if (activity == null) return;

        if (NetworkUtils.isNetworkUnavailable(activity)) {
            activity.dismissSnackbar();
            return;
        }

        activity.showProgress(activity.getString(R.string.initializing_kyc), false);

        // Request type 227 is the value onError checks to treat error code 8 as completion.
        kycApi.fetchUidaiKyc(227);
    }

    public KycVerificationController setListener(
            KycCompletionListener listener) {
        this.listener = listener;

        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 224) {

            // Besides RESULT_OK (-1), result code 1, the value of Activity.RESULT_FIRST_USER, is
            // also treated as success.
            if (resultCode == Activity.RESULT_OK || resultCode == 1) {
                if (data != null) {
                    String userId = data.getStringExtra("user_id");

                    AppLogger.e("userId: " + userId);

                    verifyKyc(userId);
                } else {
                    if (activity != null) {
                        activity.showSnackbarRes(R.string.something_went_wrong);
                    }
                }
            } else {
                if (data != null) {
                    // 333 is only the fallback when the SDK result carries no error_code. The code
                    // is logged but not shown; only the message reaches the snackbar.
                    int errorCode = data.getIntExtra("error_code", 333);
                    String errorMessage = data.getStringExtra("error_message");
                    AppLogger.e("code: " + errorCode + "\t msg: " + errorMessage);
                    if (activity != null) {
                        activity.showSnackbar(errorMessage);
                    }

                } else {
                    if (activity != null) {
                        activity.showSnackbarRes(R.string.something_went_wrong);
                    }
                }

            }
        }
    }
    /**
     * Called once KYC is complete, either after a successful submit or when the init call fails
     * with code 8.
     */
    public interface KycCompletionListener {
        void onKycComplete();
    }
}
