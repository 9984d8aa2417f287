/*
 * Gson fills storeName from the name key; the three unannotated fields depend on Gson's naming
 * policy.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class SimilarStore {

    @SerializedName("name")
    public String storeName;

    public String offersCount;

    public String defaultPayout;

    @SerializedName("slug")
    public String slug;

    public String photoUrl;
}
