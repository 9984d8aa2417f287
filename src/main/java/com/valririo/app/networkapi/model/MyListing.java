/*
 * Maps a seller's listings response through Gson: totals, the status list, account flags and the
 * listed products as nested Products items. Products is Parcelable, so a single listing can be put
 * into an Intent or Bundle. Its writeToParcel and its Parcel constructor move the fields in one
 * shared order, and CREATOR lets Android rebuild it.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyListing {

    /**
     * total_count and total_listings are separate keys, and the code does not derive one from the
     * other.
     */
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName(value = "total_listings")
    public int totalListings;
    @SerializedName(value = "total_earnings")
    public String totalEarnings;
    @SerializedName(value = "total_sold")
    public int totalSold;
    @SerializedName(value = "products")
    public List<Products> productsList;
    @SerializedName(value = "active_user")
    public String activeUser;
    @SerializedName(value = "unread_notification_count")
    public int unreadNotificationCount;
    @SerializedName(value = "cart")
    public Cart cart;
    @SerializedName(value = "statuses")
    public ArrayList<String> statusList;
    @SerializedName(value = "full_verified")
    public boolean fullVerified;
    @SerializedName("app_rating_feedback")
    public String appRatingFeedback;

    /**
     * One listed product, with its store, prices, code, pin, dates and the canDelete and canEdit
     * flags.
     */
    public static class Products implements Parcelable {
        @SerializedName(value = "can_delete")
        public boolean canDelete;
        @SerializedName(value = "in_hand_price")
        public String inHandPrice;
        @SerializedName(value = "color_code")
        public String colorCode;
        @SerializedName(value = "can_edit")
        public boolean canEdit;

        @SerializedName(value = "id")
        public int id;
        @SerializedName(value = "slug")
        public String slug;
        @SerializedName(value = "mrp")
        public String mrp;
        @SerializedName(value = "nrp")
        public String nrp;
        @SerializedName(value = "status")
        public String status;
        @SerializedName(value = "type")
        public String type;
        @SerializedName(value = "store_name")
        public String storeName;
        @SerializedName(value = "store_slug")
        public String storeSlug;
        @SerializedName(value = "store_photo_url")
        public String storePhotoUrl;
        @SerializedName(value = "redemption_type")
        public String redemptionType;
        @SerializedName(value = "code")
        public String code;
        @SerializedName(value = "pin")
        public String pin;
        @SerializedName(value = "created_at")
        public String createdAt;
        @SerializedName(value = "expiry_date")
        public String expiryDate;

        /**
         * Gson builds instances through this no-argument constructor, while the Parcel constructor
         * below serves only Android.
         */
        public Products() {

        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Strings come first, then id, then the two flags, and the Parcel constructor reads in
            // this same order; a new field must be added at the same position in both methods, or
            // every later value is read into the wrong field.
            parcel.writeString(slug);
            parcel.writeString(mrp);
            parcel.writeString(nrp);
            parcel.writeString(status);
            parcel.writeString(type);
            parcel.writeString(storeName);
            parcel.writeString(storeSlug);
            parcel.writeString(storePhotoUrl);
            parcel.writeString(redemptionType);
            parcel.writeString(code);
            parcel.writeString(pin);
            parcel.writeString(createdAt);
            parcel.writeString(expiryDate);
            parcel.writeString(inHandPrice);
            parcel.writeString(colorCode);
            parcel.writeInt(id);
            // Booleans are written here as ints, 1 or 0, unlike the byte form KitDetail uses; the
            // constructor treats any non-zero int as true.
            parcel.writeInt(canDelete ? 1 : 0);
            parcel.writeInt(canEdit ? 1 : 0);
        }

        public Products(Parcel in) {
            slug = in.readString();
            mrp = in.readString();
            nrp = in.readString();
            status = in.readString();
            type = in.readString();
            storeName = in.readString();
            storeSlug = in.readString();
            storePhotoUrl = in.readString();
            redemptionType = in.readString();
            code = in.readString();
            pin = in.readString();
            createdAt = in.readString();
            expiryDate = in.readString();
            inHandPrice = in.readString();
            colorCode = in.readString();
            id = in.readInt();
            canDelete = in.readInt() != 0;
            canEdit = in.readInt() != 0;
        }


        /**
         * Android calls createFromParcel to rebuild a Products and newArray to allocate arrays of
         * them; both only delegate.
         */
        public static final Creator<Products> CREATOR = new Creator<Products>() {
            @Override
            public Products createFromParcel(Parcel parcel) {
                return new Products(parcel);
            }

            @Override
            public Products[] newArray(int i) {
                return new Products[i];
            }
        };
    }

}
