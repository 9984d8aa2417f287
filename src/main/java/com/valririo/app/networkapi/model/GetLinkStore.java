/*
 * Lists stores from a "stores" array together with an "active_user" flag. Each Stores entry is
 * Parcelable while the wrapper is not, so a single store can be passed to another component on its
 * own. A missing "stores" key leaves the list null rather than empty.
 */
package com.valririo.app.networkapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetLinkStore {
    @SerializedName("stores")
    public ArrayList<Stores> stores;
    @SerializedName("active_user")
    public boolean activeUser;

    public static class Stores implements Parcelable {

        @SerializedName("id")
        public int
                id;
        @SerializedName("name")
        public String
                name;
        @SerializedName("url")
        public String
                url;
        @SerializedName("photo_url")
        public String
                photoUrl;
        @SerializedName("slug")
        public String
                slug;

        /**
         * Reads id as an int first, then name, url, photoUrl and slug, mirroring writeToParcel.
         * Changing one order without the other misaligns every later value, and an int read in
         * place of a string corrupts the rest of the parcel.
         */
        public Stores(Parcel in) {
            id=in.readInt();
            name=in.readString();
            url=in.readString();
            photoUrl=in.readString();
            slug=in.readString();
        }

        /**
         * No-argument constructor for Gson and for building a store in code; fields start as 0 and
         * null until set.
         */
        public Stores() {
        }

        public static final Creator<Stores> CREATOR = new Creator<Stores>() {
            @Override
            public Stores createFromParcel(Parcel in) {
                return new Stores(in);
            }

            @Override
            public Stores[] newArray(int size) {
                return new Stores[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(url);
            dest.writeString(photoUrl);
            dest.writeString(slug);
        }
    }
}
