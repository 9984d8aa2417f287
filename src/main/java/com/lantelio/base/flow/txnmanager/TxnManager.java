/*
 * Holds per-transaction SDK state as a process-wide singleton: the dependency component and its
 * SdkBus, scan results keyed by request code, free-form string parameters, client branding and an
 * expiry timer. getInstance builds the instance on the first call and returns the same one
 * afterwards. destroy cancels the timer and drops the instance, so the next getInstance starts
 * over with empty state. When the timer runs out, it signals expiry through the bus's
 * transactionExpired stream.
 */
package com.lantelio.base.flow.txnmanager;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.Log;

import com.lantelio.base.SdkBus;
import com.lantelio.base.data.NetworkDataManager;
import com.lantelio.base.di.AppModule;
import com.lantelio.base.di.DaggerSdkComponent;
import com.lantelio.base.di.SdkComponent;
import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.module.DocScanner.DocScannerResult;
import com.lantelio.base.util.Util;

import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class TxnManager {

    private static TxnManager txnManager;

    private final String TAG = Util.getLogTag(this);
    private SdkComponent sdkComponent;
    private LinkedHashMap<Integer, DocScannerResult> docScannerResults;

    private Bitmap clientLogo;
    private CountDownTimer countDownTimer;
    private LocalClientConfig localClientConfig;
    private boolean showLogoBanner;
    private SdkBus sdkBus;
    private Map<String, String> txnParamsMap;

    private TxnManager(Application application) {
        sdkComponent = DaggerSdkComponent.builder()
                .appModule(new AppModule(application))
                .sdkModule(new SdkBus.SdkModule())
                .networkDataManagerModule(new NetworkDataManager.NetworkDataManagerModule())
                .build();
        // sdkBus is taken from the component once, here. Later setSdkComponent calls do not change
        // the bus that the timer reports to.
        sdkBus = sdkComponent.sdkBus();
        txnParamsMap = new HashMap<>();
        docScannerResults = new LinkedHashMap<>();
        // Installs a global RxJava error handler that discards errors reaching RxJavaPlugins. This
        // affects every Rx chain in the process and is reinstalled each time a new instance is
        // built.
        RxJavaPlugins.setErrorHandler(Functions.emptyConsumer());
    }

    /**
     * The application argument is used only when no instance exists. Later calls with a different
     * application return the existing instance.
     */
    public static synchronized TxnManager getInstance(Application application) {
        if (txnManager == null) {
            txnManager = new TxnManager(application);
        }
        return txnManager;
    }

    public void addDocScannerResult(int requestCode, DocScannerResult docScannerResult) {
        this.docScannerResults.put(requestCode, docScannerResult);
    }

    public void addTxnParam(String param, String value) {
        txnParamsMap.put(param, value);
    }

    public void cancelTxnTimer() {
        Log.d(TAG, "cancelTxnTimer: Called.");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void destroy() {
        cancelTxnTimer();
        txnManager = null;
    }

    public Bitmap getClientLogo() {
        return clientLogo;
    }

    public DocScannerResult getDocScannerResult(int requestCode) {
        return docScannerResults.get(requestCode);
    }

    /**
     * LinkedHashMap keeps first-insertion order, and putting an existing key again does not move
     * it. For example, adding codes 1, 2, then 1 again returns the result stored under 2.
     */
    public DocScannerResult getLastDocScannerResult() {
        if (docScannerResults.isEmpty()) {
            return null;
        } else {
            return (DocScannerResult) docScannerResults.values().toArray()[docScannerResults.values().size() - 1];
        }
    }

    public LocalClientConfig getLocalClientConfig() {
        return localClientConfig;
    }

    public boolean getShowLogoBanner() {
        return showLogoBanner;
    }

    public String getTxnParam(String param) {
        return txnParamsMap.get(param);
    }

    /**
     * Cancels any running timer first, so at most one is active. onTick does nothing, and after
     * millisInFuture ms onFinish emits true on transactionExpired.
     */
    public void resetTxnTimer(long millisInFuture) {
        Log.d(TAG, "resetTxnTimer: Called.");
        Log.i(TAG, "resetTxnTimer: Millis in future = " + millisInFuture);
        cancelTxnTimer();
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onFinish() {
                Log.d(TAG, "Txn timer finished.");
                sdkBus.transactionExpired.onNext(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    public SdkComponent sdkComponent() {
        return sdkComponent;
    }

    public void setClientLogo(Bitmap clientLogo) {
        this.clientLogo = clientLogo;
    }

    public void setLocalClientConfig(LocalClientConfig localClientConfig) {
        this.localClientConfig = localClientConfig;
    }

    public void setSdkComponent(SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
    }

    public void setShowLogoBanner(boolean showLogoBanner) {
        this.showLogoBanner = showLogoBanner;
    }
}
