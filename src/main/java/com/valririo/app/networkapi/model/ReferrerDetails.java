/*
 * Sums up a referrer's results: counts of referees and transactions as ints, and tracked and
 * validated earnings as doubles.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class ReferrerDetails {

    @SerializedName("total_refree")
    public int totalRefree;
    @SerializedName("total_transaction")
    public int totalTransaction;
    @SerializedName("tracked_earnings")
    public double trackedEarnings;
    @SerializedName("validated_earnings")
    public double validatedEanings;
}
