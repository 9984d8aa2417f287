package com.valririo.app.networkapi.model;

import com.google.gson.annotations.SerializedName;

public class Captions {
    @SerializedName("name")
    public String name;
    @SerializedName("id")
    public String id;

    @Override
    public boolean equals(Object obj) {
        // Equality uses id alone and ignores case. name plays no part.
        return obj instanceof Captions && id.equalsIgnoreCase(((Captions)obj).id);
    }
}
