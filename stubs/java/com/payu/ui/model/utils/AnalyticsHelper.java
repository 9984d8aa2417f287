// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.model.utils;

import android.content.Context;

import com.payu.base.models.PaymentOption;

public final class AnalyticsHelper {
    public static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    public void trackError(Context context, String errorMessage) {
    }

    public void trackPaymentOption(Context context, PaymentOption paymentOption, String extra) {
    }

    public void trackEvent(Context context, String event, String screen) {
    }
}
