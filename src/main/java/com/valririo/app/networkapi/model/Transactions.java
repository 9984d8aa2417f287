/*
 * Describes one transaction entry from JSON: store and category, amounts, payment mode, expiry and
 * bonus flags, and a nested record of stage dates. Values come only from Gson; the class has no
 * logic.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Transactions {

    @SerializedName("category")
    public String category;
    @SerializedName("status")
    public String status;
    @SerializedName("used_commission")
    public String usedCommission;
    @SerializedName("commission")
    public double commission;
    @SerializedName("sale_amount")
    public double saleAmount;
    /**
     * The JSON key is spelled "excepted" while the field says expected; Gson matches only the
     * literal key, so it must stay as written.
     */
    @SerializedName("excepted_payment_date")
    public String expectedPaymentDate;
    @SerializedName("expiry_date")
    public String expiryDate;
    @SerializedName("activity")
    public TransactionActivity activity;
    @SerializedName("transaction_type")
    public String transactionType;
    @SerializedName("store_name")
    public String storeName;
    @SerializedName("expired")
    public boolean expired;
    @SerializedName("bonus")
    public boolean bonus;
    @SerializedName("store_image_url")
    public String storeImageUrl;
    @SerializedName("mode_of_payment")
    public String modeOfPayment;
    @SerializedName("info")
    public String info;

    /**
     * Each stage date is kept as the raw string from JSON; nothing here parses it.
     */
    public static class TransactionActivity{
        @SerializedName("rejected")
        public String rejectedDate;
        @SerializedName("tracked")
        public String trackedDate;
        @SerializedName("validated")
        public String validatedDate;
        @SerializedName("expired")
        public String expired;
        @SerializedName("validate_estimate")
        public String validateEstimate;
    }
}
