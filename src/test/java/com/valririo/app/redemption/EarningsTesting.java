package com.valririo.app.redemption;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valririo.app.ValririoApplication;
import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.util.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared steps of the earnings tests: the stub backend, waiting for replies, reading screens. */
public final class EarningsTesting {
    private EarningsTesting() {
    }

    /** The bearer token of the signed-in test user. */
    public static final String TOKEN = "earnings-test-user";

    /** Starts the stub backend with the test user signed in, as after a login. */
    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
        online();
        tapsEnabled();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // What HomeActivity sets up on the way in.
        AppUtils.init(RuntimeEnvironment.getApplication());
        signIn(true);
        return server;
    }

    /**
     * ButterKnife lets one tap through per main-looper turn and re-enables taps with a post; a
     * test that ended before that post ran leaves taps off for the next one.
     */
    public static void tapsEnabled() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap as a user makes it, one per turn of the main looper, on a view shown on screen with a size and a label. */
    public static void tap(View view) {
        if (view == null || !view.isShown()) throw new AssertionError("not shown: " + view);
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true); // as a user scrolls to it
        shadowOf(Looper.getMainLooper()).idle();
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new AssertionError("no size on screen: " + view);
        }
        if (!labelled(view)) throw new AssertionError("no text, hint, icon or description: " + view);
        tapsEnabled();
        view.performClick();
    }

    /** Whether the view, or a visible view inside it, shows a text, a hint, an icon or a description. */
    public static boolean labelled(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) return true;
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) return true;
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null) return true;
        if (view instanceof android.widget.CompoundButton) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (labelled(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** A validated Wi-Fi network, as NetworkUtils asks for before every request. */
    public static void online() {
        online(RuntimeEnvironment.getApplication());
    }

    /** The given context's connectivity service on a validated Wi-Fi network. */
    public static void online(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    public static void signIn(boolean signedIn) {
        ApiClient.updateTokens(signedIn ? TOKEN : null, null);
        ValririoApplication.getInstance().getUserPrefs().setLoggedIn(signedIn);
        ValririoApplication.getInstance().getUserPrefs().setEmail(signedIn ? "asha@mail.example" : null);
        ValririoApplication.getInstance().getUserPrefs().setActiveUser(signedIn); // her e-mail is confirmed, as home.json tells the app
    }

    /** The signed-in test user's earnings account on the stub backend. */
    @SuppressWarnings("unchecked")
    public static JsonObject account(StubServer server) {
        return ((Map<String, JsonObject>) server.state.get("earnings.accounts")).get(TOKEN);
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
        waitFor(() -> false, 1500);
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Shows a list with the given adapter as the activity's content, laid out as a screen lays out its list. */
    public static RecyclerView showList(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        settle();
        return list;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static String screen(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** A call of the KYC flow on its backend, answered with its response_data. */
    public static JsonObject kycBackend(StubServer server, String operation, String clientCode, JsonObject request) throws Exception {
        JsonObject headers = new JsonObject();
        headers.addProperty("client_code", clientCode);
        JsonObject body = new JsonObject();
        body.add("headers", headers);
        body.add("request", request);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/video-id-kyc/api/1.0/" + operation).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("response_data");
        }
    }
}
