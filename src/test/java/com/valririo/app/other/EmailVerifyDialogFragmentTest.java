/*
 * Exercises the email confirmation dialog against a stub server: setUp starts it and signs in one
 * fixed address, each test drives the profile or home screen, and tearDown stops the server.
 * openDialog lays out the profile form, taps the email status and polls the profile fragment's
 * child fragment manager until the dialog tagged EmailDialog has a view. Results are checked both
 * on screen and on the server, through its request log and its stored user record.
 */
package com.valririo.app.other;

import static com.valririo.app.auth.AccountsTesting.logged;
import static com.valririo.app.auth.AccountsTesting.signIn;
import static com.valririo.app.auth.AccountsTesting.user;
import static com.valririo.app.auth.AccountsTesting.waitFor;
import static com.valririo.app.redemption.EarningsTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.auth.AccountsTesting;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.profile.activity.ProfileActivity;
import com.valririo.app.profile.fragment.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Confirm my email address from the profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that the whole profile form is laid out
public class EmailVerifyDialogFragmentTest {
    /**
     * The same address is used to sign in, to match the success text, the mail log line and the
     * stored user record.
     */
    private static final String EMAIL = "rahul@example.com";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // signIn registers the session against this server, so it has to follow startServer.
        server = AccountsTesting.startServer();
        signIn(server, EMAIL);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsTheConfirmationMailAndSaysSo() {
        View dialog = openDialog();
        // The field is not edited here, so the request goes out with the dialog's own address.
        tap(dialog.findViewById(R.id.yesButton));

        TextView success = dialog.findViewById(R.id.successMessage);
        // The success text is set only after the request returns, so it is polled rather than read
        // at once.
        assertTrue(waitFor(() -> success.getText().toString().contains(EMAIL)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.successLayout).getVisibility());
        assertTrue(logged(server, "confirmation mail to " + EMAIL));
        // The stored user's email_pending flag shows that the server accepted the request, not
        // only that it logged a mail.
        assertTrue(user(server, EMAIL).get("email_pending").getAsBoolean());
    }

    @Test
    public void anInvalidAddressIsFlaggedWithoutSending() {
        View dialog = openDialog();
        ((EditText) dialog.findViewById(R.id.edtEmail)).setText("rahul@");
        tap(dialog.findViewById(R.id.yesButton));

        TextInputLayout layout = dialog.findViewById(R.id.emailTextInputLayout);
        // The error is checked right after the tap, so the address is validated locally before any
        // request.
        assertEquals(dialog.getContext().getString(R.string.invalid_email_error), String.valueOf(layout.getError()));
        // A condition that never holds makes waitFor run queued work for its whole timeout, giving
        // a stray request time to reach the log before asserting that none was made.
        waitFor(() -> false);
        assertFalse(logged(server, "resend-confirmation-mail"));
    }

    @Test
    public void homeAsksAnUnconfirmedUserToConfirm() {
        // setup() drives the activity to resumed, which starts the home feed request logged below.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(waitFor(() -> logged(server, "GET /v2/home.json -> 200")));
        // A second full wait lets the home response be applied, so the confirm button exists
        // before it is tapped.
        waitFor(() -> false);
        tap(home.findViewById(R.id.confirmBtn));
        // Here the dialog sits in the activity's own fragment manager, unlike the profile path,
        // where it is a child of the profile fragment.
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EmailVerifyDialogFragment));
    }

    /** Taps the email status on the profile form and returns the confirmation dialog's view. */
    private static View openDialog() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The status view must exist and have a height before it can be tapped; the tall screen
        // qualifier on the class gives it room to be laid out.
        assertTrue(waitFor(() -> profile.findViewById(R.id.verifiedEmail) != null
                && profile.findViewById(R.id.verifiedEmail).getHeight() > 0));
        tap(profile.findViewById(R.id.verifiedEmail));
        // A one-element array lets the polling lambda hand the found view back, since captured
        // locals must be effectively final.
        View[] view = new View[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                // Only the profile fragment hosts the dialog in its child manager, so the other
                // fragments are skipped.
                if (!(f instanceof ProfileFragment)) continue;
                Fragment d = f.getChildFragmentManager().findFragmentByTag("EmailDialog");
                if (d != null) view[0] = d.getView();
            }
            return view[0] != null;
        }));
        return view[0];
    }
}
