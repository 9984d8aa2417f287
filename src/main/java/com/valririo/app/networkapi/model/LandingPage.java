/*
 * Maps the JSON body of a landing-page response through Gson: top-level fields such as the cart,
 * the notification count and the page meta text, plus two nested lists whose items are the static
 * RecentlySoldProduct and Reviews classes. Keys absent from the JSON leave their field at the Java
 * default, which is null for objects and 0 or false for primitives.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LandingPage {
    @SerializedName(value = "deeplink_url")
    public String deeplinkUrl;
    @SerializedName(value = "recently_sold_products")
    public List<RecentlySoldProduct> recentlySoldProducts;
    @SerializedName(value = "cart")
    public Cart cart;
    @SerializedName(value = "active_user")
    public String activeUser;
    @SerializedName(value = "meta_title")
    public String metaTitle;
    @SerializedName(value = "meta_description")
    public String metaDescription;
    @SerializedName(value = "web_url")
    public String webUrl;
    @SerializedName(value = "unread_notification_count")
    public int unreadNotificationCount;
    /**
     * The JSON key content is read into a field named details.
     */
    @SerializedName(value = "content")
    public String details;
    @SerializedName("app_rating_feedback")
    public String appRatingFeedback;
    @SerializedName("reviews")
    public List<Reviews> reviewsList;
    @SerializedName("c2c_invite")
    public boolean c2cInvite;

    public static class RecentlySoldProduct {

        /**
         * The key store_name fills name and store_slug fills slug, so these Java names drop the
         * store prefix that the keys carry.
         */
        @SerializedName(value = "store_name")
        public String name;
        @SerializedName(value = "cashback")
        public String cashback;
        @SerializedName(value = "mrp")
        public String mrp;
        @SerializedName(value = "nrp")
        public String nrp;
        @SerializedName(value = "store_slug")
        public String slug;
        @SerializedName(value = "photo_url_new")
        public String photoUrlNew;
        @SerializedName(value = "store_monochrome_photo_url")
        public String monochromePhotoUrl;
        @SerializedName(value = "store_color_code")
        public String colorCode;

    }

    public static class Reviews {
        @SerializedName("name")
        public String name;
        @SerializedName("image")
        public String image;
        @SerializedName("review")
        public String review;
    }
}
