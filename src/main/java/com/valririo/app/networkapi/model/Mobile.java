/*
 * Holds a user's mobile number state as Gson parses it from a response.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Mobile {

    @SerializedName(value = "mobile_number")
    public String mobileNumber;
    /**
     * Kept as a String, not a boolean, so it carries whatever text the server sends;
     * userDocVerified below is a real boolean.
     */
    @SerializedName(value = "mobile_verified")
    public String mobileVerified;
    @SerializedName(value = "claimed_cashback_limit_exceed")
    public String claimedCashbackLimitExceed;
    @SerializedName(value = "mobile_no_expire_msg")
    public String mobileNoExpireMsg;
    @SerializedName(value = "active_user")
    public String activeUser;
    @SerializedName("user_doc_verified")
    public boolean userDocVerified;

}
