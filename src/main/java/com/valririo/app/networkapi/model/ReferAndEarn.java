/*
 * Carries a refer-and-earn response from Gson: referral code and links, display texts and banner
 * image, friend and bonus counts, a nested Cart, and cart and notification counters.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class ReferAndEarn {

    @SerializedName("referral_code")
    public String referralCode;
    @SerializedName("description")
    public String description;
    @SerializedName("join")
    public String join;
    @SerializedName("invite_friend_text")
    public String invite_friend_text;
    /**
     * Declared as int, so a fractional value under this key makes Gson fail to parse the response.
     */
    @SerializedName("total_bonus_amount")
    public int totalBonusAmount;
    @SerializedName("deeplink_url")
    public String deeplinkUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("meta_title")
    public String metaTitle;
    @SerializedName("cart")
    public Cart cart;
    @SerializedName("active_user")
    public String activeUser;
    @SerializedName("app_rating_feedback")
    public String appRatingFeedback;
    @SerializedName("earn")
    public String earn;
    @SerializedName("share")
    public String share;
    @SerializedName("web_url")
    public String webUrl;
    @SerializedName("referral_link")
    public String referralLink;
    @SerializedName("total_friends_joined")
    public int totalFriendsJoined;
    @SerializedName("meta_description")
    public String metaDescription;
    @SerializedName("shop")
    public String shop;
    @SerializedName("banner_image")
    public String bannerImage;
    /**
     * Arrives as a string, while unread_notification_count below is an int.
     */
    @SerializedName("cart_quantity_count")
    public String cartQuantityCount;
    @SerializedName("unread_notification_count")
    public int unreadNotificationCount;
}
