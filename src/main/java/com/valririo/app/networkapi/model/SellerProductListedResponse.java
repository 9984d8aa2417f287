/*
 * Gson target for a JSON object with store, product and voucher members; the nested Voucher and
 * Product classes give the shape of the last two, and a member absent from the JSON stays null.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class SellerProductListedResponse {

    @SerializedName("store")
    public Store store;

    @SerializedName("product")
    public Product product;

    @SerializedName("voucher")
    public Voucher voucher;

    public static class Voucher{
        @SerializedName("code")
        public String code;
        @SerializedName("pin")
        public String pin;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("expiry_date")
        public String expiryDate;
    }

    /**
     * This is a different class from the Product nested in SellerStoreDetails; inside this file
     * the simple name Product means this nested one.
     */
    public static class Product{
        @SerializedName("estimated_time")
        public String estimatedTime;

        @SerializedName("mrp")
        public String mrp;

        @SerializedName("can_edit")
        public boolean canEdit;

        @SerializedName("nrp")
        public String nrp;

        @SerializedName("status")
        public String status;

        @SerializedName("redemption_type")
        public String redemptionType;

        @SerializedName("slug")
        public String slug;

        @SerializedName("comment")
        public String comment;
    }
}
