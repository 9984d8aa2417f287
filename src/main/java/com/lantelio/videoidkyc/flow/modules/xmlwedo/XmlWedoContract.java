/*
 * Declares two screens of an offline Aadhaar XML module together with their presenters. On a new
 * view, the Aadhaar presenter shows the consent text, opens a session with initWedo, stores the
 * returned uuid in the DataManager and shows the captcha. Accepting the terms stores consent.
 * Proceeding sends the number with the captcha answer, replaces the stored uuid and reports
 * success to the flow. The OTP screen then uses that uuid to validate the OTP and share code and
 * to upload the XML it receives. The two screens share state only through the DataManager, and
 * errors pass through Util's interceptors before handleException.
 */
package com.lantelio.videoidkyc.flow.modules.xmlwedo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.FlowModulePresenter;
import com.lantelio.base.ui.mvp.LoadingView;
import com.lantelio.base.util.Util;
import com.lantelio.videoidkyc.R;
import com.lantelio.vikycapi.api.ApiException;
import com.lantelio.vikycapi.wedoapi.WedoApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Offline e-KYC through Wedo: the Aadhaar number with a captcha, then the UIDAI OTP. The signed XML
 * that comes back is sent on to processKYCDocument with its share code.
 */
public interface XmlWedoContract {

    /**
     * Driven by AadhaarInputPresenterImpl, which passes null to the error methods to clear an
     * error.
     */
    interface AadhaarInputView extends BaseView, LoadingView {
        void setSecurityCode(String securityCode);

        void setCaptchaImage(Bitmap captchaBitmap);

        void showSecurityCodeError(String error);

        void showInstructions();

        boolean areInstructionsVisible();

        void hideInstructions();

        float getDisplayDensity();

        void showAadhaarError(String error);

        void showConfirmAadhaarError(String error);

        void enableConfirmAadhaar();

        void disableConfirmAadhaar();

        void setInstructions(String instructions);

        void setTitle(int resId);
    }

    /**
     * Besides the flow callbacks, exposes stored values and the click and typing handlers of the
     * Aadhaar screen.
     */
    interface AadhaarInputPresenter extends BasePresenter<AadhaarInputView>, FlowModulePresenter {
        String getOtpMode();

        String getAadharNumber();

        void onRefreshSecurityCodeClicked();

        void onProceedClicked(String aadhaarNumber, String confirmAadhaarNumber, String securityCode);

        void onTncProceedClicked();

        void onTncCloseClicked();

        void validateAadhaarInput(String aadhaarNumber);

        void validateConfirmAadhaarInput(String aadhaarNumber, String confirmAadhaarNumber);

        void onBackPressed();
    }

    /**
     * Driven by OtpInputPresenterImpl, which passes null to its error methods to clear them.
     */
    interface OtpInputView extends BaseView, LoadingView {
        void setOtp(String otp);

        void setShareCode(String shareCode);

        void showShareCodeError(String errorMsg);

        void showOtpError(String errorMsg);

        void showOtpSentSnackbar();
    }

    interface OtpInputPresenter extends BasePresenter<OtpInputView>, FlowModulePresenter {
        void onProceedClicked(String otp, String shareCode);

        void onBackPressed();
    }

    /**
     * Ends on a Wedo or backend error: a captcha the user can retry shows a popup, anything else is
     * fatal.
     */
    static void handleException(Throwable throwable, SdkBus sdkBus) {
        // Callers reach this only after fatalAndIoExceptionInterceptor has returned false, so
        // HttpException and IOException are already handled. An API error shows its message in a
        // popup, or the generic text if the exception has no message.
        if (throwable instanceof WedoApiException || throwable instanceof ApiException) {
            sdkBus.showPopup.onNext(new Pair<>(Util.getErrorMessage(throwable), null));
        } else {
            // Any other throwable, for example a RuntimeException, becomes fatal with code 333 and
            // the generic unknown-error text.
            sdkBus.fatalException.onNext(new Pair<>(Util.getErrorCode(throwable), Util.getErrorMessage(throwable)));
        }
    }

