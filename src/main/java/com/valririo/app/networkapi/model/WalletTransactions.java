/*
 * Holds one wallet entry's cashback text and expiry date, both as raw JSON strings.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class WalletTransactions {

    @SerializedName("cashback")
    public String cashback;
    @SerializedName("expiry_date")
    public String expiryDate;

}
