/*
 * Holds one referred user's record: name, image, sign-up time as a string, tracked and validated
 * totals as doubles, and whether they have transacted.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class ReferralTransaction {

    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("total_tracked")
    public double totalTracked;
    @SerializedName("signup_at")
    public String signUpAt;
    @SerializedName("total_validated")
    public double totalValidated;
    @SerializedName("transacted")
    public boolean transacted;
    @SerializedName("name")
    public String name;
    @SerializedName("referee_id")
    public String refereeId;
}
