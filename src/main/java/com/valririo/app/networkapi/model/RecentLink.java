/*
 * Holds a recent link with its store name, store image and share text, filled by Gson from the
 * matching JSON keys.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class RecentLink {

    @SerializedName("url")
    public String url;
    @SerializedName("store_name")
    public String storeName;
    @SerializedName("share_content")
    public String shareContent;
    @SerializedName("store_image_url")
    public String storeImageUrl;
}
