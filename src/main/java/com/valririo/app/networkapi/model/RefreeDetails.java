/*
 * Describes a referral from the referred user's side: the referrer's name, the referral type, the
 * referral, validated and claim amounts as doubles, a claimed flag, and a list of SeoFaq entries.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RefreeDetails {

    @SerializedName("referrer_name")
    public String referrerName;
    @SerializedName("referral_type")
    public String referralType;
    @SerializedName("referral_amount")
    public double referralAmount;
    @SerializedName("validated_amount")
    public double validatedAmount;
    @SerializedName("claimed")
    public boolean claimed;
    @SerializedName("claim_amount")
    public double claimAmount;
    @SerializedName("seo_faqs")
    public List<SeoFaq> seoFaqs;
}
