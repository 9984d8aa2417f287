// Stand-in for Firebase Realtime Database (see FirebaseDatabase): one child read from the database.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class DataSnapshot {
    /** Fields are named by their @PropertyName, as the real mapper does. */
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(f -> {
        PropertyName name = f.getAnnotation(PropertyName.class);
        return name != null ? name.value() : f.getName();
    }).create();

    private final String key;
    final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public <T> T getValue(Class<T> valueType) {
        return value == null || value.isJsonNull() ? null : GSON.fromJson(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
