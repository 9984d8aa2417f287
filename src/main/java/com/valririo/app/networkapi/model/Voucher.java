/*
 * Describes one voucher or gift-card product with store, pricing, redemption, order and gift
 * details, filled by Gson from JSON. Two vouchers are equal when their product ids match ignoring
 * case, and hashCode is built to agree with that, so sets and maps treat such vouchers as one
 * entry.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Voucher {

    @SerializedName("store_slug")
    public String storeSlug;
    @SerializedName("woohoo_amazon_provider")
    public boolean woohooAmazonProvider;
    @SerializedName("redemption_type")
    public String redemptionType;
    @SerializedName("is_disputed")
    public boolean isDisputed;
    @SerializedName("cashback_type")
    public String cashbackType;
    @SerializedName("cashback_earned")
    public String cashbackEarned;
    @SerializedName("voucher_pin")
    public String voucherPin;
    @SerializedName("validity")
    public String productValidity;
    @SerializedName("where_to_redeem")
    public String productWhereToRedeem;
    @SerializedName("is_redeemed")
    public boolean isRedeemed;
    @SerializedName("order_detail_id")
    public long orderDetailId;
    @SerializedName("order_id")
    public long orderId;
    @SerializedName("cashback")
    public String cashback;
    @SerializedName("store_name")
    public String storeName;
    @SerializedName("amount")
    public String amount;
    @SerializedName("is_gift")
    public boolean isGift;
    @SerializedName("label")
    public String label;
    @SerializedName("price")
    public String price;
    @SerializedName("delivery_note")
    public String deliveryNote;
    @SerializedName("exceed_order_msg")
    public String exceedOrderMsg;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("description")
    public String description;
    @SerializedName("is_reloadable_prepaid_card")
    public boolean isReloadablePrepaidCard;
    @SerializedName("order_success")
    public boolean orderSuccess;
    @SerializedName("photo_url_new")
    public String photoUrlNew;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("is_prepaid_card")
    public boolean isPrepaidCard;
    @SerializedName("expiry_date")
    public String expiryDate;
    @SerializedName("mrp")
    public String mrp;
    @SerializedName("store_logo")
    public String storeLogo;
    @SerializedName("terms")
    public String productTerms;
    @SerializedName("offer_detail")
    public String productOfferDetail;
    @SerializedName("how_to_redeem")
    public String productHowToRedeem;
    @SerializedName("woohoo_provider")
    public boolean woohooProvider;
    @SerializedName("in_stock")
    public boolean inStock;
    @SerializedName("voucher_code")
    public String voucherCode;
    @SerializedName("status")
    public String status;
    @SerializedName("store_image_url")
    public String storeImageUrl;
    public boolean inFeatured;      //This is a user defined field
    public String url;              //This is a user defined field
    @SerializedName("color_code")
    public String colorCode;
    /**
     * Reuses the gift-recipient type nested in Orders.
     */
    @SerializedName("gift_recipient")
    public Orders.GiftRecipient giftRecipient;

    /**
     * Compares only productId with equalsIgnoreCase; every other field is ignored, so "AB12" and
     * "ab12" match even if prices differ.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Voucher && productId.equalsIgnoreCase(((Voucher) obj).productId);
    }

    /**
     * Uppercases then lowercases each character, the same fold equalsIgnoreCase applies, so ids
     * equal ignoring case share one hash. Example: "Ab" gives 31*97+98 = 3105, and so does "aB". A
     * null id hashes to 0.
     */
    @Override
    public int hashCode() {
        if (productId == null) {
            return 0;
        }
        int h = 0;
        // Uses the same 31-multiplier recurrence as String.hashCode, applied to the folded
        // characters.
        for (int i = 0; i < productId.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(productId.charAt(i)));
        }
        return h;
    }
}
