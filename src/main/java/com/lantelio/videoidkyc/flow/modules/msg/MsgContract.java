/*
 * Defines the contract for a flow step that shows one text message and waits for the user to go on
 * or go back. The flow passes the text in through onModuleStart, the presenter holds it and pushes
 * it to the view on the first attach, and user actions become events on the shared SdkBus: proceed
 * emits a success result and back asks for the previous module. For that reason onModuleStart must
 * run before the first attach.
 */
package com.lantelio.videoidkyc.flow.modules.msg;

import android.util.Log;

import androidx.core.util.Pair;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.DataManager;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.mvp.BasePresenter;
import com.lantelio.base.ui.mvp.BasePresenterImpl;
import com.lantelio.base.ui.mvp.BaseView;
import com.lantelio.base.ui.mvp.FlowModulePresenter;
import com.lantelio.base.util.Util;

import java.util.Map;

public interface MsgContract {

    interface Presenter extends BasePresenter<View>, FlowModulePresenter {
        void onProceedClicked();
    }

    interface View extends BaseView {
        void setMessage(String message);
    }

    class PresenterImpl extends BasePresenterImpl<MsgContract.View> implements MsgContract.Presenter {

        private final String TAG = Util.getLogTag(this);

        /**
         * Set only by onModuleStart, and stays null if the params map has no "message" key.
         */
        private String message;

        PresenterImpl(SdkBus sdkBus, DataManager dataManager) {
            super(sdkBus, dataManager);
        }

        private void initUi() {
            if (message == null) {
                Log.e(TAG, "initUi: Message is null.");
                getSdkBus().fatalException.onNext(new Pair<>(333, "There seems to be an unknown issue. Please try again later."));
            } else {
                getView().setMessage(message);
            }
        }

        @Override
        protected void onAttach(boolean isFirstTimeAttached) {
            // Only the first attach sends the message, so later attaches neither repeat the null
            // check nor raise the fatal event again.
            if (isFirstTimeAttached) {
                initUi();
            }
        }

        @Override
        public void onModuleBack() {
            getSdkBus().goToPreviousModule.onNext(-1);
        }

        @Override
        public void onModuleStart(Map<String, String> params) {
            message = params.get("message");
        }

        @Override
        public void onProceedClicked() {
            // The result carries no data, only the SUCCESS status.
            getSdkBus().flowModuleResult.onNext(new FlowModule.FlowModuleResult(null, FlowModule.FlowModuleResult.Status.SUCCESS));
        }
    }
}
