/*
 * Holds one answer choice and whether it is selected. It is readable from JSON and can be passed
 * between Android components as a Parcelable.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Option implements Parcelable {

    @Expose @SerializedName(value = "answer") private String answer;
    private boolean isSelected;

    public Option() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer);
        // Writes 1 for selected and 0 otherwise. The Parcel constructor must read answer first and
        // then this byte, in the same order.
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Option(Parcel in) {
        answer = in.readString();
        // Any non-zero byte reads back as true, so a written 1 restores the selected state.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        public Option createFromParcel(Parcel parcel) {
            return new Option(parcel);
        }

        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    public String getAnswer() {
        return answer;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