    /**
     * Keeps no session id of its own. Each request reads the current uuid from the DataManager.
     */
    class AadhaarInputPresenterImpl extends BasePresenterImpl<AadhaarInputView> implements AadhaarInputPresenter {
        private final String TAG = Util.getLogTag(this);
        private String captcha;

        AadhaarInputPresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        @Override
        protected void onAttach(boolean viewRecreated) {
            // Only a newly created view starts a session. Re-attaching an existing view keeps its
            // screen and captcha without calling initWedo again.
            if (viewRecreated) {
                // A null consent message is shown as empty text.
                getView().setInstructions(getDataManager().getWedoConsentMsg() != null ? getDataManager().getWedoConsentMsg() : "");
                getView().setTitle(R.string.instructions);
                getView().showInstructions();
                initWedo();
            }
        }

        @Override
        public void onModuleStart(Map<String, String> moduleMetadata) {
        }

        @Override
        public void onModuleBack() {
            // Asks the flow to go to the previous module through the bus.
            getSdkBus().goToPreviousModule.onNext(-1);
        }

        @Override
        public String getOtpMode() {
            return getDataManager().getOTPMode();
        }

        @Override
        public String getAadharNumber() {
            return getDataManager().getAadharNumber();
        }

        private void initWedo() {
            // Shows loading on subscribe, runs the request on the io scheduler and handles the
            // result on the main thread.
            addToCleanup(getDataManager().initWedo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> getView().showLoading("Connecting to UIDAI..."))
                    .subscribe(uuidCaptcha -> {
                        getView().hideLoading();
                        // The uuid is stored before the captcha is shown, so a later refresh or
                        // submit uses this session.
                        getDataManager().setWedoUuid(uuidCaptcha.first);
                        showCaptcha(uuidCaptcha.second);
                    }, throwable -> {
                        Log.e(TAG, "initWedo: OnError: " + throwable.getMessage(), throwable);
                        getView().hideLoading();
                        // HTTP errors become fatal and network errors show a retry popup. Anything
                        // else falls through to handleException.
                        if (!Util.fatalAndIoExceptionInterceptor(throwable, getSdkBus())) {
                            handleException(throwable, getSdkBus());
                        }
                    }));
        }

