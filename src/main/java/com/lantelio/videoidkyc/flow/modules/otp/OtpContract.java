/*
 * Drives the two-screen OTP step of a verification flow with presenters that share state through a
 * DataManager and send navigation and errors over an SdkBus. The contact screen lets the user pick
 * a mobile number or email, either freely or locked to a preset channel. It validates the value,
 * stores the chosen OtpType and value, requests an OTP, and on success asks the bus to load the
 * OTP screen. The OTP screen reads that stored type and value back, so the contact step must run
 * first. It then runs a countdown, offers resend when the countdown ends, and reports a verified
 * OTP as a flow module result.
 */
package com.lantelio.videoidkyc.flow.modules.otp;

import android.content.DialogInterface;
import android.util.Log;

import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants.OtpType;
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
import com.lantelio.videoidkyc.ui.base.SimpleModuleFactory;
import com.lantelio.vikycapi.api.ApiException;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public interface OtpContract {

    /**
     * View driven by ContactDetailInputPresenterImpl: its show, hide, enable and disable calls
     * shape the two input fields, hideOr and the proceed button, and its is* queries let the
     * presenter read which fields are visible.
     */
    interface ContactDetailInputView extends BaseView, LoadingView {
        void enableMobileNoField();

        void disableMobileNoField();

        void enableEmailField();

        void disableEmailField();

        /**
         * The presenter's only test for whether the screen is already narrowed to a single field,
         * both when taps arrive and when back is pressed.
         */
        boolean isAnyOneFieldHidden();

        void showAllFields();

        void hideOr();

        void hideMobileNoField();

        void showMobileNoField();

        boolean isMobileNoVisible();

        void hideEmailField();

        void showEmailField();

        boolean isEmailVisible();

        void hideProceedBtn();

        void showProceedBtn();

        void hideKeyboard();

        void setMobileNumber(String mobileNumber);

        void setEmail(String email);

        void showMobileNumberError(String error);

        void showEmailError(String error);
    }

    interface ContactDetailInputPresenter
            extends BasePresenter<ContactDetailInputView>, FlowModulePresenter {
        void onBackPressed();

        void onMobileNoClicked();

        void onEmailClicked();

        void onProceedClicked(String mobileNumber, String email);
    }

    /**
     * Presenter for the contact screen: it lays out the fields on first attach, narrows them as
     * the user taps, and on proceed validates the value, stores it and sends the OTP request.
     */
    class ContactDetailInputPresenterImpl extends BasePresenterImpl<ContactDetailInputView>
            implements ContactDetailInputPresenter {
        private final String TAG = Util.getLogTag(this);

        /**
         * Factory used to obtain the OTP fragment once a send request succeeds.
         */
        private SimpleModuleFactory simpleModuleFactory;

        ContactDetailInputPresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
            simpleModuleFactory = SimpleModuleFactory.getInstance();
        }

        /**
         * Fields are set up only on the first attach; later attaches do not reset them.
         */
        @Override
        protected void onAttach(boolean firstTime) {
            if (firstTime) {
                initUi();
            }
        }

        /**
         * Non-API failures go straight to fatalException with the code and message that Util
         * derives; API failures are sorted by their code.
         */
        private void handleException(final Throwable e, final SdkBus sdkBus) {
            if (e instanceof ApiException) {
                handleApiException((ApiException) e, sdkBus);
            } else {
                sdkBus.fatalException
                        .onNext(new Pair<>(Util.getErrorCode(e), Util.getErrorMessage(e)));
            }
        }

        /**
         * The switch tests the raw API code, while the pair sent on the bus carries Util's derived
         * code and message. The listed 380004 to 380010, 380027 to 380029 and 380031 end the flow
         * through fatalException. 370001, 370002, 380038 and every unlisted code show a popup with
         * the message and a null click listener. For example, 380005 raises a fatal error, while
         * 370001 only shows a popup.
         */
        private void handleApiException(final ApiException ae, final SdkBus sdkBus) {
            final int appErrorCode = Util.getErrorCode(ae);
            final String appErrorMessage = Util.getErrorMessage(ae);

            switch (ae.getCode()) {
                case 370001:
                case 370002:
                case 380038:
                    sdkBus.showPopup.onNext(new Pair<>(appErrorMessage, null));
                    break;
                // Fatal Errors
                case 380031:
                case 380004:
                case 380005:
                case 380006:
                case 380007:
                case 380008:
                case 380009:
                case 380010:
                case 380027:
                case 380028:
                case 380029:
                    sdkBus.fatalException.onNext(new Pair<>(appErrorCode, appErrorMessage));
                    break;
                // Default case be to just show the error popup.
                default:
                    sdkBus.showPopup.onNext(new Pair<>(appErrorMessage, null));
            }
        }

        /**
         * Both error messages are cleared first, and then a layout is chosen from the preset
         * OtpType. Null lets the user choose: both fields are shown, editable and empty, with
         * proceed hidden until one is tapped. MOB_NO or EMAIL shows only that field, prefilled
         * from the DataManager, with proceed ready. Any other value changes nothing beyond the
         * cleared errors.
         */
        private void initUi() {
            final OtpType autoOtpType = getDataManager().getAutoOtpType();
            getView().showMobileNumberError(null);
            getView().showEmailError(null);
            if (autoOtpType == null) {
                getView().showAllFields();
                getView().enableMobileNoField();
                getView().enableEmailField();
                getView().hideProceedBtn();
                getView().setEmail("");
                getView().setMobileNumber("");
            } else {
                if (autoOtpType == OtpType.MOB_NO) {
                    getView().showMobileNoField();
                    getView().hideOr();
                    getView().hideEmailField();
                    // The preset number is locked only when verifyMobileNumber returns null,
                    // meaning no error. A null or invalid preset stays editable, and a null preset
                    // is shown as an empty string.
                    final String mobileNumber = getDataManager().getAutoMobileNumber();
                    // a valid pre-filled mobile number can't be edited.
                    if(Util.verifyMobileNumber(mobileNumber) == null) {
                        getView().disableMobileNoField();
                    } else {
                        getView().enableMobileNoField();
                    }
                    getView().setMobileNumber(mobileNumber != null ? mobileNumber : "");
                    getView().showProceedBtn();
                } else if (autoOtpType == OtpType.EMAIL) {
                    getView().hideMobileNoField();
                    getView().hideOr();
                    getView().showEmailField();
                    // Same rule as for the number: the preset email is locked only when
                    // verifyEmail returns null, and a null preset is shown as an empty field.
                    final String email = getDataManager().getAutoEmail();
                    // a valid pre-filled email can't be edited.
                    if(Util.verifyEmail(email) == null) {
                        getView().disableEmailField();
                    } else {
                        getView().enableEmailField();
                    }
                    getView().setEmail(email != null ? email : "");
                    getView().showProceedBtn();
                }
            }

        }

        /**
         * Flow params are not read by this presenter.
         */
        @Override
        public void onModuleStart(Map<String, String> flowParams) {

        }

        /**
         * Without a preset channel, the first back press after a field was chosen only restores
         * both fields and hides proceed again. Otherwise the stored OtpType is cleared and
         * onModuleBack runs. So a second press, or any press with a preset channel, leaves the
         * screen.
         */
        @Override
        public void onBackPressed() {
            if (getDataManager().getAutoOtpType() == null && getView().isAnyOneFieldHidden()) {
                getView().showAllFields();
                getView().hideProceedBtn();
            } else {
                getDataManager().setOtpType(null);
                onModuleBack();
            }
        }

        /**
         * Only the first tap narrows the screen to the mobile field. Once any field is hidden,
         * including in preset mode, taps do nothing until back restores both fields.
         */
        @Override
        public void onMobileNoClicked() {
            if (!getView().isAnyOneFieldHidden()) {
                getView().hideOr();
                getView().hideEmailField();
                getView().showProceedBtn();
            }

        }

        /**
         * Mirror of onMobileNoClicked that keeps the email field instead.
         */
        @Override
        public void onEmailClicked() {
            if (!getView().isAnyOneFieldHidden()) {
                getView().hideOr();
                getView().hideMobileNoField();
                getView().showProceedBtn();
            }
        }

        /**
         * The visible field decides which argument is used; mobile is checked first, so the email
         * argument is ignored while the mobile field shows. A valid value stores the OtpType and
         * the value in the DataManager before the request, because the OTP screen reads them back.
         * An invalid value only shows its error string and sends nothing. If neither field is
         * visible, nothing happens.
         */
        @Override
        public void onProceedClicked(String mobileNumber, String email) {
            Log.d(TAG, "onProceedClicked: Called.");

            if (getView().isMobileNoVisible()) {
                String mobileNoError = Util.verifyMobileNumber(mobileNumber);
                if (mobileNoError == null) {
                    getDataManager().setOtpType(OtpType.MOB_NO);
                    getDataManager().addMobileNumber(mobileNumber);
                    getView().hideKeyboard();
                    generateMobileNoOtp(mobileNumber);
                } else {
                    getView().showMobileNumberError(mobileNoError);
                }
            } else if (getView().isEmailVisible()) {
                String emailError = Util.verifyEmail(email);
                if (emailError == null) {
                    getDataManager().setOtpType(OtpType.EMAIL);
                    getDataManager().setEmail(email);
                    getView().hideKeyboard();
                    generateEmailOtp(email);
                } else {
                    getView().showEmailError(emailError);
                }
            }
        }

        /**
         * Posts -1 on goToPreviousModule; this is how onBackPressed leaves the screen.
         */
        @Override
        public void onModuleBack() {
            getSdkBus().goToPreviousModule.onNext(-1);
        }

        /**
         * Sends the number together with the client code, API key and session id taken from the
         * DataManager. The work runs on the io scheduler, and results arrive on the main thread,
         * where the view calls are made. Loading shows on subscribe. Success hides it, shows a
         * toast and loads the OTP fragment through the bus. On error, loading is hidden and
         * fatalAndIoExceptionInterceptor gets the first say; if it returns true, nothing else
         * happens, and otherwise handleException sorts the error. The subscription is handed to
         * addToCleanup.
         */
        private void generateMobileNoOtp(final String mobileNo) {
            addToCleanup(getDataManager()
                    .generateMobileNoOtp(
                            getDataManager().getClientCode(),
                            getDataManager().getApiKey(), getDataManager().getSessionId(), mobileNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            getView().showLoading("Sending OTP...");
                        }
                    })
                    .subscribe(new Action() {
                        @Override
                        public void run() {
                            Log.d(TAG, "generateMobileNoOtp: OTP sent successfully.");
                            getView().hideLoading();
                            getView().showToast("OTP sent successfully.");
                            getSdkBus().loadModuleFragment.onNext(simpleModuleFactory.getModuleFragment(SimpleModuleFactory.FragmentCode.OTP));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            t.printStackTrace();
                            Log.e(TAG, "generateMobileNoOtp: " + "OnError: " + t.getMessage(), t);

                            getView().hideLoading();

                            if (Util.fatalAndIoExceptionInterceptor(t, getSdkBus())) {
                                return;
                            }
                            handleException(t, getSdkBus());
                        }
                    }));
        }

        /**
         * Same path as generateMobileNoOtp for email, except that the address is first saved as
         * the auto email, before the request and whatever its outcome.
         */
        private void generateEmailOtp(final String email) {
            getDataManager().setAutoEmail(email);
            addToCleanup(getDataManager()
                    .generateEmailOtp(
                            getDataManager().getClientCode(),
                            getDataManager().getApiKey(), getDataManager().getSessionId(), email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            getView().showLoading("Sending OTP...");
                        }
                    })
                    .subscribe(new Action() {
                        @Override
                        public void run() {
                            Log.d(TAG, "generateEmailOtp: OTP sent successfully.");
                            getView().hideLoading();
                            getView().showToast("OTP sent successfully.");
                            getSdkBus().loadModuleFragment.onNext(simpleModuleFactory.getModuleFragment(SimpleModuleFactory.FragmentCode.OTP));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            t.printStackTrace();
                            Log.e(TAG, "generateEmailOtp: " + "OnError: " + t.getMessage(), t);

                            getView().hideLoading();

                            if (Util.fatalAndIoExceptionInterceptor(t, getSdkBus())) {
                                return;
                            }
                            handleException(t, getSdkBus());
                        }
                    }));
        }
    }

    /**
     * View for the OTP screen. initUi takes string resource ids for the heading and the prompt
     * plus the value being verified, and resetOtpTimer receives the DataManager's OTP timeout as
     * numSec.
     */
    interface OtpInputView extends BaseView, LoadingView {
        void initUi(@StringRes int fieldHeadingResId, String value,
                    @StringRes int otpTextMsgResId);

        void setOtp(String otp);

        void showOtpError(String error);

        void showKeyboard();

        void hideKeyboard();

        void resetOtpTimer(int numSec);

        void cancelOtpTimer();

        void hideResendOtpButton();

        void showResendOtpButton();
    }

    interface OtpInputPresenter extends BasePresenter<OtpInputView> {
        void onProceedClicked(String otp);

        void onResendOtpClicked();

        void onBackPressed();

        void onOtpTimerFinished();
    }

    /**
     * Presenter for the OTP screen: it reads the channel chosen on the contact screen from the
     * DataManager, runs the countdown, verifies or resends the OTP and reports success to the
     * flow.
     */
    class OtpInputPresenterImpl extends BasePresenterImpl<OtpContract.OtpInputView>
            implements OtpContract.OtpInputPresenter {
        private final String TAG = Util.getLogTag(this);
        private SimpleModuleFactory simpleModuleFactory;

        OtpInputPresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
            simpleModuleFactory = SimpleModuleFactory.getInstance();
        }

        @Override
        protected void onAttach(boolean firstTime) {
            if (firstTime) {
                initUi();
            }
        }

        /**
         * Non-API failures are fatal; API failures are sorted by code in handleApiException.
         */
        private void handleException(final Throwable e, final SdkBus sdkBus) {
            if (e instanceof ApiException) {
                handleApiException((ApiException) e, sdkBus);
            } else {
                sdkBus.fatalException
                        .onNext(new Pair<>(Util.getErrorCode(e), Util.getErrorMessage(e)));
            }
        }

        /**
         * Codes 370005, 370006 and 380051 show a popup whose click goes back to the contact screen
         * through goBackOnClickListener. Codes 370001 to 370003 and any unlisted code show a plain
         * popup. 370007 puts its message inline under the OTP field, leaving the screen in place.
         * The listed 380004 to 380010, 380027 to 380029 and 380031 end the flow as fatal.
         */
        private void handleApiException(final ApiException ae, final SdkBus sdkBus) {
            final int appErrorCode = Util.getErrorCode(ae);
            final String appErrorMessage = Util.getErrorMessage(ae);

            switch (ae.getCode()) {
                case 370005:
                case 370006:
                case 380051:
                    sdkBus.showPopup.onNext(
                            new Pair<>(appErrorMessage, goBackOnClickListener));
                    break;
                case 370001:
                case 370002:
                case 370003:
                    sdkBus.showPopup.onNext(
                            new Pair<>(appErrorMessage, null));
                    break;
                case 370007:
                    getView().showOtpError(appErrorMessage);
                    break;
                case 380031:
                case 380004:
                case 380005:
                case 380006:
                case 380007:
                case 380008:
                case 380009:
                case 380010:
                case 380027:
                case 380028:
                case 380029:
                    sdkBus.fatalException.onNext(new Pair<>(appErrorCode, appErrorMessage));
                    break;
                // Default case be to just show the error popup.
                default:
                    sdkBus.showPopup.onNext(new Pair<>(appErrorMessage, null));
            }
        }

        /**
         * Cancels the countdown before the view is detached, so the timer is not left running once
         * the view is gone.
         */
        @Override
        protected void beforeDetach() {
            getView().cancelOtpTimer();
        }

        /**
         * Heading and prompt resources are picked from the stored OtpType, with the stored number
         * or email as the shown value. A null or other type sends fatal error 111 and returns
         * before the OTP field is cleared and the timer is started.
         */
        private void initUi() {
            if (getDataManager().getOtpType() == OtpType.MOB_NO) {
                getView().initUi(R.string.vikyc_entered_mobile_number_label,
                        getDataManager().getMobileNumber(), R.string.vikyc_enter_mobile_otp_label);
            } else if (getDataManager().getOtpType() == OtpType.EMAIL) {
                getView().initUi(R.string.vikyc_entered_email_label,
                        getDataManager().getEmail(), R.string.vikyc_enter_email_otp_label);
            } else {
                getSdkBus().fatalException
                        .onNext(new Pair<>(111, "Invalid otp type."));
                return;
            }
            getView().setOtp("");
            getView().resetOtpTimer(getDataManager().getOtpTimeout());
        }

        /**
         * Flow params are not read here.
         */
        @Override
        public void onModuleStart(Map<String, String> flowParams) {

        }

        /**
         * Does nothing; back navigation on this screen goes through onBackPressed.
         */
        @Override
        public void onModuleBack() {

        }

        /**
         * verifyOtp returns an error string or null. An invalid OTP is shown inline and never
         * sent; a valid one hides the keyboard and is checked with the server.
         */
        @Override
        public void onProceedClicked(final String otp) {
            Log.d(TAG, "onProceedClicked: Called.");
            String err = Util.verifyOtp(otp);
            if (err != null) {
                getView().showOtpError(err);
                return;
            }

            getView().hideKeyboard();
            validateOtp(otp);
        }

        /**
         * Checks the OTP with the server on the io scheduler, showing loading until a Boolean
         * arrives on the main thread. True shows a toast and sends a SUCCESS FlowModuleResult with
         * a null first argument. False shows an inline error and leaves the timer and screen as
         * they are, so another OTP can be entered. Errors follow the same
         * interceptor-then-handleException path as the other requests.
         */
        private void validateOtp(String otp) {
            addToCleanup(getDataManager()
                    .validateOtp(
                            getDataManager().getClientCode(),
                            getDataManager().getApiKey(), getDataManager().getSessionId(), otp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            getView().showLoading("Verifying OTP...");
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean verified) {
                            Log.d(TAG, "onProceedClicked: OTP verified successfully.");
                            getView().hideLoading();
                            if (verified) {
                                getView().showToast("OTP verified successfully.");
                                getSdkBus().flowModuleResult.onNext(new FlowModule
                                        .FlowModuleResult(null, FlowModule.FlowModuleResult.Status.SUCCESS));
                            } else {
                                getView().showOtpError("OTP verification failed.");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            t.printStackTrace();
                            Log.e(TAG, "onProceedClicked: " + "OnError: " + t.getMessage(), t);

                            getView().hideLoading();

                            if (Util.fatalAndIoExceptionInterceptor(t, getSdkBus())) {
                                return;
                            }
                            handleException(t, getSdkBus());
                        }
                    }));
        }

        /**
         * Resends on the stored channel; with a null or other OtpType nothing is sent.
         */
        @Override
        public void onResendOtpClicked() {
            Log.d(TAG, "onResendOtpClicked: Called.");
            if (getDataManager().getOtpType() == OtpType.MOB_NO) {
                resendMobileNoOtp();
            } else if (getDataManager().getOtpType() == OtpType.EMAIL) {
                resendEmailOtp();
            }
        }

        /**
         * Goes back by loading the contact screen fragment through the bus rather than through
         * goToPreviousModule, and the stored OtpType is not cleared here.
         */
        @Override
        public void onBackPressed() {
            getSdkBus().loadModuleFragment.onNext(simpleModuleFactory.getModuleFragment(SimpleModuleFactory.FragmentCode.CONTACT_DETAIL_INPUT));
        }

        /**
         * Click handler for the popups that handleApiException raises for 370005, 370006 and
         * 380051: it goes back to the contact screen and then cancels the dialog. It is created
         * with the presenter, so one instance serves every such popup.
         */
        DialogInterface.OnClickListener goBackOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
                dialog.cancel();
            }
        };

        /**
         * With the resend success handlers this forms a cycle: the timer ending shows resend, and
         * a successful resend restarts the timer from getOtpTimeout and hides the button again.
         */
        @Override
        public void onOtpTimerFinished() {
            getView().showResendOtpButton();
        }

        /**
         * Resends to the number stored in the DataManager, not to a value read from the view. On
         * success the timer restarts and the button is hidden; on error the button is left as it
         * was after the interceptor and handleException have run.
         */
        private void resendMobileNoOtp() {
            addToCleanup(getDataManager()
                    .resendMobileOtp(
                            getDataManager().getClientCode(),
                            getDataManager().getApiKey(), getDataManager().getSessionId(), getDataManager().getMobileNumber())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            getView().showLoading("Sending OTP...");
                        }
                    })
                    .subscribe(new Action() {
                        @Override
                        public void run() {
                            getView().resetOtpTimer(getDataManager().getOtpTimeout());
                            getView().hideResendOtpButton();
                            getView().hideLoading();
                            getView().showToast("OTP sent again.");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            t.printStackTrace();
                            Log.e(TAG, "resendMobileNoOtp: " + "OnError: " + t.getMessage(), t);

                            getView().hideLoading();

                            if (Util.fatalAndIoExceptionInterceptor(t, getSdkBus())) {
                                return;
                            }
                            handleException(t, getSdkBus());
                        }
                    }));
        }

        /**
         * Email twin of resendMobileNoOtp, using the email stored in the DataManager.
         */
        private void resendEmailOtp() {
            addToCleanup(getDataManager()
                    .resendEmailOtp(
                            getDataManager().getClientCode(),
                            getDataManager().getApiKey(), getDataManager().getSessionId(), getDataManager().getEmail())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            getView().showLoading("Sending OTP...");
                        }
                    })
                    .subscribe(new Action() {
                        @Override
                        public void run() {
                            getView().resetOtpTimer(getDataManager().getOtpTimeout());
                            getView().hideResendOtpButton();
                            getView().hideLoading();
                            getView().showToast("OTP sent again.");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) {
                            t.printStackTrace();
                            Log.e(TAG, "resendEmailOtp: " + "OnError: " + t.getMessage(), t);

                            getView().hideLoading();

                            if (Util.fatalAndIoExceptionInterceptor(t, getSdkBus())) {
                                return;
                            }
                            handleException(t, getSdkBus());
                        }
                    }));
        }
    }
}
