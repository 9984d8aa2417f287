/*
 * Exercises the redemption hub and the two ways into it from the report screen. Some tests open
 * the hub and move the 500 balance to the stub's saved UPI id, including after the screen is
 * recreated; another adds a new UPI id and verifies it. The report-screen tests first pass a
 * mobile OTP, or a video KYC round trip, before the hub may open. Everything runs against one stub
 * server per test: the tests find the bottom sheets by tag or by type, drive them with tap, and
 * check the results in the stub's account state or log.
 */
package com.valririo.app.redemption;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lantelio.videoidkyc.ui.init.VideoIdKycInitActivity;
import com.lantelio.videoidkyc.ui.init.VideoIdKycInitRequest;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.AccountsTesting;
import com.valririo.app.cart.CommerceTesting;
import com.valririo.app.redemption.fragments.AddUpiBottomSheet;
import com.valririo.app.redemption.fragments.RedeemUpiBottomSheet;
import com.valririo.app.report.activity.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

/** The redemption hub (opened by the Redeem button), its video KYC and a transfer to a UPI id. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionActivityNewTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The balance text proves the account has loaded, and every hub test depends on that.
     */
    private RedemptionActivityNew openHub() {
        RedemptionActivityNew hub = start(RedemptionActivityNew.class, intent(RedemptionActivityNew.class));
        assertTrue(screen(hub), waitFor(() -> screen(hub).contains("₹ 500"), 5000));
        return hub;
    }

    /**
     * This waits up to 3 s and then returns whatever the manager holds, or null, without failing;
     * callers assert on the result themselves.
     */
    private static Fragment sheet(RedemptionActivityNew hub, String tag) {
        waitFor(() -> hub.getSupportFragmentManager().findFragmentByTag(tag) != null, 3000);
        return hub.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The redeemable balance is bank_amount plus valid_bonus_amount, so zero means both parts were
     * drained.
     */
    private double balance() {
        JsonObject wallet = account(server).getAsJsonObject("wallet");
        return wallet.get("bank_amount").getAsDouble() + wallet.get("valid_bonus_amount").getAsDouble();
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp") // tall enough that every option of the list is laid out
    public void hubShowsBalanceAndEveryWayToRedeem() {
        RedemptionActivityNew hub = openHub();
        assertTrue(screen(hub), screen(hub).contains("Shopline Gift Card"));
        assertTrue(hub.findViewById(R.id.upiCard) != null && hub.findViewById(R.id.neftTransferButton) != null);
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp") // tall enough that the gift-card options are laid out
    public void transferToSavedUpiMovesTheBalanceAndASecondTransferIsRefused() {
        RedemptionActivityNew hub = openHub();
        tap(hub.findViewById(R.id.upiCard));
        // The hub adds the UPI sheet under this tag.
        Fragment upi = sheet(hub, "RedeemUPIBottomSheet");
        assertTrue(upi instanceof RedeemUpiBottomSheet);
        // The stub's saved UPI id shows once the sheet has loaded its list.
        assertTrue(waitFor(() -> texts(upi.requireView()).contains("asha@okbank"), 3000));
        tap(upi.requireView().findViewById(R.id.btnTransferAmount));
        assertTrue(waitFor(() -> balance() == 0.0, 5000));
        // The first invoice records the transfer and names the UPI id it went to.
        String transfer = account(server).getAsJsonArray("invoices").get(0).getAsJsonObject().get("description").getAsString();
        assertTrue(transfer, transfer.contains("asha@okbank"));
        assertTrue(screen(hub), waitFor(() -> !screen(hub).contains("₹ 500"), 5000));
        // The test counts exact matches in the reloaded screen, so a list that appended items
        // again on reload would show the name twice.
        assertEquals("the reloaded hub lists each gift card once: " + screen(hub), 1, texts(hub.getWindow().getDecorView()).stream().filter("Shopline Gift Card"::equals).count());

        // With the balance at zero, a second try must be refused with a message on the sheet.
        tap(hub.findViewById(R.id.upiCard));
        Fragment again = sheet(hub, "RedeemUPIBottomSheet");
        tap(again.requireView().findViewById(R.id.btnTransferAmount));
        assertTrue(waitFor(() -> texts(again.requireView()).contains("You have no redeemable cashback"), 5000));
    }

    /** The UPI sheet that the system recreates with its screen (a rotation) still transfers and tells the hub. */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void upiSheetRecreatedWithItsScreenStillTransfers() {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<RedemptionActivityNew> controller = Robolectric.buildActivity(RedemptionActivityNew.class, intent(RedemptionActivityNew.class)).setup();
        assertTrue(waitFor(() -> screen(controller.get()).contains("₹ 500"), 5000));
        tap(controller.get().findViewById(R.id.upiCard));
        assertTrue(sheet(controller.get(), "RedeemUPIBottomSheet") instanceof RedeemUpiBottomSheet);

        // Recreating replaces the activity instance, so the hub and the sheet are both looked up
        // again afterwards.
        controller.recreate();
        RedemptionActivityNew hub = controller.get();
        Fragment upi = sheet(hub, "RedeemUPIBottomSheet");
        assertTrue(waitFor(() -> texts(upi.requireView()).contains("asha@okbank"), 3000));
        tap(upi.requireView().findViewById(R.id.btnTransferAmount));
        assertTrue(waitFor(() -> balance() == 0.0, 5000));
        assertTrue(screen(hub), waitFor(() -> !screen(hub).contains("₹ 500"), 5000));
    }

    @Test
    public void newUpiIdIsCheckedAddedAndVerified() {
        RedemptionActivityNew hub = openHub();
        tap(hub.findViewById(R.id.upiCard));
        tap(sheet(hub, "RedeemUPIBottomSheet").requireView().findViewById(R.id.btnAddNewUPI));
        // The add sheet is found by type rather than by tag.
        waitFor(() -> hub.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AddUpiBottomSheet), 3000);
        // If no AddUpiBottomSheet exists, get throws NoSuchElementException and the test fails
        // there.
        Fragment addSheet = hub.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AddUpiBottomSheet).findFirst().get();

        EditText upiId = addSheet.requireView().findViewById(R.id.editTextUPIID);
        upiId.setText("not-an-upi");
        tap(addSheet.requireView().findViewById(R.id.btnAddUPI));
        assertTrue(waitFor(() -> texts(addSheet.requireView()).contains("Please enter a valid UPI id"), 5000));
        // The rejected id was not stored, so the list still holds only the saved entry.
        assertEquals(1, account(server).getAsJsonArray("upi_details").size());

        upiId.setText("asha@upibank");
        tap(addSheet.requireView().findViewById(R.id.btnAddUPI));
        // A valid id brings back the account holder's name, which the sheet shows before
        // verification.
        assertTrue(waitFor(() -> texts(addSheet.requireView()).contains("Asha K"), 5000));
        tap(addSheet.requireView().findViewById(R.id.btnUPIVerify));
        assertTrue(waitFor(() -> server.log.contains("upi verified asha@upibank"), 5000));
        // The new id sits at index 1, after the saved one, and verification marks it verified.
        assertEquals("verified", account(server).getAsJsonArray("upi_details").get(1).getAsJsonObject().get("status").getAsString());
    }

    /** Asha, whose mobile number is not verified, verifies it on the sheet Redeem opens; then Redeem opens the hub. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone on which the sheet opens with its button in view
    public void anUnverifiedMobileIsVerifiedOnTheSheetBeforeTheHubOpens() {
        AccountsTesting.signIn(server, "asha@example.com"); // her record has no mobile_verified
        ValririoApplication.getInstance().getUserPrefs().setMobileNumber("9876543210"); // as her login keeps it
        ReportActivity report = start(ReportActivity.class, intent(ReportActivity.class));
        waitFor(() -> screen(report).contains("Shopline"), 5000);
        tap(report.findViewById(R.id.redeemButton));
        CommerceTesting.verifyMobileOnSheet(report, server, "9876543210");
        // getNextStartedActivity consumes the recorded intent, so null here means the first Redeem
        // tap only ran the OTP sheet.
        assertNull("the hub opened without the OTP", shadowOf(report).getNextStartedActivity());
        tap(report.findViewById(R.id.redeemButton));
        // peek leaves the intent in place so that the next line can consume and check it.
        assertTrue("the hub did not open", waitFor(() -> shadowOf(report).peekNextStartedActivity() != null, 5000));
        assertEquals(RedemptionActivityNew.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    /** A claim over the limit asks for video KYC; once the flow returns, the app verifies it and opens the hub. */
    @Test
    public void claimOverTheLimitRunsVideoKycThenOpensTheHub() throws Exception {
        ReportActivity report = start(ReportActivity.class, intent(ReportActivity.class));
        waitFor(() -> screen(report).contains("Shopline"), 5000);
        // Setting the flag before the tap makes the redeem check see the limit as exceeded.
        account(server).getAsJsonObject("summary").addProperty("claimed_cashback_limit_exceed", true);
        tap(report.findViewById(R.id.redeemButton));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000)); // the KYC question, not the progress dialog
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> shadowOf(report).peekNextStartedActivityForResult() != null, 5000));
        ShadowActivity.IntentForResult kyc = shadowOf(report).getNextStartedActivityForResult();
        assertEquals(VideoIdKycInitActivity.class.getName(), kyc.intent.getComponent().getClassName());
        // Request code 224 is what the result delivered below is matched against.
        assertEquals(224, kyc.requestCode);

        // What the flow does on its backend with the app's init request: opens a session and completes it.
        VideoIdKycInitRequest init = kyc.intent.getParcelableExtra("init_request");
        // These fields come from the app's init request and are sent to initiateSDK the way the
        // flow would send them.
        JsonObject start = new JsonObject();
        start.addProperty("api_key", init.getApiKey());
        start.addProperty("request_id", init.getRequestId());
        start.addProperty("purpose", init.getPurpose());
        start.addProperty("hash", init.getHash());
        JsonObject session = kycBackend(server, "initiateSDK", init.getClientCode(), start);
        // The session returned by initiateSDK goes back unchanged as the status update, which
        // completes it on the stub.
        kycBackend(server, "updateTransactionStatus", init.getClientCode(), session);
        // The user_id from that session rides on a RESULT_OK reply, as the flow's own result
        // would.
        shadowOf(report).receiveResult(kyc.intent, Activity.RESULT_OK, new Intent().putExtra("user_id", session.get("user_id").getAsString()));

        assertTrue(waitFor(() -> server.log.contains("uidai-kyc-return: KYC verified for " + TOKEN + " (request " + init.getRequestId() + ")"), 5000));
        // The controller opens the hub 3 s after the answer reaches the app; screens started before it are passed over.
        assertTrue("the redemption hub did not open", waitFor(() -> {
            // Each poll moves the looper clock on by one second, so the 3 s delay passes within a
            // few polls; intents for other screens are consumed and skipped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(report).getNextStartedActivity();
            return next != null && RedemptionActivityNew.class.getName().equals(next.getComponent().getClassName());
        }, 8000));
    }
}
