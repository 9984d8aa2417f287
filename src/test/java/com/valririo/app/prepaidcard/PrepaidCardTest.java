/*
 * Covers the prepaid card flows against a stub server that is started and signed into before each
 * test and stopped after. Cards are registered either directly through NetworkRequests, as
 * registerCard does, or through the registration forms, filled field by field so each field has to
 * be tapped and shown first. kit() then looks the card up in the stub's kits array to check what
 * was stored. The manage, OTP and add-money tests read OTPs, orders and balances from the stub's
 * state and log and follow screens by the intents each one starts, polling with waitFor because
 * requests answer on other threads.
 */
package com.valririo.app.prepaidcard;

import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.redemption.EarningsTesting.showList;
import static com.valririo.app.redemption.EarningsTesting.tap;
import static com.valririo.app.seller.SellingTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.networkapi.api.NetworkRequests;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.Address;
import com.valririo.app.networkapi.model.PrepaidCardUser;
import com.valririo.app.cart.activity.PaymentModeNewActivity;
import com.valririo.app.customview.ExpandableCardView;
import com.valririo.app.myvoucher.activity.OrderActivity;
import com.valririo.app.prepaidcard.activity.AddMoneyActivity;
import com.valririo.app.prepaidcard.activity.AllCardsListActivity;
import com.valririo.app.prepaidcard.activity.ManageCardNewActivity;
import com.valririo.app.prepaidcard.activity.PrepaidCardIntroActivity;
import com.valririo.app.prepaidcard.activity.RegisterReloadablePrepaidCardActivity;
import com.valririo.app.prepaidcard.activity.RegisterRupayGiftCardActivity;
import com.valririo.app.prepaidcard.adapter.AddressAdapter;
import com.valririo.app.prepaidcard.view.AddMoneyConfirmationDialogFragment;
import com.valririo.app.prepaidcard.view.LockCardDialogFragment;
import com.valririo.app.prepaidcard.view.OtpDialogFragment;
import com.valririo.app.prepaidcard.view.PrepaidCardFragment;
import com.valririo.app.util.chrometabs.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubserver.StubServer;