        /**
         * The captcha comes as a Base64 image; it is drawn at the screen's density.
         */
        private void showCaptcha(String captcha) {
            // The code field and its error are reset even when the image then fails to decode.
            this.captcha = captcha;
            getView().setSecurityCode("");
            getView().showSecurityCodeError(null);
            byte[] bytes = Base64.decode(captcha, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Bytes that do not decode to a bitmap leave the previous captcha image on screen.
            if (bitmap != null) {
                float density = getView().getDisplayDensity();
                // Example: a 100 × 40 image at density 2.0 becomes 200 × 80. Math.max keeps each
                // side at least 1 px for very small densities.
                getView().setCaptchaImage(Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * density)),
                        Math.max(1, (int) (bitmap.getHeight() * density)), true));
            }
        }

        @Override
        public void onRefreshSecurityCodeClicked() {
            // Uses the stored uuid and shows no loading overlay. On success, showCaptcha also
            // clears the typed code.
            addToCleanup(getDataManager().getNewWedoCaptcha(getDataManager().getWedoUuid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showCaptcha, throwable -> {
                        if (!Util.fatalAndIoExceptionInterceptor(throwable, getSdkBus())) {
                            handleException(throwable, getSdkBus());
                        }
                    }));
        }

        @Override
        public void validateAadhaarInput(String aadhaarNumber) {
            // Returns quietly when no view is attached.
            if (!isViewAttached()) {
                return;
            }
            // Example: "234567890123" enables the confirm field. "1234 5678 9012" is 14 characters
            // after trim and disables it. Invalid input shows no error here; the error appears
            // only on proceed.
            if (aadhaarNumber.trim().length() == 12 && Util.verifyAadhaarNumberNoVh(aadhaarNumber.trim()) == null) {
                getView().showAadhaarError(null);
                getView().enableConfirmAadhaar();
            } else {
                getView().disableConfirmAadhaar();
            }
        }

        @Override
        public void validateConfirmAadhaarInput(String aadhaarNumber, String confirmAadhaarNumber) {
            if (!isViewAttached()) {
                return;
            }
            // A mismatch error shows only once both strings are the same length. For example,
            // "23456789012" against "234567890123" shows nothing, while "234567890124" shows the
            // error.
            if (confirmAadhaarNumber.length() == aadhaarNumber.length() && !confirmAadhaarNumber.equals(aadhaarNumber)) {
                getView().showConfirmAadhaarError("Aadhaar numbers do not match.");
            } else {
                getView().showConfirmAadhaarError(null);
            }
        }

        @Override
        public void onProceedClicked(String aadhaarNumber, String confirmAadhaarNumber, String securityCode) {
            // Only the trimmed number is checked, compared, stored and sent.
            String aadhaar = aadhaarNumber.trim();
            String err = Util.verifyAadhaarNumberNoVh(aadhaar);
            if (err != null) {
                getView().showAadhaarError(err);
                return;
            }
            if (!aadhaar.equals(confirmAadhaarNumber.trim())) {
                getView().showConfirmAadhaarError("Aadhaar numbers do not match.");
                return;
            }
            // The number is stored before the request, so it stays stored even if the request
            // fails.
            getDataManager().setAadharNumber(aadhaar);
            // Sends the session uuid, the number and the captcha answer the user typed.
            addToCleanup(getDataManager().enterWedoInfo(getDataManager().getWedoUuid(), aadhaar, securityCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> getView().showLoading("Sending OTP..."))
                    .subscribe(uuid -> {
                        getView().hideLoading();
                        // The returned uuid replaces the stored one, and the OTP screen's
                        // validateWedoOtp uses it.
                        getDataManager().setWedoUuid(uuid);
                        // A SUCCESS result with null data moves the flow on.
                        getSdkBus().flowModuleResult.onNext(new FlowModule.FlowModuleResult(null, FlowModule.FlowModuleResult.Status.SUCCESS));
                    }, throwable -> {
                        Log.e(TAG, "onProceedClicked: OnError: " + throwable.getMessage(), throwable);
                        getView().hideLoading();
                        if (!Util.fatalAndIoExceptionInterceptor(throwable, getSdkBus())) {
                            handleException(throwable, getSdkBus());
                        }
                        // After any failure, whether shown as a popup or reported as fatal, a new
                        // captcha is fetched and the entered code is cleared.
                        onRefreshSecurityCodeClicked();
                    }));
        }

        /**
         * Accepting the terms stores the user's consent for this Wedo session.
         */
        @Override
        public void onTncProceedClicked() {
            // Records consent with the client, session, user, the uuid from initWedo and the
            // consent text that was shown.
            addToCleanup(getDataManager().storeWedoConsent(
                    getDataManager().getClientCode(),
                    getDataManager().getSessionId(),
                    getDataManager().getUserId(),
                    getDataManager().getWedoUuid(),
                    getDataManager().getWedoConsentMsg())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> getView().showLoading("Saving consent..."))
                    .subscribe(() -> {
                        // Only on success is the overlay hidden and the title switched to the
                        // form's title. On failure the instructions stay visible.
                        getView().hideLoading();
                        getView().hideInstructions();
                        getView().setTitle(R.string.offline_xml);
                    }, throwable -> {
                        getView().hideLoading();
                        if (!Util.fatalAndIoExceptionInterceptor(throwable, getSdkBus())) {
                            handleException(throwable, getSdkBus());
                        }
                    }));
        }

        @Override
        public void onTncCloseClicked() {
            onModuleBack();
        }

        @Override
        public void onBackPressed() {
            // Back from the instructions leaves the module. Back from the form shows the
            // instructions again, so proceeding stores consent once more.
            if (getView().areInstructionsVisible()) {
                onModuleBack();
            } else {
                getView().showInstructions();
                getView().setTitle(R.string.instructions);
            }
        }
    }

    /**
     * Holds no state of its own. It reads the uuid and user details from the DataManager.
     */
    class OtpInputPresenterImpl extends BasePresenterImpl<OtpInputView> implements OtpInputPresenter {
        private final String TAG = Util.getLogTag(this);

        OtpInputPresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        @Override
        protected void onAttach(boolean viewRecreated) {
            // Only a newly created view is reset and shows the OTP-sent note.
            if (viewRecreated) {
                getView().setOtp("");
                getView().showOtpError(null);
                getView().showOtpSentSnackbar();
            }
        }

        @Override
        public void onModuleStart(Map<String, String> moduleMetadata) {
        }

        @Override
        public void onModuleBack() {
            // Asks the flow to go to the previous module through the bus, both from the back key
            // and from the flow's back callback.
            getSdkBus().goToPreviousModule.onNext(-1);
        }

        @Override
        public void onBackPressed() {
            onModuleBack();
        }

        /**
         * The OTP unlocks the XML at UIDAI; the XML then goes to the KYC backend with the share code.
         */
        @Override
        public void onProceedClicked(String otp, String shareCode) {
            // The OTP is checked first, so at most one field error is shown per attempt. Both
            // errors are cleared before the request.
            String err = Util.verifyOtp(otp);
            if (err != null) {
                getView().showOtpError(err);
                return;
            }
            // The share code must be exactly four digits. For example, "0123" passes, while "123"
            // or "12a4" fails.
            if (shareCode == null || !shareCode.matches("\\d{4}")) {
                getView().showShareCodeError("Please enter the 4 digit share code.");
                return;
            }
            getView().showOtpError(null);
            getView().showShareCodeError(null);
            // validateWedoOtp emits a pair whose second item is uploaded as the document. Its
            // first item is used as the share code, or the user's code when that item is null. The
            // chain completes only after the upload finishes.
            addToCleanup(getDataManager().validateWedoOtp(getDataManager().getWedoUuid(), otp, shareCode)
                    .flatMapCompletable(shareCodeDoc -> getDataManager().uploadDocument(
                            getDataManager().getClientCode(),
                            getDataManager().getApiKey(),
                            getDataManager().getSessionId(),
                            getDataManager().getUserId(),
                            getDataManager().getTxnId(),
                            BaseConstants.AadhaarDocType.UIDAI_PORTAL_XML_IDO,
                            shareCodeDoc.second,
                            shareCodeDoc.first != null ? shareCodeDoc.first : shareCode,
                            "XML",
                            "offline_aadhaar.xml",
                            getDataManager().getMobileNumber(),
                            getDataManager().getAutoEmail()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> getView().showLoading("Verifying OTP..."))
                    .subscribe(() -> {
                        // The toast and the SUCCESS result both wait for the upload to complete.
                        getView().hideLoading();
                        getView().showToast("Aadhaar XML fetched successfully.");
                        getSdkBus().flowModuleResult.onNext(new FlowModule.FlowModuleResult(null, FlowModule.FlowModuleResult.Status.SUCCESS));
                    }, throwable -> {
                        Log.e(TAG, "onProceedClicked: OnError: " + throwable.getMessage(), throwable);
                        getView().hideLoading();
                        // API errors are shown under the OTP field so the user can correct the
                        // input and try again. Other errors go through the interceptors, then
                        // handleException.
                        if (throwable instanceof ApiException || throwable instanceof WedoApiException) {
                            getView().showOtpError(Util.getErrorMessage(throwable));
                        } else if (!Util.fatalAndIoExceptionInterceptor(throwable, getSdkBus())) {
                            handleException(throwable, getSdkBus());
                        }
                    }));
        }
    }
}
