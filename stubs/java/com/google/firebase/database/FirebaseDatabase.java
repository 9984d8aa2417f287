// Stand-in for Firebase Realtime Database (not served by Maven Central; its server can't be had).
// When the system property backend.url is set, a reference's listeners get the path's children
// read once from that server (GET <backend.url>/firebase/<path>.json, see Query); without it the
// database is empty and listeners are never called. No live updates.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(normalize(path));
    }

    /** "/a//b/" -> "a/b", as the real client reads a path. */
    static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }
}
