// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a query over no data.
package com.google.firebase.database;

public class Query {
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
    }

    public Query orderByChild(String path) {
        return this;
    }

    public Query limitToLast(int limit) {
        return this;
    }
}
