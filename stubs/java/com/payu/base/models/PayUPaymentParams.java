// Stand-in for PayU's payment parameters (see com.payu.checkoutpro.PayUCheckoutPro).
package com.payu.base.models;

import java.util.HashMap;

public class PayUPaymentParams {
    public String amount, productInfo, key, phone, transactionId, firstName, email, surl, furl, userCredential;
    public boolean isProduction;
    public HashMap<String, Object> additionalParams;

    public String getAmount() { return amount; }

    public static class Builder {
        private final PayUPaymentParams params = new PayUPaymentParams();

        public Builder setAmount(String v) { params.amount = v; return this; }
        public Builder setIsProduction(boolean v) { params.isProduction = v; return this; }
        public Builder setProductInfo(String v) { params.productInfo = v; return this; }
        public Builder setKey(String v) { params.key = v; return this; }
        public Builder setPhone(String v) { params.phone = v; return this; }
        public Builder setTransactionId(String v) { params.transactionId = v; return this; }
        public Builder setFirstName(String v) { params.firstName = v; return this; }
        public Builder setEmail(String v) { params.email = v; return this; }
        public Builder setSurl(String v) { params.surl = v; return this; }
        public Builder setFurl(String v) { params.furl = v; return this; }
        public Builder setUserCredential(String v) { params.userCredential = v; return this; }
        public Builder setAdditionalParams(HashMap<String, Object> v) { params.additionalParams = v; return this; }
        /**
         * Returns the one object this Builder fills rather than a fresh copy, so setters called
         * after build, or a second build, change that same object.
         */
        public PayUPaymentParams build() { return params; }
    }
}
