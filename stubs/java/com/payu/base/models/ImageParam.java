// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.base.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ImageParam {
    public final PaymentOption paymentOption;
    public final boolean isCard;
    public final int defaultDrawable;

    public ImageParam(PaymentOption paymentOption, boolean isCard, int defaultDrawable, Object bankCode, int mask,
                      DefaultConstructorMarker marker) {
        this.paymentOption = paymentOption;
        this.isCard = isCard;
        this.defaultDrawable = defaultDrawable;
    }
}
