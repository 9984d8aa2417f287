// Stand-in for PayU CheckoutPro (not served by Maven Central): a billing service that never
// takes money here. open() answers at once with a failure, so every order stays unpaid.
package com.payu.checkoutpro;

import android.app.Activity;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import java.util.HashMap;

public final class PayUCheckoutPro {
    private PayUCheckoutPro() {
    }

    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config,
                            PayUCheckoutProListener listener) {
        HashMap<String, String> result = new HashMap<>();
        result.put("payuResponse", "");
        result.put("merchantResponse", "");
        listener.onPaymentFailure(result);
    }
}
