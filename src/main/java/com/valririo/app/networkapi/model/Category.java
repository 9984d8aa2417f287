/*
 * Category from JSON with id, slug, name, colour code and image links; offer and store counts
 * arrive as Strings.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Category {
    @SerializedName("id")
    public int id;
    @SerializedName("slug")
    public String slug;
    @SerializedName("name")
    public String name;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("color_code")
    public String colorCode;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("banner_image_url")
    public String bannerImageUrl;
    @SerializedName("offers_size")
    public String offersSize;
    @SerializedName("stores_size")
    public String storesSize;

    /**
     * Local check state with no JSON key of its own; starts false.
     */
    public boolean isChecked = false;
}
