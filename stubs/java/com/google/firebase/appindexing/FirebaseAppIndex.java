// Stand-in for Firebase App Indexing (not served by the registry): keeps the indexed pages in
// memory; there is no on-device index here.
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex INSTANCE = new FirebaseAppIndex();
    public final Map<String, Indexable> pages = new LinkedHashMap<>();

    public static FirebaseAppIndex getInstance(Context context) {
        return INSTANCE;
    }

    public Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) pages.put(indexable.url, indexable);
        return Tasks.forResult(null);
    }
}
