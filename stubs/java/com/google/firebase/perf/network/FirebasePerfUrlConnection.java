// Stand-in for Firebase Performance (not served by the registry): hands the connection back
// without instrumenting it.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
