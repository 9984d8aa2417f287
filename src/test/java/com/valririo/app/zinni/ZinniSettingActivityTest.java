/*
 * Checks one first-run path under Robolectric against a stub server. With the tour marked as seen,
 * ZinniSettingActivity opened from onboarding sends a tap on skip to LoginActivity, and an email
 * login there leads to HomeActivity. Each hop is followed by reading the next started intent, and
 * the server's log must show the device registration call.
 */
package com.valririo.app.zinni;

import static com.valririo.app.redemption.EarningsTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.AccountsTesting;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.redemption.EarningsTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * On a later first-run start (tour seen, signed out), skipping Zinni goes through login,
 * which registers the device for push, to home.
 */
@RunWith(RobolectricTestRunner.class)
public class ZinniSettingActivityTest {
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
    public void skippingAfterTheTourLogsInAndLandsOnHome() {
        // Marks the tour as seen in the application's preferences before the screen starts, which
        // selects this path.
        ValririoApplication.getInstance().getUserPrefs().setTourViewed(true);
        // The from_onboarding extra set to true opens the screen as part of onboarding.
        Intent onboarding = EarningsTesting.intent(ZinniSettingActivity.class).putExtra("from_onboarding", true);
        ZinniSettingActivity zinni = EarningsTesting.start(ZinniSettingActivity.class, onboarding);
        tap(zinni.findViewById(R.id.textSkip));
        Intent toLogin = shadowOf(zinni).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = EarningsTesting.start(LoginActivity.class, toLogin);
        ((EditText) login.findViewById(R.id.emailEditText)).setText("asha@example.com");
        ((EditText) login.findViewById(R.id.passwordEditText)).setText("secret123");
        tap(login.findViewById(R.id.email_login_button));
        // A one-slot array lets the lambda store the intent it finds, since a lambda cannot assign
        // a local variable; the wait ends once the login screen has launched something.
        Intent[] next = new Intent[1];
        assertTrue(AccountsTesting.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null));
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue("the login screen registers the device for push", server.log.contains("POST /v2/devices.json -> 200"));
    }
}
