/*
 * Reads an order result: the order's id, total and coupon under the order key, and the purchased
 * products under the products key.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderResponse {

    public class ProductInfo {
        @SerializedName("id")
        public String productId;

        @SerializedName("name")
        public String productName;

        /**
         * mrp is parsed to a double, while OrderInfo keeps total_amount as a String, so comparing
         * the two needs a parse first.
         */
        @SerializedName("mrp")
        public double amount;

        @SerializedName("quantity")
        public int quantity;

        @SerializedName("is_gb")
        public boolean isGb;

    }

    @SerializedName("order")
    public OrderInfo order;

    public class OrderInfo {

        @SerializedName("id")
        public String orderId;

        @SerializedName("total_amount")
        public String totalAmount;

        @SerializedName("coupon_code")
        public String couponCode;
    }

    /**
     * The products key holds ProductInfo entries and is null when the payload omits it.
     */
    @SerializedName("products")
    public ArrayList<ProductInfo> productArrayList;

}
