/*
 * Checks how ApiClient renews tokens against the stub server: a call made with an access token the
 * server rejects should refresh the tokens, retry and succeed, and a refresh token the server
 * refuses should end in logout. The TokenRefresher callback records the renewed access token,
 * passes the pair back to ApiClient and raises a logout flag. loadMe enqueues a current-user
 * request and pumps the main looper until an answer or a logout arrives. The valid refresh token
 * comes straight from the server through a password grant, without using ApiClient.
 */
package com.valririo.app.networkapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valririo.app.networkapi.apihelper.AuthApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.model.User;
import com.valririo.app.networkapi.utils.TokenRefresher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;

/**
 * ApiClient against the stub backend: an expired access token is renewed with the refresh token
 * and the call goes through; a refused refresh logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    private StubServer server;
    /**
     * One-element array so the anonymous ApiCallback can assign the result from inside its
     * methods.
     */
    private final Object[] result = new Object[1];
    private String refreshedAccess;
    private boolean loggedOut;

    /**
     * Handed to ApiClient.init; the fields it sets are what the tests assert on.
     */
    private final TokenRefresher.Callback callback = new TokenRefresher.Callback() {
        @Override
        public void onTokensRefreshed(String accessToken, String refreshToken) {
            refreshedAccess = accessToken;
            // Stores the renewed pair in ApiClient, which is why the first test can see
            // getAuthToken change.
            ApiClient.updateTokens(accessToken, refreshToken);
        }

        // Ignored, because the outcome is judged only by result, refreshedAccess and loggedOut.
        @Override
        public void onError(int errorCode, Throwable throwable) {
        }

        @Override
        public void onLogout() {
            loggedOut = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("backend.url");
    }

    /** Signs the seeded user in on the server and returns its refresh token. */
    @SuppressWarnings("unchecked")
    private String refreshTokenOfSeededUser() throws Exception {
        // Uses a plain HttpURLConnection so that getting the starting token does not depend on the
        // code under test.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/v2.1/oauth/token").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Form-encoded password grant for the seeded account; the JSON reply is parsed into a map
        // to read refresh_token.
        c.getOutputStream().write("grant_type=password&login=asha@example.com&password=secret123".getBytes());
        String body = new String(c.getInputStream().readAllBytes());
        return ((Map<String, String>) StubServer.GSON.fromJson(body, Map.class)).get("refresh_token");
    }

    private void loadMe() throws InterruptedException {
        ApiClient.createApi(AuthApi.class).getCurrentUser().enqueue(new ApiCallback<User>() {
            @Override
            public void onSuccess(User model) {
                result[0] = model;
            }

            @Override
            public void onFailure(ApiError<?> error) {
                result[0] = error;
            }
        });
        // At most 500 rounds of about 10 ms each (roughly 5 seconds), idling the main looper every
        // round so the callbacks posted there run. The loop stops early on a result or on logout,
        // because the logout case is judged by the flag alone.
        for (int i = 0; i < 500 && result[0] == null && !loggedOut; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void expiredAccessTokenIsRenewedAndTheCallRetried() throws Exception {
        // "expired-token" is sent as the access token, so the first attempt is rejected and must
        // go through the refresh path with the real refresh token.
        ApiClient.init(RuntimeEnvironment.getApplication(), "expired-token", refreshTokenOfSeededUser(), callback);

        loadMe();

        assertTrue("call answered with " + result[0], result[0] instanceof User);
        assertEquals("asha@example.com", ((User) result[0]).currentUser.email);
        assertNotNull(refreshedAccess);
        assertNotEquals("expired-token", ApiClient.getAuthToken());
        assertTrue(!loggedOut);
    }

    @Test
    public void refusedRefreshLogsOut() throws Exception {
        // Neither token is accepted by the server, so the renewal itself has to fail.
        ApiClient.init(RuntimeEnvironment.getApplication(), "expired-token", "revoked-refresh-token", callback);

        loadMe();

        assertTrue(loggedOut);
        assertNull(refreshedAccess);
        // This rules out only success: when the loop stopped on logout, the call may have failed
        // or still be unanswered.
        assertTrue("the call must not succeed: " + result[0], !(result[0] instanceof User));
    }
}
