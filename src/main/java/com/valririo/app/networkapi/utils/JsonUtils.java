/*
 * Serializes any object to JSON text with the Gson instance shared through ApiClient.
 */
package com.valririo.app.networkapi.utils;

import com.valririo.app.networkapi.ApiClient;

public class JsonUtils {

    public static String toJson(Object object) {
        return ApiClient.getGson().toJson(object);
    }
}
