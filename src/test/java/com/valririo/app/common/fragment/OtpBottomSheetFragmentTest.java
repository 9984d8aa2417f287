/*
 * Exercises the mobile-number sheet opened from the profile screen. A number is typed and sent,
 * the stub server records an OTP for it, and the code typed back either verifies the number or is
 * refused. Outcomes are checked on the stub's user record, in the app's stored user preferences
 * and on the sheet's views. openSheet finds the sheet among the profile's fragments once its view
 * exists, and openSheetAndSendOtp adds the send step, returning only after the OTP is issued and
 * the verify button is visible.
 */
package com.valririo.app.common.fragment;

import static com.valririo.app.auth.AccountsTesting.logged;
import static com.valririo.app.auth.AccountsTesting.otp;
import static com.valririo.app.auth.AccountsTesting.signIn;
import static com.valririo.app.auth.AccountsTesting.user;
import static com.valririo.app.auth.AccountsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.valririo.app.redemption.EarningsTesting.tap;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.AccountsTesting;
import com.valririo.app.profile.activity.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Add my mobile number from the profile and verify it with the OTP the backend sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone on which the sheet opens with its button in view
public class OtpBottomSheetFragmentTest {
    private static final String EMAIL = "rahul@example.com";
    private static final String MOBILE = "9811122233";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // This server comes from the accounts helper; signIn needs it running.
        server = AccountsTesting.startServer();
        signIn(server, EMAIL);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void verifiesTheNewNumberWithTheOtp() {
        View sheet = openSheetAndSendOtp(MOBILE);
        ((EditText) sheet.findViewById(R.id.otpEditText)).setText(otp(server, MOBILE));
        tap(sheet.findViewById(R.id.btnVerify));

        // The server record is polled until its mobile_verified value reads "true" as a string.
        assertTrue(waitFor(() -> "true".equals(user(server, EMAIL).get("mobile_verified").getAsString())));
        assertEquals(MOBILE, user(server, EMAIL).get("mobile_number").getAsString());
        // The app's stored preferences must follow the server's answer too.
        assertTrue(waitFor(() -> ValririoApplication.getInstance().getUserPrefs().isMobileVerified()));
    }

    @Test
    public void aWrongOtpIsShownAndTheNumberStaysUnverified() {
        View sheet = openSheetAndSendOtp(MOBILE);
        String otp = otp(server, MOBILE);
        ((EditText) sheet.findViewById(R.id.otpEditText)).setText(otp.substring(0, 5) + (otp.charAt(5) == '0' ? '1' : '0'));
        tap(sheet.findViewById(R.id.btnVerify));

        TextView error = sheet.findViewById(R.id.errorTextView);
        assertTrue(waitFor(() -> "OTP is invalid".contentEquals(error.getText())));
        // A refused code saves no number on the user record at all.
        assertFalse(user(server, EMAIL).has("mobile_number"));
    }

    @Test
    public void aNumberThatIsNotTenDigitsIsRefusedBeforeSending() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View sheet = openSheet(profile);
        ((EditText) sheet.findViewById(R.id.editMobileNumber)).setText("981112223");
        tap(sheet.findViewById(R.id.btnSendOtp));

        assertEquals("Please enter a valid 10 digit mobile number",
                String.valueOf(((TextInputLayout) sheet.findViewById(R.id.layoutMobileNumber)).getError()));
        // The condition is never true, so the call only lets pending work run for its whole wait
        // before the log is checked.
        waitFor(() -> false);
        // No verify-mobile-number request was logged, so the short number was refused before any
        // network call.
        assertFalse(logged(server, "verify-mobile-number.json"));
    }

    private View openSheetAndSendOtp(String mobile) {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View sheet = openSheet(profile);
        ((EditText) sheet.findViewById(R.id.editMobileNumber)).setText(mobile);
        tap(sheet.findViewById(R.id.btnSendOtp));
        // Both are needed: an issued OTP alone does not mean the sheet has switched to its verify
        // step.
        assertTrue(waitFor(() -> otp(server, mobile) != null
                && sheet.findViewById(R.id.btnVerify).getVisibility() == View.VISIBLE));
        return sheet;
    }

    /** Taps "add mobile number" on the profile form and returns the sheet it opens. */
    private static View openSheet(ProfileActivity profile) {
        // The add link is waited for rather than assumed, then tapped.
        assertTrue(waitFor(() -> profile.findViewById(R.id.addMobileNumber) != null));
        tap(profile.findViewById(R.id.addMobileNumber));
        // A one-element array holds the found sheet, because the lambda below can only assign
        // through an effectively final reference.
        OtpBottomSheetFragment[] sheet = new OtpBottomSheetFragment[1];
        assertTrue(waitFor(() -> {
            for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
                // Only a sheet whose view has been created counts, so the view returned below is
                // not null.
                if (f instanceof OtpBottomSheetFragment && f.getView() != null) sheet[0] = (OtpBottomSheetFragment) f;
            }
            return sheet[0] != null;
        }));
        assertNotNull(sheet[0].getView());
        return sheet[0].getView();
    }
}
