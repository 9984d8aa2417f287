/*
 * Plain data holder that the Firebase Realtime Database client fills from snake_case keys through
 * @PropertyName. It defines no equals or hashCode, so two instances compare by reference.
 */
package com.valririo.app.dotd.model;

import com.google.firebase.database.PropertyName;

/**
 * Order detail entry read from Firebase.
 */
public class OrderDetail {

    @PropertyName("order_detail_activity_id")
    public long orderDetailActivityId;
    @PropertyName("buyer_id")
    public int buyerId;
    @PropertyName("buyer_name")
    public String buyerName;
    @PropertyName("photo_url")
    public String photoUrl;
    @PropertyName("is_free")
    public boolean isFree;
    @PropertyName("updated_at")
    public long updatedAt;
    @PropertyName("amount")
    public double amount;
}
