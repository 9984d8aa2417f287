/*
 * Limits for a value parsed from JSON: maximum, minimum and length, all kept as Strings, so
 * callers must parse them before comparing them as numbers. As a Parcelable, it writes the three
 * Strings in a fixed order that the Parcel constructor reads back in the same order.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExtraInfo implements Parcelable {



    @com.google.gson.annotations.Expose
    @SerializedName("maximum_value")
    private String maximumValue;
    @com.google.gson.annotations.Expose
    @SerializedName("minimum_value")
    private String minimumValue;
    @com.google.gson.annotations.Expose
    @SerializedName("length")
    private String length;

    public String getLength() {
        return length;
    }

    public String getMaximumValue() {
        return maximumValue;
    }

    public String getMinimumValue() {
        return minimumValue;
    }
    public ExtraInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is maximum, minimum, length; the Parcel constructor must read in exactly this
        // order, since a Parcel carries no names.
        dest.writeString(this.maximumValue);
        dest.writeString(this.minimumValue);
        dest.writeString(this.length);
    }

    protected ExtraInfo(Parcel in) {
        this.maximumValue = in.readString();
        this.minimumValue = in.readString();
        this.length = in.readString();
    }

    /**
     * Platform hook that rebuilds an ExtraInfo through the Parcel constructor.
     */
    public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel source) {
            return new ExtraInfo(source);
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
