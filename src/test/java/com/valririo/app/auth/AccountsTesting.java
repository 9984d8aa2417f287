package com.valririo.app.auth;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.valririo.app.ValririoApplication;
import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.redemption.EarningsTesting;
import com.valririo.app.util.AppUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared steps of the accounts tests: the stub backend, a signed-in user, OTPs, waiting. */
public final class AccountsTesting {
    private AccountsTesting() {
    }

    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
        EarningsTesting.online();
        EarningsTesting.tapsEnabled();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AppUtils.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** The user as the stub backend keeps it. */
    @SuppressWarnings("unchecked")
    public static JsonObject user(StubServer server, String email) {
        return ((Map<String, JsonObject>) server.state.get("users")).get(email);
    }

    /** Signs the user in the way the app keeps a session: a token the backend knows, in prefs and ApiClient. */
    @SuppressWarnings("unchecked")
    public static void signIn(StubServer server, String email) {
        String token = "token-" + email;
        ((Map<String, Object>) server.state.computeIfAbsent("tokens", k -> new ConcurrentHashMap<String, Object>()))
                .put(token, email);
        UserPreferences prefs = ValririoApplication.getInstance().getUserPrefs();
        prefs.setAccessToken(token);
        prefs.setLoggedIn(true);
        prefs.setEmail(email);
        prefs.setActiveUser(!user(server, email).has("email_confirmed") || user(server, email).get("email_confirmed").getAsBoolean());
        prefs.setName(user(server, email).get("name").getAsString());
        prefs.setGcmRegToken("device-token-" + email);
        ApiClient.setCredentials(token, "refresh-" + email);
    }

    /** The last OTP the backend sent to this email address or mobile number, or null. */
    public static String otp(StubServer server, String to) {
        synchronized (server) {
            for (int i = server.log.size() - 1; i >= 0; i--) {
                String line = server.log.get(i);
                if (line.startsWith("OTP for " + to + ": ")) return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return null;
    }

    public static boolean logged(StubServer server, String part) {
        synchronized (server) {
            for (String line : server.log) if (line.contains(part)) return true;
        }
        return false;
    }

    /** Runs the main looper (Retrofit answers arrive on it) until the condition holds, at most 5 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
