/*
 * Holds one transaction record: time, description, id, amount, balance and type, all as Strings.
 * The record is bound from JSON and can be passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel move the six fields in one fixed order, and the getters
 * only return them.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PCTransactions implements Parcelable {

    /**
     * Reads the six Strings in exactly the order writeToParcel writes them. Swapping any two reads
     * would shift values, for example putting the description into transactionTime.
     */
    protected PCTransactions(Parcel in) {
        transactionTime = in.readString();
        description = in.readString();
        transactionId = in.readString();
        amount = in.readString();
        balance = in.readString();
        transactionType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionTime);
        dest.writeString(description);
        dest.writeString(transactionId);
        dest.writeString(amount);
        dest.writeString(balance);
        dest.writeString(transactionType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only Strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<PCTransactions> CREATOR = new Creator<PCTransactions>() {
        public PCTransactions createFromParcel(Parcel parcel) {
            return new PCTransactions(parcel);
        }

        public PCTransactions[] newArray(int size) {
            return new PCTransactions[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getDescription() {
        return description;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getTransactionType() {
        return transactionType;
    }

    @Expose @SerializedName("transaction_time") private String transactionTime;
    @Expose @SerializedName("description") private String description;
    @Expose @SerializedName("transaction_id") private String transactionId;
    @Expose @SerializedName("amount") private String amount;
    @Expose @SerializedName("balance") private String balance;
    @Expose @SerializedName("transaction_type") private String transactionType;
}
