/*
 * Runs a video KYC check for a DDActivityNew screen. startKyc fetches init data with request type
 * 227, and onSuccess passes the payload to startVideoKyc. startVideoKyc saves the requestId and
 * opens the SDK activity with request code 224. The host must forward its activity result to
 * onActivityResult; on success that sends the SDK's user_id and the saved requestId back through
 * verifyKyc as request type 228. onSaveSuccess shows the server message and notifies the
 * KycFlowListener after a three-second delay.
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
import com.valririo.app.common.activity.DDActivityNew;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.UidaiKycRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.KYCResponse;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.utilities.NetworkUtils;

public final class KycVerificationFlow implements UidaiKycRepository.UidaiKycListener {

    private final DDActivityNew activity;
    private UidaiKycRepository kycApi;
    /**
     * Written by startVideoKyc and sent by verifyKyc. It is null until a payload has been
     * received.
     */
    private String kycRequestId;
    private KycVerificationFlow.KycFlowListener listener;

    public KycVerificationFlow(DDActivityNew activity) {
        this.activity = activity;
        this.kycApi = new UidaiKycRepository().setListener(this);
    }


    @Override
    public void onSuccess(Model response, int requestType) {
        if (activity != null) {
            activity.dismissProgressDialog();
            KYCResponse kycResponse;
            KYCResponse.Payload payload;
            // A null response, or a response without kycResponse, becomes a null payload, which
            // startVideoKyc reports as something_went_wrong.
            if (response != null && (kycResponse = response.kycResponse) != null) {
                payload = kycResponse.payload;
            } else {
                payload = null;
            }
            startVideoKyc(payload);
        }
    }

    @Override
    public void onSaveSuccess(Model response, int requestType) {
        if (activity != null) {
            activity.dismissProgressDialog();
            activity.showSnackbar(response.success);
        }
        // The listener is told 3000 ms after the snackbar is shown. This happens even when
        // activity is null, as long as a listener is set.
        new Handler().postDelayed(()->{
            if(listener != null) {
                listener.onKycComplete();
            }
        }, 3000);
    }

    @Override
    public void onError(ApiError exception, int requestType) {
        if (activity == null) return;
        activity.dismissProgressDialog();
        // Error code 8 on the init request, 227, ends the flow as complete only when a listener
        // exists; otherwise its message is shown like any other error.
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

    private final void startVideoKyc(KYCResponse.Payload kycPayload) {
        if (activity == null) return;
        // A finishing activity gets no SDK screen and no message.
        if (activity.isFinishing()) return;

        if(kycPayload == null) {
            activity.showMessage(R.string.something_went_wrong);
            return;
        }
            try {

                // Kept so the later submit can quote the same request id the SDK was started with.
                this.kycRequestId = kycPayload.requestId;
                // The builder takes the payload's client code, API key, purpose, requestId and
                // hash, plus OCR, face and Aadhaar module factories.
                VideoIdKycInitRequest initRequest=new VideoIdKycInitRequest
                        .Builder(kycPayload.clientCode, kycPayload.apiKey, kycPayload.purpose,
                        kycPayload.requestId,kycPayload.hash)
                        .closeSDKOnError(true)
                        .moduleFactory(OcrSdkModuleFactory.newInstance())
                        .moduleFactory(FaceSdkModuleFactory.newInstance())
                        .moduleFactory(AadhaarIdoSdkModuleFactory.newInstance()).build();

                Intent initActivityIntent =new Intent(activity, VideoIdKycInitActivity.class);

                initActivityIntent.putExtra("init_request", initRequest);

                // The SDK's result comes back to the activity with request code 224, which
                // onActivityResult matches.
                activity.startActivityForResult(initActivityIntent, 224);

            } catch (Exception e) {
                // Any failure while building or launching is shown as a generic message and logged
                // to Crashlytics, so it never propagates to the caller.
                activity.showMessage(R.string.something_went_wrong);
                FirebaseCrashlytics.getInstance().log(e.getMessage());
                e.printStackTrace();
            }
    }

    private final void verifyKyc(String userId) {
        if (activity == null) return;

        // When offline, it clears any snackbar and stops without showing progress or calling the
        // listener.
        if (NetworkUtils.isNetworkUnavailable(activity)) {
            activity.dismissSnackbar();
            return;
        }

        activity.showProgress(activity.getString(R.string.verifying_kyc), false);
        UidaiKycRepository repository = kycApi;
        if (repository != null) {
            // Request type 228 is the submit; onError has no special case for it.
            repository.submitUidaiKycReturn(userId, kycRequestId, "11.0.2-GA", 228);
        }
    }

    public final void startKyc() {
        if (activity == null) return;

        if (NetworkUtils.isNetworkUnavailable(activity)) {
            // Offline start does nothing visible beyond dismissing a snackbar.
            activity.dismissSnackbar();
            return;
        }

        activity.showProgress(activity.getString(R.string.initializing_kyc), false);
        UidaiKycRepository repository = kycApi;
        if (repository != null) {
            // Request type 227 is what onError checks for the code 8 completion case.
            repository.fetchUidaiKyc(227);
        }
    }

    public final KycVerificationFlow setListener(
            KycVerificationFlow.KycFlowListener listener) {
        this.listener = listener;

        return this;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 224) {

            // Result code 1, equal to Activity.RESULT_FIRST_USER, is accepted as success alongside
            // RESULT_OK (-1).
            if (resultCode == Activity.RESULT_OK || resultCode == 1) {
                if (data != null) {
                    String userId = data.getStringExtra("user_id");

                    AppLogger.log("userId: " + userId);

                    this.verifyKyc(userId);
                } else {
                    if (activity != null) {
                        activity.showMessage(R.string.something_went_wrong);
                    }
                }
            } else {
                if (data != null) {
                    // 333 is the fallback when no error_code extra is present. Only the message is
                    // shown to the user.
                    int errorCode = data.getIntExtra("error_code", 333);
                    String errorMessage = data.getStringExtra("error_message");
                    AppLogger.log("code: " + errorCode + "\t msg: " + errorMessage);
                    if (activity != null) {
                        activity.showSnackbar(errorMessage);
                    }

                } else {
                    if (activity != null) {
                        activity.showMessage(R.string.something_went_wrong);
                    }
                }

            }
        }
    }

    /**
     * Fires once, either after a successful submit or when init returns error code 8.
     */
    public interface KycFlowListener {
        void onKycComplete();
    }
}
