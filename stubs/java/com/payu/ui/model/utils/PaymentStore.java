// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.model.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.payu.ui.model.models.RenderModel;

public final class PaymentStore {
    public static final PaymentStore INSTANCE = new PaymentStore();
    public static String savedCardBin;
    public static String alternateFlowBin;

    public boolean isOnline(Context context) { return true; }

    public void showMessage(String message, int iconRes, Activity activity) {
    }

    public void render(Activity activity, View rootLayout, View anchorView, RenderModel renderModel) {
    }
}
