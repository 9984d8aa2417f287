/*
 * Gson target for a store and product details response. Flags and counts sit at the top level,
 * while nested classes give the shapes of the product, voucher, provider rules, fee tiers and
 * related products. Fields without an annotation are matched by Gson under its naming policy or
 * set by other code. Absent keys leave nulls, zeros or false.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SellerStoreDetails {

    @SerializedName("cart_quantity_count")
    public String cartQuantityCount;


    @SerializedName("product")
    public Product product;

    @SerializedName("store")
    public Store store;

    @SerializedName("voucher")
    public Voucher voucher;

    @SerializedName("unread_notification_count")
    public int unreadNotificationCount;

    @SerializedName("mobile_verified")
    public boolean mobileVerified;

    @SerializedName("mobile_number")
    public String mobileNumber;

    @SerializedName("meta_title")
    public String metaTitle;

    @SerializedName("meta_description")
    public String metaDescription;

    @SerializedName("active_user")
    public String activeUser;

    @SerializedName("active_mobile_number")
    public boolean activeMobileNumber;

    @SerializedName("store_provider_detail")
    public StoreProviderDetail storeProviderDetail;


    @SerializedName("related_products")
    public ArrayList<RelatedProducts> relatedProducts;

    @SerializedName("app_rating_feedback")
    public String appRatingFeedback;

    @SerializedName("processing_fee_applied")
    public double processingFeeApplied;

    @SerializedName("full_profile_verified")
    public boolean fullProfileVerified;

    @SerializedName("terms")
    public String terms;

    /**
     * Three lists of the same ProcessingFee shape come from separate keys; this class does not
     * choose between them, so a caller must pick the list it needs.
     */
    @SerializedName("processing_fee")
    public ArrayList<ProcessingFee> processingFee;

    @SerializedName("verfied_processing_fee")
    public ArrayList<ProcessingFee> verfiedProcessingFee;


    @SerializedName("non_verified_processing_fee")
    public ArrayList<ProcessingFee> nonVerifiedProcessingFee;

    @SerializedName("redirect")
    public String redirect;

    @SerializedName("editable_columns")
    public ArrayList<String> editableColumns;

    @SerializedName("cart")
    public Cart cart;

    @SerializedName("deeplink_url")
    public String deeplinkUrl;

    @SerializedName("web_url")
    public String webUrl;

    /**
     * Has no annotation, so Gson fills it only if the JSON has a key matching the field name under
     * the active naming policy; otherwise it is null unless set in code.
     */
    public String estimatedTime;

    /**
     * The pin and code length limits are plain ints, so a missing key reads as 0, which callers
     * cannot tell apart from a 0 the server actually sent.
     */
    public static class StoreProviderDetail{

        @SerializedName("pin_help_text")
        public String pinHelpText;

        @SerializedName("min_discount")
        public double minDiscount;

        @SerializedName("expiry_days")
        public int expiryDays;

        @SerializedName("pin_required")
        public boolean pinRequired;

        @SerializedName("card_main_text")
        public String cardMainText;

        @SerializedName("pin_main_text")
        public String pinMainText;

        @SerializedName("pin_length_min")
        public int pinLengthMin;

        @SerializedName("code_length_max")
        public int codeLengthMax;

        @SerializedName("pin_length_max")
        public int pinLengthMax;

        @SerializedName("code_length_min")
        public int codeLengthMin;

        @SerializedName("card_help_text")
        public String cardHelpText;
        /**
         * Unlike the primitives above, these boxed Booleans stay null when not filled, so callers
         * need a null check before unboxing them in a condition.
         */
        public Boolean travelCategoriesRequired;
        public Boolean minRedemptionValRequired;


    }

    /**
     * redemptionType, minRedemptionValue and travelCategories carry no annotation and depend on
     * Gson's field naming.
     */
    public static class Product{

        @SerializedName("mrp")
        public String mrp;

        @SerializedName("nrp")
        public String nrp;


        @SerializedName("status")
        public String status;

        @SerializedName("comment")
        public String comment;


        @SerializedName("slug")
        public String slug;
        public String redemptionType;
        public String minRedemptionValue;
        public List<String> travelCategories;

    }

    public static class Voucher{
        @SerializedName("code")
        public String code;
        @SerializedName("pin")
        public String pin;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("expiry_date")
        public String expiryDate;
    }

    /**
     * One fee tier: range takes a JSON integer array of any length, and cashbackPercent is an int,
     * so Gson rejects a fractional value in that key instead of rounding it.
     */
    public static class ProcessingFee {
        @SerializedName("range")
        public ArrayList<Integer> range;

        @SerializedName("cashback_percent")
        public int cashbackPercent;

    }

    public static class RelatedProducts{
        @SerializedName("cashback")
        public double cashback;

        @SerializedName("mrp")
        public String mrp;

        @SerializedName("cashback_type")
        public String cashbackType;

    }
}
