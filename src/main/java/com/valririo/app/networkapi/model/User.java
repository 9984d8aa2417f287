/*
 * Carries the user account payload from JSON: identity-status texts, an id number, a nested
 * current-user profile, a bank-details object and a deep link. Gson fills every public field by
 * its key; the class has no methods.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id_status_unverified")
    public String idStatusUnverified;
    @SerializedName("id_status_rejected")
    public String idStatusRejected;
    @SerializedName("id_status_verified")
    public String idStatusVerified;
    @SerializedName("id_number")
    public String idNumber;
    @SerializedName("current_user")
    public CurrentUser currentUser;
    /**
     * This top-level "active_user" is separate from CurrentUser.activeUser; each is filled from
     * its own level of the JSON.
     */
    @SerializedName("active_user")
    public String activeUser;
    @SerializedName("bank_details")
    public BankAccount bankDetails;
    @SerializedName("deeplink_url")
    public String deeplinkUrl;

    /**
     * Static nested, so Gson can create it without an outer User instance.
     */
    public static class CurrentUser{
        /**
         * The JSON key says profiled completed while the field says survey profile; the annotation
         * keeps the two tied.
         */
        @SerializedName("is_profiled_completed")
        public boolean isSurveyProfileCompleted;
        @SerializedName("city")
        public String city;
        @SerializedName("mobile_no_expire_msg")
        public String mobileNoExpiryMessage;
        @SerializedName("birth_date")
        public String birthDate;
        @SerializedName("claimed_cashback_limit_exceed")
        public String claimedCashbackLimitExceed;
        @SerializedName("email_changed")
        public String emailChanged;
        @SerializedName("image_url")
        public String imageUrl;
        /**
         * Flags such as mobileVerified and emailChanged are strings, not booleans, so callers
         * compare text rather than test a truth value.
         */
        @SerializedName("mobile_verified")
        public String mobileVerified;
        @SerializedName("id")
        public int id;
        @SerializedName("profile_rating")
        public int profileRating;
        @SerializedName("auth_provider")
        public String authProvider;
        @SerializedName("mobile_number")
        public String mobileNumber;
        @SerializedName("active_user")
        public String activeUser;
        @SerializedName("full_verified")
        public boolean fullVerified;
        @SerializedName("email")
        public String email;
        @SerializedName("active_mobile_number")
        public String activeMobileNumber;
        @SerializedName("name")
        public String name;
        @SerializedName("referral_code")
        public String referralCode;
        @SerializedName("state")
        public String state;
    }
}
