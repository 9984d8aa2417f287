/*
 * Holds one coin transaction (title, description, a coin count and a type), read from JSON by Gson
 * and passed between components as a Parcelable. Because the count is a nullable Integer, the
 * parcel writes a presence byte before it, and the reader checks that byte before reading the int.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZingcoinTransaction implements Parcelable {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("zing_coin")
    @Expose
    private Integer zingCoin;
    @SerializedName("transaction_type")
    @Expose
    private String transactionType;

    protected ZingcoinTransaction(Parcel in) {
        title = in.readString();
        description = in.readString();
        // Byte 0 means the count was null and no int follows; otherwise an int follows. Example:
        // 25 is written as byte 1 then int 25, while null is a lone byte 0.
        if (in.readByte() == 0) {
            zingCoin = null;
        } else {
            zingCoin = in.readInt();
        }
        transactionType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        if (zingCoin == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(zingCoin);
        }
        dest.writeString(transactionType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ZingcoinTransaction> CREATOR = new Creator<ZingcoinTransaction>() {
        @Override
        public ZingcoinTransaction createFromParcel(Parcel in) {
            return new ZingcoinTransaction(in);
        }

        @Override
        public ZingcoinTransaction[] newArray(int size) {
            return new ZingcoinTransaction[size];
        }
    };

    /**
     * Returns null when the JSON or parcel carried no count.
     */
    public Integer getZingCoin() {
        return zingCoin;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
