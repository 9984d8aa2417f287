package com.valririo.app.seller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.util.AppUtils;
import com.valririo.app.preferences.UserPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared steps of the selling, prepaid card, survey and quest tests. */
public final class SellingTesting {
    public static final String TOKEN = "seller-token";

    private SellingTesting() {
    }

    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
        // The home screen, which every job starts from, hands the app context to AppUtils.
        AppUtils.init(RuntimeEnvironment.getApplication());
        online();
        return server;
    }

    /** A validated Wi-Fi network, as NetworkUtils asks for before every request. */
    private static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** A signed-in user as the app keeps one: logged in, with a token the backend answers for. */
    public static void signIn() {
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        prefs.setAccessToken(TOKEN);
        prefs.setLoggedIn(true);
        prefs.setEmail("asha@mail.example");
        prefs.setName("Asha Rao");
        prefs.setMobileNumber("9876543210");
        prefs.setMobileVerified(true);
        ApiClient.setCredentials(TOKEN, "refresh");
    }

    /** The signed-in user's selling state on the stub backend. */
    public static JsonObject state(StubServer server) {
        return (JsonObject) server.state.get("selling:" + TOKEN);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    public static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Runs the main looper while the backend answers (Retrofit replies arrive on it). */
    public static void settle() {
        waitFor(() -> false, 1000);
    }

    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 5000);
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every visible text on the screen, joined. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The last OTP the backend issued for the purpose ("card:KIT1001", "register:98..."), or null. */
    public static String otp(StubServer server, String purpose) {
        synchronized (server) {
            for (int i = server.log.size() - 1; i >= 0; i--) {
                String line = server.log.get(i);
                if (line.startsWith("OTP for " + purpose + ": ")) return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return null;
    }
}
