/*
 * One invoice entry as received; the amount and both dates stay raw strings, so any parsing or
 * formatting is left to callers.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Invoices {
    @SerializedName("description")
    public String description;
    @SerializedName("amount")
    public String amount;
    @SerializedName("payment_date")
    public String paymentDate;
    @SerializedName("status")
    public String status;
    @SerializedName("expected_date")
    public String expectedDate;
}
