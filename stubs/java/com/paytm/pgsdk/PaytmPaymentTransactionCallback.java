// Stand-in for Paytm's transaction callback (see com.paytm.pgsdk.TransactionManager).
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle response);

    void networkNotAvailable();

    void clientAuthenticationFailed(String message);

    void someUIErrorOccurred(String message);

    void onErrorLoadingWebPage(int code, String message, String url);

    /**
     * The stub TransactionManager calls only this method, with a null response.
     */
    void onTransactionCancel(String message, Bundle response);
}
