// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui;

import com.payu.base.models.BaseApiLayer;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

public final class SdkUiInitializer {
    public static final SdkUiInitializer INSTANCE = new SdkUiInitializer();
    public static BaseApiLayer apiLayer;
    public static PayUCheckoutProListener checkoutProListener;

    public BaseApiLayer getApiLayer() { return apiLayer; }

    public PayUCheckoutProListener getCheckoutProListener() { return checkoutProListener; }
}
