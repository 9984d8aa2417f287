/*
 * Kit details, status strings and three existence flags are parsed from JSON by Gson, and the
 * object can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle fields in the same order, since a Parcel carries no field names, and
 * CREATOR is how the platform rebuilds the object.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllKitResponse implements Parcelable {

    @Expose
    @SerializedName("kit_details")
    private List<KitDetail> kitDetails = null;
    @Expose
    @SerializedName("statuses")
    private List<String> statuses = null;
    /**
     * Filled from gift_kit_exists and read through isGiftKitExists; the field name is spelled
     * differently from its getter.
     */
    @Expose
    @SerializedName("gift_kit_exists")
    private boolean isGIftKitExists;

    @Expose
    @SerializedName("reloadable_kit_exists")
    private boolean isReloadableKitExists;

    @Expose
    @SerializedName("both_kit_exists")
    private boolean isBothKitExists;

    public List<KitDetail> getKitDetails() {
        return kitDetails;
    }

    public List<String> getStatuses() {
        return statuses;
    }

    public boolean isGiftKitExists() {
        return isGIftKitExists;
    }

    public boolean isReloadableKitExists() {
        return isReloadableKitExists;
    }

    public boolean isBothKitExists() {
        return isBothKitExists;
    }
    public AllKitResponse() {
    }

    /**
     * Reads back in writeToParcel's order: kit list, status list, then the three flags as one byte
     * each, where any nonzero byte means true.
     */
    protected AllKitResponse(Parcel in) {
        kitDetails = in.createTypedArrayList(KitDetail.CREATOR);
        statuses = in.createStringArrayList();
        isGIftKitExists = in.readByte() != 0;
        isReloadableKitExists = in.readByte() != 0;
        isBothKitExists = in.readByte() != 0;
    }

    public static final Creator<AllKitResponse> CREATOR = new Creator<AllKitResponse>() {
        @Override
        public AllKitResponse createFromParcel(Parcel in) {
            return new AllKitResponse(in);
        }

        @Override
        public AllKitResponse[] newArray(int size) {
            return new AllKitResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records each KitDetail through its own writeToParcel, so reading it back
        // needs KitDetail.CREATOR.
        dest.writeTypedList(kitDetails);
        dest.writeStringList(statuses);
        dest.writeByte((byte) (isGIftKitExists ? 1 : 0));
        dest.writeByte((byte) (isReloadableKitExists ? 1 : 0));
        dest.writeByte((byte) (isBothKitExists ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
