// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a snapshot holds no value.
package com.google.firebase.database;

public class DataSnapshot {
    public <T> T getValue(Class<T> valueType) {
        return null;
    }
}
