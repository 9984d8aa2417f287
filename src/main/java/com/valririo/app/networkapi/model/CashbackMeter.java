/*
 * Cashback summary from JSON: earned and paid totals as doubles, the count bought as an int, a
 * free flag and a referral code.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class CashbackMeter {
    @SerializedName("total_earning")
    public double totalEarning;
    @SerializedName("total_bought")
    public int totalBought;
    @SerializedName("total_paid")
    public double totalPaid;
    @SerializedName("is_free")
    public boolean isFree;
    @SerializedName("referral_code")
    public String referralCode;
}
