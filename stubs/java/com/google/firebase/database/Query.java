// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a query over one path's children.
// addChildEventListener reads the children once from the backend.url server, orders and limits
// them, and calls onChildAdded for each on the main thread; without the setting there is no data.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Query {
    final String path;
    private final String orderBy;
    private final int limit;
    private final Set<ChildEventListener> listeners = ConcurrentHashMap.newKeySet();

    Query(String path, String orderBy, int limit) {
        this.path = path;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        final String backend = System.getProperty("backend.url");
        if (backend == null || backend.isEmpty()) return listener;
        listeners.add(listener);
        new Thread(() -> {
            final Handler main = new Handler(Looper.getMainLooper());
            try {
                final List<DataSnapshot> children = read(backend);
                main.post(() -> {
                    String previous = null;
                    for (DataSnapshot child : children) {
                        if (!listeners.contains(listener)) return;
                        listener.onChildAdded(child, previous);
                        previous = child.getKey();
                    }
                });
            } catch (final Exception e) {
                main.post(() -> {
                    if (listeners.contains(listener)) listener.onCancelled(new DatabaseError(String.valueOf(e.getMessage())));
                });
            }
        }, "firebase-database").start();
        return listener;
    }

    /** GET <backend.url>/firebase/<path>.json: the children, ordered by key or by the orderByChild value, limited. */
    private List<DataSnapshot> read(String backend) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.replaceAll("/+$", "") + "/firebase/" + path + ".json").openConnection();
        try {
            if (http.getResponseCode() != 200) throw new Exception("HTTP " + http.getResponseCode() + " " + http.getResponseMessage());
            JsonElement value;
            try (InputStream in = http.getInputStream()) {
                value = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            List<DataSnapshot> children = new ArrayList<>();
            if (value.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) children.add(new DataSnapshot(e.getKey(), e.getValue()));
            }
            Comparator<DataSnapshot> byKey = Comparator.comparing(DataSnapshot::getKey, Query::compareKeys);
            children.sort(orderBy == null ? byKey : Comparator.comparing((DataSnapshot s) -> childOf(s), Query::compareValues).thenComparing(byKey));
            return limit > 0 && children.size() > limit ? new ArrayList<>(children.subList(children.size() - limit, children.size())) : children;
        } finally {
            http.disconnect();
        }
    }

    private JsonElement childOf(DataSnapshot s) {
        JsonElement v = s.value;
        return v != null && v.isJsonObject() ? ((JsonObject) v).get(orderBy) : null;
    }

    /** Keys that are integers first, by number; then the others as text. */
    private static int compareKeys(String a, String b) {
        boolean na = a.matches("-?\\d{1,9}"), nb = b.matches("-?\\d{1,9}");
        if (na && nb) return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        return na ? -1 : nb ? 1 : a.compareTo(b);
    }

    /** Missing values first, then false, true, numbers, text and objects. */
    private static int compareValues(JsonElement a, JsonElement b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(a.getAsDouble(), b.getAsDouble());
        if (ra == 4) return a.getAsString().compareTo(b.getAsString());
        return 0;
    }

    private static int rank(JsonElement v) {
        if (v == null || v.isJsonNull()) return 0;
        if (!v.isJsonPrimitive()) return 5;
        if (v.getAsJsonPrimitive().isBoolean()) return v.getAsBoolean() ? 2 : 1;
        return v.getAsJsonPrimitive().isNumber() ? 3 : 4;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Unlike the real client, which throws when a query already has an order, this one replaces
     * any earlier orderByChild.
     */
    public Query orderByChild(String path) {
        return new Query(this.path, path, limit);
    }

    /**
     * Here a limit of zero or below means no limit, while the real client throws
     * IllegalArgumentException for it.
     */
    public Query limitToLast(int limit) {
        return new Query(path, orderBy, limit);
    }
}
