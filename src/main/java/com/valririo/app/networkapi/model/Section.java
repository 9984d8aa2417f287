package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Groups one typed block of content with a title and background image, holding whichever lists of
 * offers, stores, products or gift cards the JSON provides; gift cards reuse the Store type.
 */
public class Section {
    @SerializedName("type")
    public String type;
    @SerializedName("bg_image_url")
    public String bgImageUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("offers")
    public List<Offers> offers;
    @SerializedName("stores")
    public List<Store> stores;
    @SerializedName("products")
    public List<Products> products;
    @SerializedName("gift_cards")
    public List<Store> giftCards;

    /**
     * Returns type alone, which is null when the JSON has no type key.
     */
    @Override
    public String toString() {
        return type;
    }
}
