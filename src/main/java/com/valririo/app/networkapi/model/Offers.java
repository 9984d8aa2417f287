/*
 * Carries one offer's store, link, coupon, terms, tracking flags and expiry details from JSON. It
 * implements Serializable so the whole object can be passed on, and every field is a primitive or
 * a String.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Offers implements Serializable {
    @SerializedName("id")
    public int offerId;
    @SerializedName("payout")
    public String payout;
    @SerializedName("store_slug")
    public String storeSlug;
    @SerializedName("store_name")
    public String storeName;
    @SerializedName("store_logo_url")
    public String storeLogoUrl;
    @SerializedName("store_image_url")
    public String storeImageUrl;
    @SerializedName("url")
    public String url;
    @SerializedName("image_url")
    public String imageUrl;
    /**
     * expiry_date is held as a long, while expiry_date_in_words keeps the display text, so the two
     * values arrive independently.
     */
    @SerializedName("expiry_date")
    public long expiryDate;
    @SerializedName("expiry_date_in_words")
    public String expiryText;
    @SerializedName("coupon_code")
    public String couponCode;
    @SerializedName("terms")
    public String terms;
    @SerializedName("app_tracking")
    public boolean isAppTracking;
    @SerializedName("mobile_tracking")
    public boolean isMobileTracking;
    @SerializedName("description")
    public String description;
    @SerializedName("title")
    public String title;
    public String discountInfo;
    public boolean isExpanded;
    @SerializedName("store")
    public String store;
    @SerializedName("reward_store")
    public boolean rewardType;
}
