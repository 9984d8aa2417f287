// Stand-in for PayU CheckoutPro's config holder (see com.payu.checkoutpro.PayUCheckoutPro).
package com.payu.checkoutpro.models;

import com.payu.base.models.CustomNote;
import com.payu.base.models.PaymentMode;

import java.util.ArrayList;
import java.util.HashMap;

public class PayUCheckoutProConfig {
    private String merchantName;
    private int merchantLogo;
    private long waitingTime;
    private int merchantResponseTimeout;
    private ArrayList<HashMap<String, String>> enforcePaymentList;
    private ArrayList<PaymentMode> paymentModesOrder;
    private ArrayList<CustomNote> customNoteDetails;

    public void setMerchantName(String merchantName) { this.merchantName = merchantName; }

    public void setMerchantLogo(int merchantLogo) { this.merchantLogo = merchantLogo; }

    public void setWaitingTime(long waitingTime) { this.waitingTime = waitingTime; }

    public void setMerchantResponseTimeout(int timeout) { this.merchantResponseTimeout = timeout; }

    public void setEnforcePaymentList(ArrayList<HashMap<String, String>> list) { this.enforcePaymentList = list; }

    public void setPaymentModesOrder(ArrayList<PaymentMode> order) { this.paymentModesOrder = order; }

    /**
     * Nothing in this stub sets customNoteDetails, so this always returns null.
     */
    public ArrayList<CustomNote> getCustomNoteDetails() { return customNoteDetails; }
}
