/*
 * Holds the active-user flag plus unread-notification and cart-quantity counts, filled by Gson and
 * passed through a Parcel. The write order of byte, int, int must match the read order in the
 * Parcel constructor.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserGlobalCounts implements Parcelable {

    @SerializedName("active_user")
    public boolean activeUser;
    @SerializedName("unread_notification_count")
    public int unreadNotificationCount;
    @SerializedName("cart_quantity_count")
    public int cartQuantityCount;

    /**
     * Public empty constructor for direct or reflective creation; counts start at 0 and the flag
     * at false.
     */
    public UserGlobalCounts() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.activeUser ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unreadNotificationCount);
        dest.writeInt(this.cartQuantityCount);
    }

    protected UserGlobalCounts(Parcel in) {
        // A nonzero byte means true, matching the 1 or 0 written above.
        this.activeUser = in.readByte() != 0;
        this.unreadNotificationCount = in.readInt();
        this.cartQuantityCount = in.readInt();
    }

    public static final Parcelable.Creator<UserGlobalCounts> CREATOR = new Parcelable.Creator<UserGlobalCounts>() {
        @Override
        public UserGlobalCounts createFromParcel(Parcel source) {
            return new UserGlobalCounts(source);
        }

        @Override
        public UserGlobalCounts[] newArray(int size) {
            return new UserGlobalCounts[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
