// Stand-in for Firebase Cloud Messaging's FirebaseMessaging. The real library fetches its token
// from Google's servers, which no run may call: this one hands out a token made on the device and
// kept in the app's preferences, so registration with the app's own backend still happens.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private static Context context;

    /** Called by the stand-in service when it is created, as the real SDK's init provider does. */
    static void init(Context appContext) {
        if (context == null) context = appContext.getApplicationContext();
    }

    /** The running application, as the real SDK finds it through its init provider. */
    private static Context application() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        if (application() == null) {
            return Tasks.forException(new IllegalStateException("FirebaseMessaging is not initialized"));
        }
        SharedPreferences prefs = context.getSharedPreferences("fcm_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = "fcm-" + UUID.randomUUID();
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
