// Stand-in for Paytm's transaction manager: a billing service that never takes money here.
// Starting a transaction answers at once that it was cancelled, so the order stays unpaid.
package com.paytm.pgsdk;

import android.app.Activity;

public class TransactionManager {
    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private boolean appInvokeEnabled = true;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void setAppInvokeEnabled(boolean enabled) {
        appInvokeEnabled = enabled;
    }

    public void startTransactionAfterCheckingLoginStatus(Activity activity, String clientId, int requestCode) {
        callback.onTransactionCancel("Transaction not completed", null);
    }
}
