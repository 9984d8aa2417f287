// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui;

public final class StringResources {
    public static final int payu_no_internet_connection = R.string.payu_no_internet_connection;
    public static final int payu_please_wait = R.string.payu_please_wait;
}
