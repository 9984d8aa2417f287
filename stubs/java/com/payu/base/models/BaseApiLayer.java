// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.base.models;

import com.payu.base.listeners.OnFetchImageListener;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;

public class BaseApiLayer {
    public PayUPaymentParams payUPaymentParams;
    public PayUCheckoutProConfig config;

    public PayUPaymentParams getPayUPaymentParams() { return payUPaymentParams; }

    public PayUCheckoutProConfig getConfig() { return config; }

    public void fetchPaymentOptions(Object listener) {
    }

    public void getImageForPaymentOption(ImageParam imageParam, OnFetchImageListener listener) {
    }
}
