/*
 * Defines the view and presenter contract for the screen that shows the KYC start steps and
 * collects consent, together with the presenter that drives it. The flow first calls onModuleStart
 * with the module config, which stores the title and the set of step numbers to show. On the first
 * attach those values, plus the consent text from the data manager, are pushed into the view.
 * Proceeding with consent checked uploads the consent text. Success posts a SUCCESS module result
 * on the SDK bus, and failures go to the bus's fatal-error or popup streams.
 */
package com.lantelio.videoidkyc.flow.modules.kycstartsteps;

import android.text.Spanned;
import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.FlowModulePresenter;
import com.lantelio.base.ui.mvp.LoadingView;
import com.lantelio.base.util.Util;
import com.lantelio.vikycapi.api.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

public interface KycStartStepsContract {

    interface KycStartStepsView extends BaseView, LoadingView {
        Spanned getConsentMessage();
        void initTnc(String consentTitle, String tncMessage, String clientName, String purpose,String title,
                     HashSet<String> requiredPoints);
        void showTncDialog(String clientName, String purpose);
        @Override
        void showToast(String message);
    }

    interface KycStartStepsPresenter extends BasePresenter<KycStartStepsView>, FlowModulePresenter {
        void onProceedClicked(boolean consentAccepted);
        void onDetailedTncClicked();
    }

    class KycStartStepsPresenterImpl extends BasePresenterImpl<KycStartStepsView> implements KycStartStepsPresenter {

        private final String TAG = Util.getLogTag(this);
        /**
         * Stays null when the config has no "title" entry, and the view then leaves its own title
         * in place.
         */
        private String screenTitle;
        /**
         * Set only by onModuleStart, which must run before the first attach because the view reads
         * this set without a null check.
         */
        private HashSet<String> requiredPoints;

        KycStartStepsPresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        @Override
        protected void onAttach(boolean initialAttach) {
            Log.d(TAG, "onAttach: Called.");
            // Only the initial attach fills the view, so reattaching does not rebuild the consent
            // spans or reset the step visibility.
            if(initialAttach) {
                getView().initTnc(getDataManager().getConsentMessage(), getDataManager().getTnc(),
                        getDataManager().getClientName(), getDataManager().getPurpose(),screenTitle,requiredPoints);
            }
        }

        @Override
        public void onModuleStart(Map<String, String> moduleConfig) {
            screenTitle=moduleConfig.get("title");
            requiredPoints= new HashSet<>();
            // The value is split on commas without trimming. For example, "1,3" gives {"1","3"},
            // so steps 1 and 3 are shown, while "1, 3" gives " 3", which the view does not match.
            // An empty string yields {""}, so no step is shown.
            String points=moduleConfig.get("required_points");
            if(points!=null){
                requiredPoints.addAll(Arrays.asList(points.split(",")));
            }else{
                // When the key is absent, all three steps are shown.
                requiredPoints.add("1");
                requiredPoints.add("2");
                requiredPoints.add("3");
            }
        }

        @Override
        public void onProceedClicked(boolean consentAccepted) {
            // With the box unchecked only a message is shown, and no request is made.
            if(!consentAccepted) {
                getView().showToast("Please give your consent!");
                return;
            }

            storeConsent();
        }

        @Override
        public void onDetailedTncClicked() {
            getView().showTncDialog(getDataManager().getClientName(), getDataManager().getPurpose());
        }

        @Override
        public void onModuleBack() {
            getSdkBus().goToPreviousModule.onNext(-1);
        }

        /**
         * ApiException errors get code-specific handling; any other error is posted as fatal with
         * the code and message that Util derives from it.
         */
        private void handleException(Throwable throwable, SdkBus sdkBus) {
            if(throwable instanceof ApiException) {
                handleApiException((ApiException)throwable, sdkBus);
            }else {
                sdkBus.fatalException.onNext(new Pair<>(Util.getErrorCode(throwable), Util.getErrorMessage(throwable)));
            }
        }

        private void handleApiException(ApiException apiException, SdkBus sdkBus) {
            String userFriendlyMessage = Util.getErrorMessage(apiException);

            // The listed codes also post a fatal error with code 333 and a fixed message. There is
            // no return, so the popup below is posted for every code, these included.
            switch(apiException.getCode()) {
                case 380027:
                case 380029:
                case 380109:
                case 380110:
                case 380111:
                case 380112:
                case 380113:
                    sdkBus.fatalException.onNext(new Pair<>(333, "There seems to be an unknown issue. Please try again later."));
                    break;
            }

            sdkBus.showPopup.onNext(new Pair<>(userFriendlyMessage, null));

        }

        // Api calls here
        private void storeConsent() {
            // addToCleanup ties the subscription to the presenter's cleanup. The call runs on the
            // IO scheduler and its results arrive on the main thread. The consent sent is the
            // view's parsed terms converted with toString, so the text goes without its HTML
            // markup; this needs initTnc to have run first.
            addToCleanup(
                    getDataManager()
                    .storeKycConsent(
                            getDataManager().getClientCode(),
                            getDataManager().getSessionId(),
                            getDataManager().getUserId(),
                            getView().getConsentMessage().toString()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Runs on subscription, before the request completes; only the error
                            // path below hides this loading view again.
                            getView().showLoading("Saving consent...");
                        }
                    })
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            Log.d(TAG, "storeConsent: Consent stored successfully.");

                            getSdkBus().flowModuleResult.onNext(new FlowModule.FlowModuleResult(
                                    null, FlowModule.FlowModuleResult.Status.SUCCESS
                            ));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            Log.e(TAG, "storeConsent: OnError: " + throwable.getMessage(), throwable);

                            getView().hideLoading();
                            // When the interceptor returns true, the error gets no further routing
                            // here.
                            if(Util.fatalAndIoExceptionInterceptor(throwable, getSdkBus())) {
                                return;
                            }

                            handleException(throwable, getSdkBus());
                        }
                    })
            );
        }

    }
}
