package com.valririo.app.seller;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.api.SellerStoreLoader;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.util.AppUtils;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.auth.AccountsTesting;
import com.valririo.app.redemption.EarningsTesting;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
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
        // The home screen, which every test starts from, hands the app context to AppUtils.
        AppUtils.init(RuntimeEnvironment.getApplication());
        EarningsTesting.online();
        return server;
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
        prefs.setActiveUser(true);
        ApiClient.setCredentials(TOKEN, "refresh");
    }

    /** The signed-in user's selling state on the stub backend. */
    public static JsonObject state(StubServer server) {
        return (JsonObject) server.state.get("selling:" + TOKEN);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return EarningsTesting.start(type, intent);
    }

    public static Intent intent(Class<?> type) {
        return EarningsTesting.intent(type);
    }

    public static void settle() {
        waitFor(() -> false, 1000);
    }

    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 5000);
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) {
        return EarningsTesting.waitFor(condition, millis);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every visible text on the screen, joined. */
    public static String screen(Activity activity) {
        return EarningsTesting.screen(activity);
    }

    /** The last OTP the backend issued for the purpose ("card:KIT1001", "register:98..."), or null. */
    public static String otp(StubServer server, String purpose) {
        return AccountsTesting.otp(server, purpose);
    }

    /** Lists a gift card for sale (code given; PIN, prices and expiry fixed) as the seller screens post it. */
    public static void listGiftCard(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("product[code]", code);
        params.put("product[pin]", "1234");
        params.put("product[mrp]", "500");
        params.put("product[nrp]", "450");
        params.put("product[expiry_date]", "2027-01-01");
        new SellerStoreLoader().setStoreResponseListener(new SellerStoreLoader.StoreResponseListener() {
            @Override
            public void onStoreResponse(String json) {
            }

            @Override
            public void onStoreError(ApiError error) {
            }
        }).createProduct("bookshelf", params);
    }
}
