// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a path in an empty database.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(path + "/" + child);
    }
}
