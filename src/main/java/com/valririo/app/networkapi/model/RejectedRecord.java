/*
 * Holds one rejected transaction: an int id, the store name, the status date as a string, and the
 * sale amount and commission as doubles.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class RejectedRecord {

    @SerializedName("status_date")
    public String statusDate;
    @SerializedName("commission")
    public double commission;
    @SerializedName("id")
    public int id;
    @SerializedName("store_name")
    public String storeName;
    @SerializedName("sale_amount")
    public double saleAmount;
}
