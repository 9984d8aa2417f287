/*
 * One tracking step with a status flag, creation time, label and image, which Gson fills from JSON
 * and Parcel carries between Android components. writeToParcel and the Parcel constructor must
 * keep the same field order, or values land in the wrong fields.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Tracking implements Parcelable {
    @SerializedName("status")
    public boolean status;
    @SerializedName("created_at")

    public String createdAt;
    @SerializedName("label")

    public String label;
    @SerializedName("image_url")

    public String imageUrl;

    protected Tracking(Parcel in) {
        // Status travels as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        status = in.readByte() != 0;
        createdAt = in.readString();
        label = in.readString();
        imageUrl = in.readString();
    }

    public static final Creator<Tracking> CREATOR = new Creator<Tracking>() {
        @Override
        public Tracking createFromParcel(Parcel in) {
            return new Tracking(in);
        }

        @Override
        public Tracking[] newArray(int size) {
            return new Tracking[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(createdAt);
        dest.writeString(label);
        dest.writeString(imageUrl);
    }
}
