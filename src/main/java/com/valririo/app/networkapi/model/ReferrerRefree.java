/*
 * Holds referral terms and a share URL; the JSON key referral_detail maps to the double field
 * referrerDetail, while refree_detail stays a string.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class ReferrerRefree {

    @SerializedName("referrer_code")
    public String referrerCode;
    @SerializedName("referral_type")
    public String referralType;
    @SerializedName("referral_detail")
    public double referrerDetail;
    @SerializedName("refree_detail")
    public String refreeDetail;
    @SerializedName("share_url")
    public String shareUrl;
}
