/*
 * Holds the result of a link request: the link to open, the link to share, two tracking flags,
 * store details, an active-user flag and an optional parsed Domain. GetLink is Parcelable so it
 * can pass between Android components. Its parcel carries every top-level field except domain, so
 * a copy rebuilt from a parcel always has a null domain.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetLink implements Parcelable {

    /**
     * Parts of a URL as sent under the "domain" key. This class is not Parcelable, and GetLink
     * does not write it into the parcel.
     */
    public static class Domain {

        @SerializedName("domain")
        public String domain;
        @SerializedName("host")
        public String host;
        @SerializedName("public_suffix")
        public String publicSuffix;
        @SerializedName("subdomain")
        public String subdomain;
        @SerializedName("path")
        public String path;
        @SerializedName("scheme")
        public String scheme;
        @SerializedName("url")
        public String url;
    }

    @SerializedName("url")
    public String url;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("mobile_tracking")
    public boolean mobileTracking;
    @SerializedName("app_tracking")
    public boolean appTracking;
    @SerializedName("domain")
    public Domain domain;
    @SerializedName("cashback_message")
    public String cashbackMessage;
    @SerializedName("store_name")
    public String storeName;
    @SerializedName("active_user")
    public boolean activeUser;
    @SerializedName("share_content")
    public String shareContent;
    @SerializedName("image_url")
    public String imageUrl;

    /**
     * Reads three strings, two flags, three strings and one flag, in the order writeToParcel
     * writes them. Each boolean travels as a single byte of 1 or 0, and any non-zero byte reads
     * back as true.
     */
    protected GetLink(Parcel in) {
        url = in.readString();
        shareUrl = in.readString();
        imageUrl = in.readString();
        mobileTracking = in.readByte() != 0;
        appTracking = in.readByte() != 0;
        storeName = in.readString();
        shareContent = in.readString();
        cashbackMessage = in.readString();
        activeUser = in.readByte() != 0;
    }

    public static final Creator<GetLink> CREATOR = new Creator<GetLink>() {
        @Override
        public GetLink createFromParcel(Parcel in) {
            return new GetLink(in);
        }

        @Override
        public GetLink[] newArray(int size) {
            return new GetLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(shareUrl);
        parcel.writeString(imageUrl);
        // A boolean has no direct Parcel write here, so it is written as a byte: true becomes 1
        // and false becomes 0.
        parcel.writeByte((byte) (mobileTracking ? 1 : 0));
        parcel.writeByte((byte) (appTracking ? 1 : 0));
        parcel.writeString(storeName);
        parcel.writeString(shareContent);
        parcel.writeString(cashbackMessage);
        parcel.writeByte((byte) (activeUser ? 1 : 0));
    }
}
