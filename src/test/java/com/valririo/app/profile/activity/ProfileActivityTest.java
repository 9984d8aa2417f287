/*
 * Drives the profile screens against the stub accounts backend: editing and saving the name,
 * changing the password after one refused attempt, and unsubscribing with a reason chosen on the
 * profile pager's third page. setUp signs EMAIL in before each test, and each assertion reads that
 * user's record back from the stub.
 */
package com.valririo.app.profile.activity;

import static com.valririo.app.auth.AccountsTesting.signIn;
import static com.valririo.app.auth.AccountsTesting.user;
import static com.valririo.app.auth.AccountsTesting.waitFor;
import static com.valririo.app.redemption.EarningsTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import com.valririo.app.R;
import com.valririo.app.redemption.EarningsTesting;
import com.valririo.app.auth.AccountsTesting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** View and edit my profile, change my password, manage the email subscription. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * It must match the address that setUp signs in, because every check reads this user's record
     * from the stub.
     */
    private static final String EMAIL = "asha@example.com";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountsTesting.startServer();
        signIn(server, EMAIL);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savesTheEditedNameOnTheBackend() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The name field is not there at once, so the test waits for it before reading it.
        assertTrue(waitFor(() -> profile.findViewById(R.id.nameInputEditText) != null));
        EditText name = profile.findViewById(R.id.nameInputEditText);
        // The field is filled from the backend, so it has to equal the stored name before any
        // edit.
        assertEquals(user(server, EMAIL).get("name").getAsString(), name.getText().toString());

        name.setText("Asha V Verma");
        EarningsTesting.tap(profile.findViewById(R.id.saveButton));

        // Saving is asynchronous, so the test polls the stub record rather than the screen.
        assertTrue(waitFor(() -> "Asha V Verma".equals(user(server, EMAIL).get("name").getAsString())));
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedAndTheRightOneChangesIt() {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.oldPasswordEditText)).setText("not-my-password");
        ((EditText) change.findViewById(R.id.newPasswordEditText)).setText("newsecret1");
        tap(change.findViewById(R.id.saveButton));
        TextInputLayout old = change.findViewById(R.id.oldPasswordTextInputLayout);
        // The result of this wait is not asserted; it only gives the refusal time to arrive before
        // the checks below.
        waitFor(() -> old.getError() != null);   // shown once the refusal comes back
        assertTrue(AccountsTesting.logged(server, "change-password.json -> 422"));
        // The stored password is still the one the user signed in with, which shows the refused
        // request changed nothing.
        assertEquals("secret123", user(server, EMAIL).get("password").getAsString());
        // The error text is the field's label followed by " is invalid".
        assertEquals(change.getString(R.string.old_password_text) + " is invalid", String.valueOf(old.getError()));

        ((EditText) change.findViewById(R.id.oldPasswordEditText)).setText("secret123");
        tap(change.findViewById(R.id.saveButton));
        assertTrue(waitFor(() -> "newsecret1".equals(user(server, EMAIL).get("password").getAsString())));
    }

    @Test
    public void unsubscribesWithTheChosenReason() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ViewPager pager = profile.findViewById(R.id.viewpager);
        // A width above zero shows the pager has been laid out, and only then does it take the
        // page change.
        assertTrue(waitFor(() -> pager.getWidth() > 0));
        // Passing false jumps straight to the third page (index 2) with no scroll animation.
        pager.setCurrentItem(2, false);
        TextView subscribe = profile.findViewById(R.id.subscribeButton);
        // The button reads unsubscribe only while the user is subscribed, which is the state this
        // test starts from.
        assertTrue(waitFor(() -> profile.getString(R.string.unsubscribe_text).contentEquals(subscribe.getText())));
        EarningsTesting.tap(profile.findViewById(R.id.higher_payouts));
        assertTrue(waitFor(() -> ((RadioButton) profile.findViewById(R.id.higher_payouts)).isChecked()));
        EarningsTesting.tap(subscribe);

        // The stub has no subscribed key until a change arrives, so the wait checks that the key
        // exists before it reads it as a boolean.
        assertTrue(waitFor(() -> user(server, EMAIL).has("subscribed") && !user(server, EMAIL).get("subscribed").getAsBoolean()));
        // The stored reason is the chosen radio button's id name.
        assertEquals("higher_payouts", user(server, EMAIL).get("unsubscribe_value").getAsString());
        assertFalse(user(server, EMAIL).get("subscribed").getAsBoolean());
    }
}
