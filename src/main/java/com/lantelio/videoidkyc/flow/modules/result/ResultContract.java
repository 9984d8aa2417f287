/*
 * Defines the result screen's view and presenter. The presenter reads the outcome from the
 * DataManager when the module starts and draws it when the view is recreated. After a fixed delay
 * it tells the SDK bus either to advance the flow or to close the SDK with the stored result code
 * and message. On success it first reports the transaction as successful and starts the close
 * timer whether that report succeeds or fails. onModuleStart must run before onAttach(true), or
 * the UI shows the constructor's SUCCESS default with the default text.
 */
package com.lantelio.videoidkyc.flow.modules.result;

import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.util.Pair;

import com.lantelio.base.BaseConstants;
import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.FlowModulePresenter;
import com.lantelio.base.util.Util;
import com.lantelio.videoidkyc.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface ResultContract {

    interface ResultView extends BaseView {
        void setIcon(@DrawableRes int iconRes);

        void setIconFatal(@DrawableRes int iconRes);

        void setMessage(@StringRes int message);

        void setMessage(String errorMsg);
    }

    interface ResultPresenter extends BasePresenter<ResultView>, FlowModulePresenter {
    }

    /**
     * 6,000 ms, so the result stays on screen for six seconds before close() runs.
     */
    int CLOSE_DELAY_MILLISECONDS = 6_000;

    class ResultPresenterImpl extends BasePresenterImpl<ResultView> implements ResultPresenter {

        private final String TAG = Util.getLogTag(this);
        /**
         * Stays SUCCESS until onModuleStart replaces it with the DataManager's result.
         */
        private BaseConstants.KycResult result;
        /**
         * Null means the default success string resource is shown.
         */
        private String customSuccessMessage;

        ResultPresenterImpl(SdkBus sdkBus, DataManager dm) {
            super(sdkBus, dm);
            result = BaseConstants.KycResult.SUCCESS;
        }

        @Override
        protected void onAttach(boolean viewRecreated) {
            // When the view was not recreated, nothing is drawn and no timer is started, so the
            // close delay does not restart.
            if (viewRecreated) {
                initUi();
            }
        }

        @Override
        public void onModuleStart(Map<String, String> inMap) {
            result = getDataManager().getKycResult();
            // Reads the "message" key; a missing key leaves null, which selects the default text.
            // A null map throws NullPointerException.
            customSuccessMessage = inMap.get("message");
        }

        @Override
        public void onModuleBack() {
        }

        private void close() {
            // SUCCESS emits a SUCCESS module result with a null payload. Any other outcome emits
            // the code and message pair on unexpectedlyCloseSdk.
            if (result == BaseConstants.KycResult.SUCCESS) {
                // We're done; back to the driving activity
                getSdkBus().flowModuleResult.onNext(new FlowModule.FlowModuleResult(null, FlowModule.FlowModuleResult.Status.SUCCESS));
            } else {
                // Error. Inform the top level activity to close SDK
                getSdkBus().unexpectedlyCloseSdk.onNext(new Pair<>(
                        getDataManager().getKycResultCode(),
                        getDataManager().getKycResultMessage()
                ));
            }
        }

        private void initUi() {
            // Only SUCCESS and FATAL start the close timer. Any other value just logs, so close()
            // is never reached for it.
            switch (result) {
                case SUCCESS:
                    getView().setIcon(R.drawable.ic_done_white_72dp);
                    if (customSuccessMessage == null) {
                        getView().setMessage(R.string.vikyc_kyc_success_message);
                    } else {
                        getView().setMessage(customSuccessMessage);
                    }
                    // The close timer starts only after this report completes or fails.
                    markTxnSuccessful();
                    break;

                case FATAL:
                    getView().setIconFatal(R.drawable.ic_warning_white_72dp);
                    getView().setMessage(getDataManager().getKycResultMessage());
                    // FATAL skips the server report and starts the close delay at once.
                    startTimer();
                    break;

                default:
                    Log.w(TAG, "initUi: Invalid result type! Displaying default UI.");
            }
        }

        private void markTxnSuccessful() {
            // Works on the IO scheduler and delivers on the main thread, so startTimer and the
            // later view calls run on the main thread.
            addToCleanup(getDataManager().markTxnSuccessful(
                    getDataManager().getClientCode(),
                    getDataManager().getApiKey(),
                    getDataManager().getSessionId(),
                    getDataManager().getUserId(),
                    getDataManager().getTxnId(),
                    getDataManager().getLeadId()
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                        Log.d(TAG, "markTxnSuccessful: Success.");
                        startTimer();
                    }, e -> {
                        // The failure is only logged; closing goes ahead as on success.
                        e.printStackTrace();
                        Log.e(TAG, "markTxnSuccessful: OnError: " + e.getMessage(), e);
                        startTimer();
                    }));
        }

        private void startTimer() {
            // ignoreElements turns the single timer tick into completion, and that completion
            // calls close() on the main thread.
            addToCleanup(Observable.timer(CLOSE_DELAY_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .ignoreElements()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> close()));
        }
    }

}
