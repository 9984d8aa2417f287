// Stand-in for PayU's payment-mode order entry (see com.payu.checkoutpro.PayUCheckoutPro).
package com.payu.base.models;

public class PaymentMode {
    public final PaymentType type;
    public final String name;

    public PaymentMode(PaymentType type, String name) {
        this.type = type;
        this.name = name;
    }
}
