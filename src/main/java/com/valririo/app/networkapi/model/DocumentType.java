/*
 * Document type from JSON with private id and name fields; only name has a getter, and both are
 * marked Expose.
 */
package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class DocumentType {


    @com.google.gson.annotations.Expose
    @SerializedName("id")
    private String id;
    @com.google.gson.annotations.Expose
    @SerializedName("name")
    private String name;


    public String getName() {
        return name;
    }
}
