// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a path in the database.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(String path) {
        super(path, null, 0);
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(FirebaseDatabase.normalize(path + "/" + child));
    }
}