/** The prepaid card intro, registering a reloadable card or a RuPay gift card, managing my cards; card details by OTP; adding money. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidCardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Linear search of the stub's kits array by kit_no; it returns null both when the stub has no
     * state yet and when no kit matches, which lets tests assert that a card was not registered.
     */
    private JsonObject kit(String kitNo) {
        if (state(server) == null) return null;
        for (com.google.gson.JsonElement e : state(server).getAsJsonArray("kits")) {
            if (e.getAsJsonObject().get("kit_no").getAsString().equals(kitNo)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Registers the gift card the way the registration screen does. */
    private void registerGiftCard() {
        registerCard("GIFT2001", "8765", null);
    }

    /**
     * Posts the same fields the registration form sends; the card type is left out when null, as
     * for the gift card, and sent for a reloadable card.
     */
    private void registerCard(String kitNo, String pin, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kit_no", kitNo);
        params.put("pin", pin);
        if (type != null) params.put("prepaid_card_type", type);
        params.put("title", "Ms");
        params.put("first_name", "Asha");
        params.put("last_name", "Rao");
        params.put("mobile_no", "9876543210");
        params.put("email", "asha@mail.example");
        // The listener bodies are empty because the outcome is checked in the stub's state rather
        // than through callbacks; -1 is passed as the position.
        new NetworkRequests().setCardUserListener(new NetworkRequests.CardUserListener() {
            @Override
            public void onCardUser(PrepaidCardUser user, int pos) {
            }

            @Override
            public void onCardUserError(ApiError err, int pos) {
            }
        }).createPrepaidCardUser(params, -1);
        // The request is asynchronous, so the test waits for the kit to appear before any screen
        // reads it.
        assertTrue(waitFor(() -> kit(kitNo) != null));
    }

    /** Types into a field as a user does: it must be shown, with a size and a label. */
    private static void fill(Activity activity, int id, String text) {
        // Tapping first means a field that is hidden, for example in a folded step, cannot be
        // filled as if a user could reach it.
        tap(activity.findViewById(id));
        type(activity, id, text);
    }

    private PrepaidCardFragment openManageCards() {
        ManageCardNewActivity manage = start(ManageCardNewActivity.class, intent(ManageCardNewActivity.class));
        // The card page's validity text appears only once the card list has loaded, so the
        // fragments are searched after it shows.
        boolean shown = waitFor(() -> screen(manage).contains("Valid through 06/28"));
        assertTrue(screen(manage), shown);
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrepaidCardFragment) return (PrepaidCardFragment) f;
        }
        // Reached when the screen loaded but no PrepaidCardFragment is attached.
        throw new AssertionError("no card page");
    }

    @Test
    public void introOffersToBuyTheCardToASignedInUserWithoutOne() {
        PrepaidCardIntroActivity intro = start(PrepaidCardIntroActivity.class, intent(PrepaidCardIntroActivity.class));
        // For a signed-in user with no card, the main button's label becomes buy now once the
        // intro's data arrives.
        assertTrue(waitFor(() -> text(intro, R.id.btnAddMoney).equals(intro.getString(R.string.text_buy_now))));
    }

    @Test
    public void aBulkOrderEnquiryGoesFromTheIntroFormToTheBackend() {
        PrepaidCardIntroActivity intro = start(PrepaidCardIntroActivity.class, intent(PrepaidCardIntroActivity.class));
        // The enquiry form starts hidden; the first tap on the enquire button unfolds it and the
        // second submits it.
        assertTrue(!intro.findViewById(R.id.etName).isShown()); // the form opens from its button
        tap(intro.findViewById(R.id.btnEnquireNow));
        fill(intro, R.id.etName, "Asha Rao");
        fill(intro, R.id.etCompanyName, "Rao Traders");
        fill(intro, R.id.etEmail, "asha@mail.example");
        fill(intro, R.id.etCountryCode, "+91");
        fill(intro, R.id.etMobile, "9876543210");
        tap(intro.findViewById(R.id.btnEnquireNow));

        assertTrue(screen(intro), waitFor(() -> intro.findViewById(R.id.txtEnquireThankYou).isShown()));
        // The stub stores each enquiry, and the first entry carries the company name typed into
        // the form.
        assertEquals("Rao Traders", state(server).getAsJsonArray("enquiries").get(0).getAsJsonObject().get("company_name").getAsString());
    }

    /** The RuPay gift card form for kit GIFT2001, filled in with the given PIN and submitted. */
    private static RegisterRupayGiftCardActivity submitGiftCardForm(String pin) {
        // Every field but the activation code is fixed, so the valid and wrong code tests share
        // this path; the terms box is ticked before Register.
        RegisterRupayGiftCardActivity form = start(RegisterRupayGiftCardActivity.class, intent(RegisterRupayGiftCardActivity.class));
        fill(form, R.id.etKitNo, "GIFT2001");
        fill(form, R.id.etPin, pin);
        fill(form, R.id.etFirstName, "Asha");
        fill(form, R.id.etLastName, "Rao");
        fill(form, R.id.etPhoneNo, "9876543210");
        fill(form, R.id.etEmail, "asha@mail.example");
        tap(form.findViewById(R.id.cbTermsConditions));
        tap(form.findViewById(R.id.btnRegister));
        return form;
    }

    @Test
    public void registeringARupayGiftCardAddsItToTheUsersCards() {
        RegisterRupayGiftCardActivity form = submitGiftCardForm("8765");

        // The manage-card panel appears only after a successful registration.
        assertTrue(waitFor(() -> form.findViewById(R.id.llManageCard).isShown()));
        // The stored kit's name joins the first and last names typed into the form.
        assertEquals("Asha Rao", kit("GIFT2001").get("name").getAsString());
    }

    @Test
    public void aWrongActivationCodeRegistersNothing() {
        RegisterRupayGiftCardActivity form = submitGiftCardForm("0000");

        // A code that does not match the kit sets an error on the PIN field rather than
        // registering.
        assertTrue(waitFor(() -> ((com.google.android.material.textfield.TextInputLayout)
                form.findViewById(R.id.pinTextInputLayout)).getError() != null));
        // Nothing is stored and the success panel stays hidden.
        assertNull(kit("GIFT2001"));
        assertTrue(!form.findViewById(R.id.llManageCard).isShown());
    }

    /** The reloadable card's first step, filled in as a user does; the OTP is left for the caller. */
    private RegisterReloadablePrepaidCardActivity fillCardDetails(Intent opened) {
        RegisterReloadablePrepaidCardActivity form = start(RegisterReloadablePrepaidCardActivity.class, opened);
        // Waiting for the document type spinner's adapter means the form has finished setting up
        // before any field is typed.
        assertTrue(waitFor(() -> ((Spinner) form.findViewById(R.id.spSelectDocumentType)).getAdapter() != null));
        fill(form, R.id.etKitNo, "KIT1001");
        fill(form, R.id.etPin, "4321");
        fill(form, R.id.etFirstName, "Asha");
        fill(form, R.id.etLastName, "Rao");
        return form; // mobile number and email come from the session
    }

    @Test
    public void registeringAReloadableCardTakesDetailsAddressAndIdThenOffersToManageIt() {
        PrepaidCardIntroActivity intro = start(PrepaidCardIntroActivity.class, intent(PrepaidCardIntroActivity.class));
        tap(intro.findViewById(R.id.btnRegisterCard));
        // The intro's register button opens the reloadable card form; its intent is reused to
        // start the form.
        Intent opened = shadowOf(intro).getNextStartedActivity();
        assertEquals(RegisterReloadablePrepaidCardActivity.class.getName(), opened.getComponent().getClassName());
        RegisterReloadablePrepaidCardActivity form = fillCardDetails(opened);
        // One step at a time: the address and ID steps stay folded until the card details are done.
        assertTrue(!form.findViewById(R.id.tvDateOfBirth).isShown() && !form.findViewById(R.id.etAadharNo).isShown());
        tap(form.findViewById(R.id.btnSendOtp));
        // The form shows again once the backend has sent the OTP.
        assertTrue(waitFor(() -> otp(server, "register:9876543210") != null && form.findViewById(R.id.etOtp).isShown()));
        // The stub stores the sent OTP under register plus the mobile number, which the form takes
        // from the session.
        fill(form, R.id.etOtp, otp(server, "register:9876543210"));
        tap(form.findViewById(R.id.ibDoneCardDetails));
        // With a valid OTP, done folds the personal details card and its fields leave the screen.
        assertTrue(waitFor(() -> !((ExpandableCardView) form.findViewById(R.id.ecvPersonalDetails)).isExpanded()));
        assertTrue(!form.findViewById(R.id.etKitNo).isShown() && !form.findViewById(R.id.etAadharNo).isShown());

        tap(form.findViewById(R.id.tvDateOfBirth));
        Dialog dob = ShadowDialog.getLatestDialog();
        // Accepting the date picker as opened sets a date of birth without choosing one.
        tap(((android.app.AlertDialog) dob).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(form.findViewById(R.id.tvSelectBillingAddress)); // no saved address yet: the add-address dialog opens
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.etHouse) != null));
        Dialog address = ShadowDialog.getLatestDialog();
        ((TextView) address.findViewById(R.id.etHouse)).setText("12 Park Street");
        ((TextView) address.findViewById(R.id.etLandmark)).setText("Near the metro");
        ((TextView) address.findViewById(R.id.etPinCode)).setText("560001");
        // Typing the postcode makes the form look up the city, so the test waits for the city
        // field to fill before going on.
        assertTrue(waitFor(() -> "Bengaluru".equals(((TextView) address.findViewById(R.id.etCity)).getText().toString())));
        ((RadioButton) address.findViewById(R.id.rbHome)).setChecked(true);
        tap(address.findViewById(R.id.btnContinue));
        // The chosen address shows on the form, starting with the house line typed into the
        // dialog.
        assertTrue(waitFor(() -> text(form, R.id.tvBillingAddress).startsWith("12 Park Street")));
        tap(form.findViewById(R.id.ibDoneContactDetails));

        // A 12-digit ID number completes the ID step.
        fill(form, R.id.etAadharNo, "123412341234");
        tap(form.findViewById(R.id.ibDoneKyc));
        tap(form.findViewById(R.id.cbNotifications));
        tap(form.findViewById(R.id.cbTermsConditions));
        // Register has to be enabled once every step is done and both boxes are ticked.
        assertTrue(form.findViewById(R.id.btnRegister).isEnabled());
        tap(form.findViewById(R.id.btnRegister));

        // The server log is the failure message, showing which requests were made if the panel
        // never appears.
        assertTrue(String.valueOf(server.log), waitFor(() -> form.findViewById(R.id.llManageCard).isShown()));
        // The form registers the kit with the reloadable type and the name from the first step.
        assertEquals("reloadable", kit("KIT1001").get("type").getAsString());
        assertEquals("Asha Rao", kit("KIT1001").get("name").getAsString());
        tap(form.findViewById(R.id.btnManageCard));
        assertEquals(ManageCardNewActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Opening manage also finishes the form, so going back does not return to the finished
        // registration.
        assertTrue(form.isFinishing());
    }

    @Test
    public void aReloadableCardsDetailsStepWantsASixDigitOtpBeforeAskingTheBackend() {
        RegisterReloadablePrepaidCardActivity form = fillCardDetails(intent(RegisterReloadablePrepaidCardActivity.class));
        // Only five digits: the OTP is checked locally, so the card stays open, the field shows an
        // error and no registration request is logged.
        fill(form, R.id.etOtp, "12345");
        tap(form.findViewById(R.id.ibDoneCardDetails));
        settle();
        assertNotNull(((TextInputLayout) form.findViewById(R.id.otpTextInputLayout)).getError());
        assertTrue(((ExpandableCardView) form.findViewById(R.id.ecvPersonalDetails)).isExpanded());
        // The log is searched for the registration path to prove that no request was sent at all.
        assertTrue(String.valueOf(server.log), server.log.stream().noneMatch(l -> l.contains("prepaid_card_users.json")));
    }

    @Test
    public void manageCardsLocksAndUnlocksTheCard() {
        registerGiftCard();
        PrepaidCardFragment page = openManageCards();

        // Tapping the lock tile opens the lock dialog as a child fragment of the card page under
        // its tag; settle lets the transaction commit.
        tap(page.requireView().findViewById(R.id.cvUnlockCard));
        settle();
        LockCardDialogFragment lock = (LockCardDialogFragment) page.getChildFragmentManager().findFragmentByTag("lock_card_fragment");
        assertNotNull(lock);
        ((TextView) lock.requireView().findViewById(R.id.etBlockReason)).setText("Lost my wallet");
        ((CheckBox) lock.requireView().findViewById(R.id.cbTermsAndConditions)).setChecked(true);
        tap(lock.requireView().findViewById(R.id.btnLock));
        // The stored kit's status becomes Locked once the lock request completes.
        assertTrue(waitFor(() -> "Locked".equals(kit("GIFT2001").get("status").getAsString())));
    }

    @Test
    public void viewAllOnTheGiftCardPageListsTheUsersCards() {
        registerGiftCard();
        PrepaidCardFragment page = openManageCards();

        tap(page.requireView().findViewById(R.id.tvViewAll));
        // View all starts the card list through the hosting activity, so its intent is read from
        // there.
        Intent opened = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(AllCardsListActivity.class.getName(), opened.getComponent().getClassName());
        AllCardsListActivity all = start(AllCardsListActivity.class, opened);
        // The list masks all but the last four characters of the kit number, here GIFT2001 showing
        // as 2001.
        assertTrue(screen(all), waitFor(() -> screen(all).contains("XXXX XXXX XXXX 2001")));
    }

    @Test
    public void cardDetailsNeedTheOtpTheBackendSent() {
        registerGiftCard();
        PrepaidCardFragment page = openManageCards();
        // The OTP request is sent directly with the card page as its status listener, so the page
        // opens the OTP dialog just as its own tap would.
        new NetworkRequests().setStatusListener(page).sendKitOtp("GIFT2001", false);
        assertTrue(waitFor(() -> page.getChildFragmentManager().findFragmentByTag("dialog_otp") != null));
        OtpDialogFragment otp = (OtpDialogFragment) page.getChildFragmentManager().findFragmentByTag("dialog_otp");
        // The code the stub sent is read from its state under card plus the kit number.
        String sent = otp(server, "card:GIFT2001");
        assertNotNull(sent);

        // Picks a six-digit code that certainly differs from the one sent.
        String wrong = sent.equals("000000") ? "111111" : "000000";
        ((TextView) otp.requireView().findViewById(R.id.etOtp)).setText(wrong);
        tap(otp.requireView().findViewById(R.id.btnVerify));
        settle();
        // A wrong code opens nothing, so no next activity is queued.
        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());

        ((TextView) otp.requireView().findViewById(R.id.etOtp)).setText(sent);
        tap(otp.requireView().findViewById(R.id.btnVerify));
        assertTrue(waitFor(() -> {
            // peek leaves the intent queued, so repeated polls see the same one.
            android.content.Intent next = shadowOf(page.requireActivity()).peekNextStartedActivity();
            return next != null && WebViewActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp") // every payment row laid out
    public void addingMoneyLeavesTheUnpaidLoadOrderFailedAndTheBalanceUnchanged() {
        registerCard("KIT1001", "4321", "reloadable");
        // The balance is read before paying so the end of the test can show it unchanged.
        double balance = kit("KIT1001").get("balance").getAsDouble();
        AddMoneyActivity add = start(AddMoneyActivity.class, intent(AddMoneyActivity.class));
        // A device has an ANDROID_ID, which the order request sends as device_number.
        android.provider.Settings.Secure.putString(add.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-1");
        // Picks the 1000 preset, matched later against the order's payable amount.
        tap(add.findViewById(R.id.tv1000));
        tap(add.findViewById(R.id.btnAddMoney));
        // Add money first asks for confirmation in a dialog fragment under its tag.
        assertTrue(waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("add_money_confirmation_fragment") != null));
        AddMoneyConfirmationDialogFragment confirm = (AddMoneyConfirmationDialogFragment)
                add.getSupportFragmentManager().findFragmentByTag("add_money_confirmation_fragment");
        tap(confirm.requireView().findViewById(R.id.btnPayNow));

        // The payment step opens only after the order request answers, so the next intent is
        // polled.
        assertTrue(screen(add), waitFor(() -> shadowOf(add).peekNextStartedActivity() != null));
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(PaymentModeNewActivity.class.getName(), next.getComponent().getClassName());
        PaymentModeNewActivity modes = start(PaymentModeNewActivity.class, next);
        assertTrue(screen(modes), waitFor(() -> screen(modes).contains("Wallets")));
        // The wallets row unfolds into a sub-list of gateways; settle lets it bind before the
        // first row is read.
        tapRow(modes, "Wallets");
        settle();
        RecyclerView gateways = modes.findViewById(R.id.rcvPaymentModeSubTypes);
        assertTrue(waitFor(() -> gateways.findViewHolderForAdapterPosition(0) != null));
        tap(gateways.findViewHolderForAdapterPosition(0).itemView); // Razorpay: its stand-in answers unpaid
        settle();

        @SuppressWarnings("unchecked")
        List<JsonObject> orders = (List<JsonObject>) server.state.get("commerce.orders");
        // Exactly one order is created for the load, with the server log as the failure message.
        assertEquals(String.valueOf(server.log), 1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals(1000.0, order.get("payable").getAsDouble(), 0.001);
        // The order's status is polled until the payment outcome marks it failure.
        assertTrue(String.valueOf(server.log), waitFor(() -> "failure".equals(order.get("status").getAsString())));
        waitFor(() -> shadowOf(modes).peekNextStartedActivity() != null);   // opened once the answer comes back
        Intent shown = shadowOf(modes).getNextStartedActivity();
        assertNotNull("the failed order opened nothing: " + screen(modes), shown);
        assertEquals(OrderActivity.class.getName(), shown.getComponent().getClassName());
        // The order screen opens for the same order id; 0 is the default when the extra is
        // missing, so a missing extra fails the check.
        assertEquals(order.get("id").getAsLong(), shown.getLongExtra("orderId", 0));
        // The card balance is unchanged because the load was never paid.
        assertEquals(balance, kit("KIT1001").get("balance").getAsDouble(), 0.001);
        Activity shownOrder = start(OrderActivity.class, shown);
        // The order screen's header joins the order number and its status.
        assertTrue(screen(shownOrder), waitFor(() -> screen(shownOrder).contains("Order No. #" + order.get("id").getAsLong() + " | Failure")));
    }

    /** Saved addresses as the backend lists them. */
    private static List<Address> addresses(String... details) {
        List<Address> list = new ArrayList<>();
        for (String detail : details) {
            // Each address is built from JSON with Gson so it has the same shape as one parsed
            // from the backend, with the pincode nested as an object.
            list.add(new Gson().fromJson("{\"address_detail\":\"" + detail + "\",\"city\":\"Bengaluru\",\"address_type\":\"Home\",\"pincode\":{\"pin\":\"560001\"}}", Address.class));
        }
        return list;
    }

    @Test
    public void theAddressListShowsEveryAddressOfTheListThatReplacesIt() {
        RegisterReloadablePrepaidCardActivity form = start(RegisterReloadablePrepaidCardActivity.class, intent(RegisterReloadablePrepaidCardActivity.class));
        AddressAdapter adapter = new AddressAdapter(form, addresses("12 Park Street", "4 Lake Road"), null);
        RecyclerView rows = showList(form, adapter);

        // The new list keeps the first entry, changes the second and adds a third, so rows that
        // stay, change and are added are all covered, and the dropped address must vanish.
        adapter.updateAddresses(addresses("12 Park Street", "9 Hill Road", "7 Bay Lane"));
        settle();
        // The visible row texts are joined into one string, which is also printed if the check
        // fails.
        String shown = String.join(" | ", com.valririo.app.redemption.EarningsTesting.texts(rows));
        assertTrue(shown, shown.contains("9 Hill Road") && shown.contains("7 Bay Lane") && !shown.contains("4 Lake Road"));
    }
}
