/*
 * Holds one purchased product from an order as Gson parses it, with its image, price, cashback
 * earned, quantity, and the order and order-detail ids as longs.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class MyProduct {

    @SerializedName(value = "image_url")
    public String imageUrl;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "mrp")
    public String mrp;

    @SerializedName(value = "cashback_earned")
    public String cashbackEarned;

    @SerializedName(value = "delivery_note")
    public String deliveryNote;

    @SerializedName(value = "quantity")
    public int quantity;
    @SerializedName(value = "order_id")
    public long orderId;
    @SerializedName(value = "order_detail_id")
    public long orderDetailId;
}
