/*
 * Checks the bank path against the stub backend: saving an account through the add-details screen,
 * redeeming the whole balance to it, removing it from the profile's bank tab, and refusing a
 * malformed IFSC code. Each step drives real activities under Robolectric and then polls either
 * the screen text or the stub's log and state until the backend has answered.
 */
package com.valririo.app.profile.activity;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.valririo.app.HomeTesting;
import com.valririo.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Save a bank account, redeem to it (the hub's bank transfer button), remove it from the profile's bank tab. */
@RunWith(RobolectricTestRunner.class)
public class BankRedemptionActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also points the app at the stub and signs the test user in, so every test
        // starts signed in against its own server.
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The id must name an EditText on the activity; any other view fails the cast, and a missing
     * id fails with a null pointer.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp") // a phone's screen: the bank tab below the profile's header
    public void savedAccountReceivesTheWholeBalance() {
        // No account is saved yet, so this screen offers only the add-details action, which is
        // what the next wait looks for.
        BankRedemptionActivity empty = start(BankRedemptionActivity.class, intent(BankRedemptionActivity.class));
        String addBank = empty.getString(R.string.add_bank_details);
        assertTrue(screen(empty), waitFor(() -> HomeTesting.findText(empty.getWindow().getDecorView(), addBank) != null, 5000));
        HomeTesting.tapText(empty, addBank);
        // The tap only records the intent it started; feeding that intent to start is what opens
        // the add-details screen.
        AddBankDetailsActivity add = start(AddBankDetailsActivity.class, org.robolectric.Shadows.shadowOf(empty).getNextStartedActivity());
        type(add, R.id.bankNameEditText, "State Bank");
        type(add, R.id.accountNameEditText, "Asha K");
        type(add, R.id.accountNumberEditText, "123456789012");
        type(add, R.id.ifscCodeEditText, "SBIN0001234");
        tap(add.findViewById(R.id.addBankButton));
        // The stub logs only the last four digits, so 123456789012 shows as XXXX9012.
        assertTrue(waitFor(() -> server.log.contains("bank account saved XXXX9012"), 5000));

        BankRedemptionActivity bank = start(BankRedemptionActivity.class, intent(BankRedemptionActivity.class));
        // A fresh screen loads the saved account from the backend and shows the full number.
        assertTrue(screen(bank), waitFor(() -> screen(bank).contains("123456789012"), 5000));
        tap(bank.findViewById(R.id.proceedButton));
        // The stub balance is 500, so one proceed moves all of it.
        assertTrue(waitFor(() -> server.log.contains("redeemed 500.00 to bank account XXXX9012"), 5000));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && dialogText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("bank account XXXX9012"), 5000));
        // Once the whole balance has gone out, the stub's bank_amount must be exactly zero.
        assertEquals(0.0, account(server).getAsJsonObject("wallet").get("bank_amount").getAsDouble(), 0.0);

        // The profile's bank tab removes the account.
        ProfileActivity profile = start(ProfileActivity.class, intent(ProfileActivity.class));
        // The tap goes to the label's parent, the tab view that holds the label, rather than to
        // the label itself.
        tap((android.view.View) HomeTesting.findText(profile.getWindow().getDecorView(), profile.getString(R.string.bank_details_tab_text)).getParent());
        android.view.View screen = profile.getWindow().getDecorView();
        // Three rounds give 1200 ms of looper time, with one full draw to an offscreen bitmap
        // after each.
        for (int frame = 0; frame < 3; frame++) { // the tab's page slides in as the screen draws its frames
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
            screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
        assertTrue(screen(profile), waitFor(() -> profile.findViewById(R.id.removeBank).isShown(), 5000));
        tap(profile.findViewById(R.id.removeBank));
        // The removal asks for confirmation, and only the positive button sends it.
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The stub clears the account by setting bank_account to JSON null, not by dropping the
        // key.
        assertTrue(waitFor(() -> account(server).get("bank_account").isJsonNull(), 5000));
    }

    @Test
    public void wrongIfscIsRefusedAndNothingIsSaved() {
        AddBankDetailsActivity add = start(AddBankDetailsActivity.class, intent(AddBankDetailsActivity.class));
        type(add, R.id.bankNameEditText, "State Bank");
        type(add, R.id.accountNameEditText, "Asha K");
        type(add, R.id.accountNumberEditText, "123456789012");
        type(add, R.id.ifscCodeEditText, "12345");
        tap(add.findViewById(R.id.addBankButton));
        // Even with nothing expected to happen, the looper runs for 1.5 s, so a save that was
        // wrongly sent would reach the stub before the check.
        settle();
        assertTrue(account(server).get("bank_account").isJsonNull());
        assertTrue(screen(add), screen(add).contains("Please enter a valid IFSC code"));
    }

    /**
     * This is the same flattening as screen, but it starts from any root, here a dialog's window
     * rather than the activity's.
     */
    private static String dialogText(android.view.View view) {
        return String.join(" | ", texts(view));
    }
}
