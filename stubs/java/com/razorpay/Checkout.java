// Stand-in for Razorpay's checkout (its real package opens Razorpay's own hosted page, which no
// run here may reach): a billing service that never takes money. open() answers at once with a
// failed payment, so every order stays unpaid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Checkout {
    public static void preload(Context context) {
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultWithDataListener) {
            String response = "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"reason\":\"payment_failed\"}}";
            ((PaymentResultWithDataListener) activity).onPaymentError(0, response, new PaymentData());
        }
    }
}
