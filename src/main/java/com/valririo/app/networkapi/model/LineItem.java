/*
 * Represents one line of a cart or order as parsed by Gson, holding store, product, price,
 * cashback, redemption text and stock flags. Identity rests on productId alone: equals and
 * hashCode both read only that field, so collections treat two items for the same product as one.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class LineItem {

    @SerializedName(value = "store_name")
    public String storeName;
    @SerializedName(value = "store_slug")
    public String storeSlug;
    @SerializedName(value = "store_image_url")
    public String storeImageUrl;
    @SerializedName(value = "amount")
    public String amount;
    @SerializedName(value = "cashback")
    public double cashback;
    @SerializedName(value = "validity")
    public String validity;
    @SerializedName(value = "mrp")
    public String mrp;
    @SerializedName(value = "product_name")
    public String productName;
    @SerializedName(value = "where_to_redeem")
    public String whereToRedeem;
    @SerializedName(value = "how_to_redeem")
    public String howToRedeem;
    @SerializedName(value = "delivery_note")
    public String deliveryNote;
    @SerializedName(value = "photo_url_new")
    public String photoUrlNew;
    @SerializedName(value = "total_product")
    public int totalProduct;
    @SerializedName(value = "product_id")
    public int productId;

    @SerializedName(value = "redemption_type")
    public String redemptionType;
    @SerializedName(value = "cashback_type")
    public String cashbackType;
    @SerializedName(value = "cashback_rupees")
    public double cashbackRupees;
    @SerializedName(value = "in_stock")
    public boolean inStock;
    @SerializedName(value = "c2c")
    public boolean c2c;
    @SerializedName(value = "offers")
    public StoreOffers offers;
    @SerializedName(value = "offer_detail")
    public String offerDetail;
    @SerializedName(value = "is_gb")
    public boolean isGb;

    /**
     * Two items with the same productId are equal even if amount, cashback or any other field
     * differs, and a null or non-LineItem argument fails the instanceof check and returns false.
     * For example, items with productId 42 and amounts 500 and 1000 compare equal, and a HashSet
     * keeps only the first one added.
     */
    @Override
    public boolean equals(Object ob) {
        if (!(ob instanceof LineItem)) {
            return false;
        }
        LineItem item = (LineItem) ob;
        return productId == item.productId;
    }

    @Override
    public int hashCode() {
        // Returns productId itself, which keeps hashCode consistent with equals.
        return productId;
    }

    public JsonObject surcharges;
    public String saveSurchargeText;
    @SerializedName(value = "color_code")
    public String colorCode;
    @SerializedName(value = "name_color_code")
    public String nameColorCode;

}
