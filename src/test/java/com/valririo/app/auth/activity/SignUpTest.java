package com.valririo.app.auth.activity;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.auth.AccountsTesting;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.referfriend.ReferralStatusActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A friend signs up with a referral code and shows in the referrer's list; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class SignUpTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountsTesting.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LoginActivity signUp(String code) {
        LoginActivity login = start(LoginActivity.class, intent(LoginActivity.class));
        tap(login.findViewById(R.id.buttonSignUp));
        assertTrue(slidesIn(login, R.id.signUpButton));
        ((EditText) login.findViewById(R.id.nameInputEditText)).setText("Ravi Kumar");
        ((EditText) login.findViewById(R.id.emailInputEditText)).setText("ravi@example.com");
        // The login page has a password field of the same id; this one is on the sign-up form.
        android.view.View form = (android.view.View) login.findViewById(R.id.signUpButton).getParent();
        ((EditText) form.findViewById(R.id.passwordEditText)).setText("secret123");
        ((EditText) login.findViewById(R.id.referralInputEditText)).setText(code);
        tap(login.findViewById(R.id.signUpButton));
        return login;
    }

    /** Whether the pager brings the view on screen, frame by frame as the screen draws it. */
    private static boolean slidesIn(LoginActivity login, int id) {
        Canvas frame = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        return AccountsTesting.waitFor(() -> {
            login.getWindow().getDecorView().draw(frame);
            return login.findViewById(id).getGlobalVisibleRect(new Rect());
        });
    }

    @Test
    public void aFriendWhoSignsUpWithTheCodeJoinsTheReferrersList() {
        LoginActivity login = signUp("ASHA50");
        Intent[] next = new Intent[1];
        assertTrue(String.valueOf(server.log), waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null, 5000));
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());

        signIn(true); // the referrer, whose code is ASHA50
        ReferralStatusActivity status = start(ReferralStatusActivity.class, intent(ReferralStatusActivity.class));
        assertTrue(screen(status), waitFor(() -> screen(status).contains("Ravi Kumar"), 5000));
    }

    @Test
    public void aWrongCodeIsRefusedOnItsField() {
        LoginActivity login = signUp("NOSUCHCODE");
        TextInputLayout field = login.findViewById(R.id.referralCodeTextInputLayout);
        assertTrue(String.valueOf(server.log), waitFor(() -> field.getError() != null, 5000));
        assertEquals(login.getString(R.string.referral_code_text) + " is invalid", field.getError().toString());
        // Back to the login page, and to sign-up again.
        tap(login.findViewById(R.id.buttonLogin));
        assertTrue(slidesIn(login, R.id.email_login_button));
        tap(login.findViewById(R.id.buttonSignUp));
        assertTrue(slidesIn(login, R.id.signUpButton));
    }
}
