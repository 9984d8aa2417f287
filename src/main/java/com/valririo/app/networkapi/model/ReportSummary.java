/*
 * Summarises a user's report: redeemed, bonus, non-bonus, tracked and monthly expiring totals as
 * strings, a profile message with an int rating, and flags for mobile status and cashback claims.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class ReportSummary {

    @SerializedName("total_redeemed")
    public String totalRedeemed;
    @SerializedName("total_bonus")
    public String totalBonus;
    @SerializedName("total_non_bonus")
    public String totalNonBonus;
    @SerializedName("total_tracked")
    public String totalTracked;
    @SerializedName("monthly_expiring_amount")
    public String monthlyExpiringAmount;
    @SerializedName("profile_status_message")
    public String profileStatusMessage;
    @SerializedName("profile_rating")
    public int profileRating;
    @SerializedName("active_mobile_number")
    public boolean activeMobileNumber;
    @SerializedName("mobile_verified")
    public boolean mobileVerified;
    /**
     * This flag and can_claim are primitive booleans, so both read as false when the JSON omits
     * them.
     */
    @SerializedName("claimed_cashback_limit_exceed")
    public boolean claimedCashbackLimitExceed;
    @SerializedName("can_claim")
    public boolean canClaim;
    @SerializedName("mobile_number")
    public String mobileNumber;
}
