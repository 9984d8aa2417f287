/*
 * Null-tolerant readers of a single key from an org.json JSONObject. Each getter returns a default
 * when the object itself is null and otherwise relies on JSONObject's opt methods, which fall back
 * to false, 0, an empty string or null when the key is missing or cannot be converted.
 */
package com.valririo.app.util;

import com.valririo.app.utilities.StringUtils;

import org.json.JSONObject;

public class JsonUtil {

    public static boolean getBoolean(JSONObject jsonObject, String key) {
        Boolean b = null;
        if (jsonObject != null) {
            b = jsonObject.optBoolean(key);
        }
        // optBoolean returns a primitive, so b is null only when jsonObject is null; a missing key
        // also ends as false.
        return b != null ? b.booleanValue() : false;
    }

    public static long getLong(JSONObject jsonObject, String key) {
        Long l = null;
        if (jsonObject != null) {
            l = jsonObject.optLong(key);
        }
        return l != null ? l.longValue() : 0;
    }

    public static String getString(JSONObject jsonObject, String key) {
        String s = null;
        if (jsonObject != null) {
            s = jsonObject.optString(key);
        }
        // Any value StringUtils.hasValue rejects becomes "", so callers never receive null.
        return !StringUtils.hasValue(s) ? "" : s;
    }

    public static int getInt(JSONObject jsonObject, String key){
        int s = 0;
        if(jsonObject != null){
            s = jsonObject.optInt(key);
        }
        return s;
    }

    public static JSONObject getJsonObject(JSONObject jsonObject, String key) {
        JSONObject object = null;
        if (jsonObject != null) {
            object = jsonObject.optJSONObject(key);
        }
        // Null when jsonObject is null, the key is absent, or its value is not a JSONObject.
        return object;
    }
}
