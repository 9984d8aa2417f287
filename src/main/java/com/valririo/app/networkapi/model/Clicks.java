/*
 * One recorded store click from JSON, with date and time kept as separate Strings, a ticket flag,
 * and whether missing cashback can be reported.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Clicks {
    @SerializedName("id")
    public int id;
    @SerializedName("store_name")
    public String storeName;
    @SerializedName("date")
    public String date;
    @SerializedName("time")
    public String time;
    @SerializedName("domain")
    public String domain;
    @SerializedName("ticket")
    public boolean ticket;
    @SerializedName("can_report_missing_cashback")
    public boolean canReportMissingCashback;
}
