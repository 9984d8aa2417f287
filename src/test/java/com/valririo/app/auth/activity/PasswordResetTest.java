/*
 * Tests the forgot-password and reset-password screens against a fresh stub server for each test.
 * requestReset enters the email, taps send, waits for the reset intent and confirms that an OTP
 * was logged. It then builds the reset screen from that very intent. submit fills the OTP and both
 * password fields and taps reset. The tests check that the right OTP changes the stored password,
 * that a wrong one leaves it and flags the OTP field, and that local validation errors appear
 * without forgot-password or reset-password ever being logged.
 */
package com.valririo.app.auth.activity;

import static com.valririo.app.redemption.EarningsTesting.tap;
import static com.valririo.app.auth.AccountsTesting.logged;
import static com.valririo.app.auth.AccountsTesting.otp;
import static com.valririo.app.auth.AccountsTesting.user;
import static com.valririo.app.auth.AccountsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.auth.AccountsTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Forgot password, then reset it with the OTP the backend sent. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    private static final String EMAIL = "asha@example.com";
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
    public void resetsThePasswordWithTheOtpTheBackendSent() {
        ResetPasswordActivity reset = requestReset();
        // Uses the last OTP logged for the email; requestReset has already asserted that it is not
        // null.
        submit(reset, otp(server, EMAIL), "newsecret1", "newsecret1");

        // Polls the backend's stored password, because the reset request is answered
        // asynchronously.
        assertTrue(waitFor(() -> "newsecret1".equals(user(server, EMAIL).get("password").getAsString())));
    }

    @Test
    public void aWrongOtpIsShownOnTheOtpFieldAndKeepsThePassword() {
        ResetPasswordActivity reset = requestReset();
        String otp = otp(server, EMAIL);
        // Keeps the first five characters and flips the sixth, so the result always differs from
        // the sent OTP. For example, "482910" becomes "482911" and "123456" becomes "123450". The
        // OTP must have at least six characters.
        String wrong = otp.substring(0, 5) + (otp.charAt(5) == '0' ? '1' : '0');
        submit(reset, wrong, "newsecret1", "newsecret1");

        TextInputLayout otpLayout = reset.findViewById(R.id.otpTextInputLayout);
        assertTrue(waitFor(() -> otpLayout.getError() != null));
        assertEquals("OTP is invalid", otpLayout.getError().toString());
        // The stored password must still be the one the user had before the failed reset.
        assertEquals("secret123", user(server, EMAIL).get("password").getAsString());
    }

    @Test
    public void emptyOrMismatchedFieldsAreFlaggedWithoutAskingTheBackend() {
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        tap(forgot.findViewById(R.id.buttonSend));
        assertEquals(forgot.getString(R.string.email_or_mobile_empty_error),
                String.valueOf(((TextInputLayout) forgot.findViewById(R.id.emailTextInputLayout)).getError()));

        // The reset screen is built directly with hand-made extras and a placeholder token,
        // because these checks must fail before any request is made.
        Intent intent = new Intent(forgot, ResetPasswordActivity.class)
                .putExtra("login", EMAIL).putExtra("email", EMAIL).putExtra("token", "t");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        // One submit checks two errors at once: the empty OTP flags the OTP field and the
        // differing confirmation flags the confirmation field.
        submit(reset, "", "newsecret1", "other-secret");
        assertEquals(reset.getString(R.string.enter_otp_error_text),
                String.valueOf(((TextInputLayout) reset.findViewById(R.id.otpTextInputLayout)).getError()));
        assertEquals(reset.getString(R.string.password_mismatch_error),
                String.valueOf(((TextInputLayout) reset.findViewById(R.id.confirmNewPasswordInputLayout)).getError()));
        // The OTP is filled and the passwords match this time, so only the 5-character password
        // can cause an error.
        submit(reset, "123456", "short", "short");
        assertEquals(reset.getString(R.string.password_length_error),
                String.valueOf(((TextInputLayout) reset.findViewById(R.id.newPasswordTextInputLayout)).getError()));

        // Waits the full 5 s, so that a request sent by mistake would have reached the log before
        // the absence checks.
        waitFor(() -> false);
        assertFalse(logged(server, "forgot-password"));
        assertFalse(logged(server, "reset-password"));
    }

    /** Asks for an OTP on the forgot-password screen and follows it to the reset screen. */
    private ResetPasswordActivity requestReset() {
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.emailEditText)).setText(EMAIL);
        tap(forgot.findViewById(R.id.buttonSend));
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(forgot).getNextStartedActivity()) != null));
        assertEquals(ResetPasswordActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(otp(server, EMAIL));
        // Building from the started intent carries the forgot screen's extras into the reset
        // screen.
        return Robolectric.buildActivity(ResetPasswordActivity.class, next[0]).setup().get();
    }

    /**
     * Takes a plain Activity, so it works on any screen that has these four ids. The fields are
     * filled before the tap, because the tap reads them.
     */
    private static void submit(Activity reset, String otp, String password, String confirmation) {
        ((EditText) reset.findViewById(R.id.inputOtp)).setText(otp);
        ((EditText) reset.findViewById(R.id.newPasswordEditText)).setText(password);
        ((EditText) reset.findViewById(R.id.confirmNewPasswordEditText)).setText(confirmation);
        tap(reset.findViewById(R.id.buttonReset));
    }
}
