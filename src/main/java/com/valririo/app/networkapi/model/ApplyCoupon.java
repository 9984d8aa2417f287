/*
 * Result of applying a coupon as parsed from JSON: success and error texts, three money amounts as
 * doubles, terms text and a nested Wallet object.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class ApplyCoupon {
    @SerializedName("success")
    public String success;
    @SerializedName("errors")
    public String errors;
    @SerializedName("effective_price")
    public double effectivePrice;
    @SerializedName("direct_discount")
    public double directDiscount;
    @SerializedName("cashback")
    public double cashback;
    @SerializedName("wallet")
    public Wallet wallet;
    @SerializedName("terms")
    public String terms;
}
