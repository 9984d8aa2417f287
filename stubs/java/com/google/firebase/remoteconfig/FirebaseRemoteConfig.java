// Stand-in for Firebase Remote Config (not served by the registry). Like the Realtime Database
// stand-in, a fetch reads the parameters from the stub backend when the system property
// backend.url is set (GET <backend.url>/remote-config.json, {"entries": {key: value}}); without
// the setting, or when that request fails, the fetch fails. activate makes the fetched values the
// ones getString returns; a key with no value reads as "", as in the real SDK.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, String> fetched;
    private volatile Map<String, String> active = Collections.emptyMap();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        final TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        final String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty()) {
            done.setException(new IllegalStateException("Remote Config is not reachable"));
            return done.getTask();
        }
        new Thread(() -> {
            try {
                fetched = read(backend);
                done.setResult(null);
            } catch (Exception e) {
                done.setException(e);
            }
        }, "firebase-remote-config").start();
        return done.getTask();
    }

    /** True when this call made newly fetched values active. */
    public Task<Boolean> activate() {
        Map<String, String> values = fetched;
        if (values == null) return Tasks.forResult(false);
        fetched = null;
        boolean changed = !values.equals(active);
        active = values;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> read(String backend) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.replaceAll("/+$", "") + "/remote-config.json").openConnection();
        try {
            if (http.getResponseCode() != 200) throw new IllegalStateException("HTTP " + http.getResponseCode() + " " + http.getResponseMessage());
            JsonElement body;
            try (InputStream in = http.getInputStream()) {
                body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().getAsJsonObject("entries").entrySet()) {
                values.put(e.getKey(), e.getValue().getAsString());
            }
            return values;
        } finally {
            http.disconnect();
        }
    }
}
