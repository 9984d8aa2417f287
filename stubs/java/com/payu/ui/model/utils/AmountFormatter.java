// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.model.utils;

public final class AmountFormatter {
    public static final AmountFormatter INSTANCE = new AmountFormatter();

    public String format(String amount) { return amount; }
}
