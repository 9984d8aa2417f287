// Stand-in for the Facebook SDK (not served by the registry):
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    /** The response's object; none without a Facebook server. */
    public JSONObject getJSONObject() {
        return null;
    }
}
