/*
 * Tests MobileExpiryActivity against a fresh stub server for each test, which setUp starts and
 * tearDown stops. The activity is started with a login map as its "source" extra. In the first
 * test, resend is tapped, the OTP is read back from the server log and entered, and after verify
 * the test expects HomeActivity to start and the stored user to lose mobile_no_expire_msg. The
 * second test checks that an empty OTP sets a field error and that no oauth/token request ever
 * reaches the server.
 */
package com.valririo.app.auth.activity;

import static com.valririo.app.redemption.EarningsTesting.tap;
import static com.valririo.app.auth.AccountsTesting.otp;
import static com.valririo.app.auth.AccountsTesting.user;
import static com.valririo.app.auth.AccountsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.valririo.app.R;
import com.valririo.app.auth.AccountsTesting;
import com.valririo.app.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

import stubserver.StubServer;

/**
 * A login whose mobile number has expired goes to the OTP screen; the OTP the backend sends
 * to that number completes the login.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileExpiryActivityTest {
    private static final String EMAIL = "neha@example.com";
    private static final String MOBILE = "9123456780";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountsTesting.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void confirmsTheExpiredNumberWithTheOtpAndLogsIn() {
        HashMap<String, String> params = new HashMap<>();
        params.put("login", EMAIL);
        params.put("password", "secret123");
        // The map goes in as a Serializable extra under "source"; it is declared as a HashMap
        // because putExtra needs a Serializable type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileExpiryActivity.class).putExtra("source", params);
        MobileExpiryActivity expiry = Robolectric.buildActivity(MobileExpiryActivity.class, intent).setup().get();

        // Advances the main looper's virtual clock by 46 s, so that work the screen scheduled with
        // a delay at start has run before resend is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        tap(expiry.findViewById(R.id.resendOtpView));
        // The OTP is logged only when the backend answers the resend, so the test polls for up to
        // 5 s.
        assertTrue(waitFor(() -> otp(server, MOBILE) != null));

        ((EditText) expiry.findViewById(R.id.inputOtp)).setText(otp(server, MOBILE));
        tap(expiry.findViewById(R.id.verifyButton));

        // A one-element array lets the lambda hand back the intent, because captured locals must
        // be effectively final.
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(expiry).getNextStartedActivity()) != null));
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        // The check is made on the backend's stored user record, not on the app's state.
        assertFalse(user(server, EMAIL).has("mobile_no_expire_msg"));
    }

    @Test
    public void anEmptyOtpIsFlaggedWithoutLoggingIn() {
        HashMap<String, String> params = new HashMap<>();
        params.put("login", EMAIL);
        params.put("password", "secret123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileExpiryActivity.class).putExtra("source", params);
        MobileExpiryActivity expiry = Robolectric.buildActivity(MobileExpiryActivity.class, intent).setup().get();
        // The OTP field was never filled, so verify is tapped with it empty.
        tap(expiry.findViewById(R.id.verifyButton));

        assertEquals(expiry.getString(R.string.enter_otp_error_text), String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) expiry.findViewById(R.id.otpInputLayout)).getError()));
        // A condition that never holds always waits the full 5 s, which gives any request the tap
        // may have sent time to reach the log before its absence is asserted.
        waitFor(() -> false);
        assertFalse(AccountsTesting.logged(server, "oauth/token"));
    }
}
