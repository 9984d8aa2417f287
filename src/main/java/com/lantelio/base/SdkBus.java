/*
 * Groups the RxJava PublishSubjects through which modules, the flow and the host signal each
 * other. Only code holding the same SdkBus instance shares these streams. Emitters call onNext on
 * a field and listeners subscribe to it. A PublishSubject replays nothing, so a listener must
 * subscribe before the event is sent or it misses it. PopupRequest carries the data of a
 * two-button dialog, and SdkModule builds a new bus on each call.
 */
package com.lantelio.base;

import android.content.DialogInterface;

import androidx.core.util.Pair;

import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.ui.base.ModuleFragment;

import io.reactivex.subjects.PublishSubject;

/**
 * The events that modules, the flow and the host activity exchange during one KYC session.
 */
public class SdkBus {
    public final PublishSubject<ModuleFragment> loadModuleFragment = PublishSubject.create();
    public final PublishSubject<FlowModule.FlowModuleResult> flowModuleResult = PublishSubject.create();
    public final PublishSubject<Integer> goToPreviousModule = PublishSubject.create();
    /**
     * This stream and unexpectedlyCloseSdk both carry an Integer paired with a String.
     */
    public final PublishSubject<Pair<Integer, String>> fatalException = PublishSubject.create();
    public final PublishSubject<Pair<Integer, String>> unexpectedlyCloseSdk = PublishSubject.create();
    /**
     * Simple popup with one message and one click listener; showPopupEx takes a PopupRequest,
     * which adds a second button and cancelability.
     */
    public final PublishSubject<Pair<String, DialogInterface.OnClickListener>> showPopup = PublishSubject.create();
    public final PublishSubject<PopupRequest> showPopupEx = PublishSubject.create();
    public final PublishSubject<Boolean> loadProductSelectScreen = PublishSubject.create();
    public final PublishSubject<Boolean> transactionExpired = PublishSubject.create();

    /**
     * A two-button popup: message, cancelability, button texts and their listeners.
     */
    public static class PopupRequest {
        private final String message;
        private final boolean cancelable;
        private final String positiveButtonText;
        private final String negativeButtonText;
        private final DialogInterface.OnClickListener positiveButtonOnClickListener;
        private final DialogInterface.OnClickListener negativeButtonOnClickListener;

        /**
         * All six values are stored as passed, nulls included, and the getters return them
         * unchanged.
         */
        public PopupRequest(String message, boolean cancelable, String positiveButtonText, String negativeButtonText,
                            DialogInterface.OnClickListener positiveButtonOnClickListener,
                            DialogInterface.OnClickListener negativeButtonOnClickListener) {
            this.message = message;
            this.cancelable = cancelable;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
            this.positiveButtonOnClickListener = positiveButtonOnClickListener;
            this.negativeButtonOnClickListener = negativeButtonOnClickListener;
        }

        public String getMessage() {
            return message;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public String getPositiveButtonText() {
            return positiveButtonText;
        }

        public String getNegativeButtonText() {
            return negativeButtonText;
        }

        public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
            return positiveButtonOnClickListener;
        }

        public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
            return negativeButtonOnClickListener;
        }

        @Override
        public String toString() {
            // Prints only the message and cancelability; button texts and listeners are left out.
            return "PopupRequest{message='" + message + "', cancelable=" + cancelable + '}';
        }
    }

    public static class SdkModule {
        /**
         * Returns a new SdkBus on every call, so events reach only code that holds that same
         * instance.
         */
        public SdkBus sdkBus() {
            return new SdkBus();
        }
    }
}
