/*
 * Gson model of one bank account. Every field is a String, including id and the status, claimed
 * and deletion flags, so code reading them must compare text rather than numbers or booleans.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class BankAccount {
    @SerializedName("id")
    public String id;
    @SerializedName("account_number")
    public String accountNumber;
    @SerializedName("account_holder_name")
    public String accountHolderName;
    @SerializedName("ifsc_code")
    public String ifscCode;
    @SerializedName("bank_name")
    public String bankName;
    @SerializedName("bank_address")
    public String bankAddress;
    @SerializedName("status")
    public String status;
    @SerializedName("bank_status")
    public String bankStatus;
    @SerializedName("claimed")
    public String claimed;
    @SerializedName("can_delete_bank_account")
    public String canDeleteBank;



}
