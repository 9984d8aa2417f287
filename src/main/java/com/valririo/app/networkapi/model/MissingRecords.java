/*
 * Holds one past record from a missing-cashback list: its creation time and its log id.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class MissingRecords {

    @SerializedName(value = "created_at")
    public long created_at;
    @SerializedName(value = "log_id")
    public int logId;

}
