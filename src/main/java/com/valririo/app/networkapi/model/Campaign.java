/*
 * Gson model of a campaign: a numeric id, text fields such as slug, title, description and terms,
 * image links for thumbnail and banner, and an active flag.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Campaign {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("slug")
    public String slug;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("active")
    public boolean active;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("terms")
    public String terms;
    @SerializedName("banner")
    public String banner;
}
