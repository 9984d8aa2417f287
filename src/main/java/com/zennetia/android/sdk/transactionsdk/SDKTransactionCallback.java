package com.zennetia.android.sdk.transactionsdk;

/**
 * Told when a scan report was sent or failed; both do nothing unless overridden.
 */
public interface SDKTransactionCallback {

    default void onSuccess(String response) {
    }

    default void onFailure(String error) {
    }
}
