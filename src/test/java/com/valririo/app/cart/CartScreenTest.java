/*
 * Walks the gift-card cart through real screens under Robolectric, with a stub backend started for
 * each test. The tests cover adding cards from a store's gift-card tab, changing quantities and
 * removing lines on the cart screen, the gift-recipient screen, the checkout analytics event, and
 * the gift-card dialog, including after the cart is recreated. Backend answers arrive
 * asynchronously, so most checks poll with waitFor until the screen text, the server's log, its
 * stored orders or the analytics events show the expected result. openCart starts the cart the way
 * its openers do and waits for the payable total; the gift-card tests build on it through
 * openGiftCardDialog.
 */
package com.valririo.app.cart;

import static com.valririo.app.HomeTesting.findText;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.valririo.app.cart.activity.GiftRecipientActivity;
import com.valririo.app.cart.fragment.AddGiftCardDialog;
import com.valririo.app.networkapi.model.CartList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.store.activity.StoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The gift-card cart as a user goes: a brand's gift-card tab, one denomination added, then the cart screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class CartScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list row that shows the given card. */
    private static View row(StoreDetailsActivity store, String card) {
        // Finds the view showing the text, then climbs its parents to the one whose parent is the
        // RecyclerView. That gives the whole row, so its buttons can be looked up inside it.
        View view = findText(store.getWindow().getDecorView(), card);
        assertNotNull("no row shows " + card + ": " + screen(store), view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void cardAddedFromTheStoreShowsInTheCartWithTheTotal() {
        // The tab extra is the gift-cards string resource, so the store opens on its gift-card
        // tab.
        Intent open = intent(StoreDetailsActivity.class).putExtra("slug", "bookworld").putExtra("store_name", "BookWorld")
                .putExtra("tab", ValririoApplication.getInstance().getString(R.string.gift_cards));
        StoreDetailsActivity store = start(StoreDetailsActivity.class, open);
        online(store); // the screen's own connectivity service
        // Waits up to 5 s for the ₹475 price to appear; on failure the screen dump is the message.
        assertTrue(screen(store), waitFor(() -> findText(store.getWindow().getDecorView(), "₹475") != null, 5000));
        // The card's value, its discount and its validity beside the ₹475 it costs.
        assertTrue(texts(row(store, "₹475")).toString(), texts(row(store, "₹475")).containsAll(List.of("₹500", "5%", "12 months")));

        // Tapping add opens the card's info dialog, and the add is only sent after Continue. The
        // server log line ending in add 1001 -> 1 confirms it.
        tap(row(store, "₹475").findViewById(R.id.addButton));
        settle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull("the card's info dialog", info);
        tap(info.findViewById(R.id.buttonContinue));
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().anyMatch(l -> l.endsWith(" add 1001 -> 1")), 5000));
        settle();

        // The row now shows the count with - and +; + asks for one more card.
        ViewGroup stepper = row(store, "₹475").findViewById(R.id.quantityView);
        // Child 2 of the stepper is taken as the + button; the server log must then show the
        // quantity going to 2.
        tap(stepper.getChildAt(2));
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().anyMatch(l -> l.endsWith(" add 1001 -> 2")), 5000));
        settle();

        // The cart menu item starts the cart by intent. The test checks where that intent leads
        // and then starts the activity itself.
        shadowOf(store).clickMenuItem(R.id.action_cart);
        Intent next = shadowOf(store).getNextStartedActivity();
        assertNotNull("the cart icon opened nothing", next);
        assertEquals(CartActivityNew.class.getName(), next.getComponent().getClassName());
        CartActivityNew cart = start(CartActivityNew.class, next);
        // Two cards at ₹475, and the payable total after the stub wallet's ₹150 cashback: ₹800.0.
        assertTrue(screen(cart) + server.log, waitFor(() -> screen(cart).contains("BookWorld Gift Card 500") && screen(cart).contains("2 Gift Cards") && screen(cart).contains("₹800.0"), 5000));

        // On the cart line, the info icon tells how and where to redeem the card, − takes one card off and the bin takes the line out of the cart.
        tap(cart.findViewById(R.id.icInfo));
        assertTrue(waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("On the BookWorld website and app."), 5000));
        ShadowDialog.getLatestDialog().dismiss();
        tap(cart.findViewById(R.id.btnRemove));
        // Taking one card off leaves 475 − 150 = 325 payable.
        assertTrue(screen(cart) + server.log, waitFor(() -> screen(cart).contains("₹325.0"), 5000));
        tap(cart.findViewById(R.id.icDelete));
        assertTrue(screen(cart) + server.log, waitFor(() -> screen(cart).contains("Your cart is empty"), 5000));
    }

    /** The cart screen as its openers start it, showing the payable total. */
    private static ActivityController<CartActivityNew> openCart(String payable) {
        // CartActivityNew.start launches from the application context. Robolectric records that
        // intent, and the test uses it to build the activity and run it through setup.
        Application app = RuntimeEnvironment.getApplication();
        CartActivityNew.start(app, "test");
        ActivityController<CartActivityNew> controller = Robolectric.buildActivity(CartActivityNew.class, shadowOf(app).getNextStartedActivity()).setup();
        // Marks the screen online, as the store test does, before waiting up to 5 s for the
        // payable text.
        online(controller.get());
        assertTrue(screen(controller.get()), waitFor(() -> screen(controller.get()).contains(payable), 5000));
        // The controller is returned so callers can drive the lifecycle or recreate the activity.
        return controller;
    }

    /**
     * The view with that id must be an EditText; any other view type fails with a
     * ClassCastException.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aGiftOrderCarriesTheRecipientTheUserEntered() {
        ValririoApplication.getInstance().getUserPrefs().setMobileNumber("9000000000"); // checkout asks for it
        assertTrue(CommerceTesting.addToCart("2003") instanceof CartList); // ₹97, paid in full by the ₹150 cashback
        ActivityController<CartActivityNew> controller = openCart("₹97");
        CartActivityNew cart = controller.get();
        tap(cart.findViewById(R.id.checkGift));
        // Send as a gift starts the recipient screen for a result, and the recorded request is
        // later handed back to the cart.
        ShadowActivity.IntentForResult ask = shadowOf(cart).getNextStartedActivityForResult();
        assertNotNull("send as a gift asked for no recipient", ask);
        assertEquals(GiftRecipientActivity.class.getName(), ask.intent.getComponent().getClassName());
        GiftRecipientActivity recipient = start(GiftRecipientActivity.class, ask.intent);
        type(recipient, R.id.nameInputEditText, "Meera Iyer");
        type(recipient, R.id.emailEditText, "meera@mail.example");
        type(recipient, R.id.mobileEditText, "9876543210");
        type(recipient, R.id.messageEditText, "Happy birthday");
        tap(recipient.findViewById(R.id.buttonSave));
        // Saving must finish the recipient screen. Its result code and intent are then passed to
        // the cart with receiveResult.
        assertTrue(screen(recipient), waitFor(recipient::isFinishing, 5000));
        shadowOf(cart).receiveResult(ask.intent, shadowOf(recipient).getResultCode(), shadowOf(recipient).getResultIntent());
        controller.pause().stop().restart().resume(); // back on the cart, which loads it again (restart starts it)
        settle();

        // Proceeding places the order. The stub keeps placed orders under commerce.orders, and the
        // last one must carry the recipient that was entered.
        tap(cart.findViewById(R.id.btnProceed));
        @SuppressWarnings("unchecked")
        List<JsonObject> orders = (List<JsonObject>) server.state.get("commerce.orders");
        assertTrue(String.valueOf(server.log), waitFor(() -> !orders.isEmpty(), 5000));
        // The newest order is the last in the list.
        JsonObject order = orders.get(orders.size() - 1);
        assertTrue(order.get("is_gift").getAsBoolean());
        assertEquals("Meera Iyer", order.getAsJsonObject("gift_recipient").get("name").getAsString());
        assertEquals("meera@mail.example", order.getAsJsonObject("gift_recipient").get("email").getAsString());
    }

    @Test
    public void checkoutPaidWithCashbackLogsItsStepAsTheCheckoutStep() {
        ValririoApplication.getInstance().getUserPrefs().setMobileNumber("9000000000"); // checkout asks for it
        assertTrue(CommerceTesting.addToCart("2003") instanceof CartList); // ₹97, paid with the ₹150 cashback
        CartActivityNew cart = openCart("₹97").get();
        // The analytics instance's events list is read live while the wait looks for a
        // begin_checkout entry with checkout_step=1.
        List<String> events = FirebaseAnalytics.getInstance(cart).events;
        tap(cart.findViewById(R.id.btnProceed));
        assertTrue(String.valueOf(events), waitFor(() -> events.stream().anyMatch(e -> e.startsWith("begin_checkout") && e.contains("checkout_step=1")), 5000));
        settle(); // the order goes on to the server and the screen answers
    }

    private AddGiftCardDialog openGiftCardDialog() {
        // Card 1001 alone gives 475 − 150 = 325 payable, which openCart waits for as ₹325.0.
        assertTrue(CommerceTesting.addToCart("1001") instanceof CartList);
        CartActivityNew cart = openCart("₹325.0").get();
        tap(cart.findViewById(R.id.btnApplyGiftCard));
        settle();
        // The dialog is looked up by type among the cart's fragments, since it lives in the
        // fragment manager.
        AddGiftCardDialog dialog = (AddGiftCardDialog) cart.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddGiftCardDialog).findFirst().orElse(null);
        assertNotNull("no gift card dialog", dialog);
        return dialog;
    }

    @Test
    public void theGiftCardDialogAsksForTheEmptyFieldOnly() {
        AddGiftCardDialog dialog = openGiftCardDialog();
        View sheet = dialog.requireView();
        TextInputLayout code = sheet.findViewById(R.id.giftCodeLayout);
        TextInputLayout pin = sheet.findViewById(R.id.giftPinLayout);
        // With both fields empty, only the code field is flagged.
        tap(sheet.findViewById(R.id.addGiftCardButton));
        assertEquals("Field cannot be empty", String.valueOf(code.getError()));
        // The code typed, the ask moves on to the PIN.
        ((EditText) sheet.findViewById(R.id.giftCodeInput)).setText("ZGC0000000000001");
        tap(sheet.findViewById(R.id.addGiftCardButton));
        // Once the code is filled in, its error clears and the PIN field is flagged instead.
        assertNull(code.getError());
        assertEquals("Field cannot be empty", String.valueOf(pin.getError()));
    }

    @Test
    public void aStoreGiftCardAddedInItsDialogPaysPartOfTheCart() {
        AddGiftCardDialog dialog = openGiftCardDialog();
        CartActivityNew cart = (CartActivityNew) dialog.requireActivity();
        View sheet = dialog.requireView();
        ((EditText) sheet.findViewById(R.id.giftCodeInput)).setText("ZGC0000000000001");
        ((EditText) sheet.findViewById(R.id.giftPinInput)).setText("000000");
        tap(sheet.findViewById(R.id.addGiftCardButton));
        // The wrong PIN shows an error inside the sheet, which stays open for another try.
        assertTrue(texts(sheet).toString(), waitFor(() -> texts(sheet).contains("Invalid gift card code or pin"), 5000));
        ((EditText) sheet.findViewById(R.id.giftPinInput)).setText("123456");
        tap(sheet.findViewById(R.id.addGiftCardButton));
        // The sheet shows the new payable: 325 − 100 = 225.
        assertTrue(texts(sheet).toString(), waitFor(() -> texts(sheet).stream().anyMatch(t -> t.contains("225.0")), 5000));
        tap(sheet.findViewById(R.id.continueButton));
        settle();
        // Continue must close the dialog, after which the cart screen shows the same total.
        assertFalse("the dialog stayed open", dialog.isAdded());
        // ₹475 less the ₹150 cashback and the ₹100 gift card.
        assertTrue(screen(cart), waitFor(() -> screen(cart).contains("₹225.0"), 5000));
    }

    /** The gift card dialog that the system recreates with the cart (a rotation) still adds a card and updates the cart. */
    @Test
    public void giftCardDialogRecreatedWithTheCartStillPaysPartOfIt() {
        assertTrue(CommerceTesting.addToCart("1001") instanceof CartList);
        ActivityController<CartActivityNew> controller = openCart("₹325.0");
        tap(controller.get().findViewById(R.id.btnApplyGiftCard));
        settle();
        // recreate destroys and rebuilds the activity with its saved state, as a rotation does,
        // and controller.get then returns the new instance. The test expects the dialog fragment
        // to come back with it.
        controller.recreate();
        CartActivityNew cart = controller.get();
        // The new instance is marked online again and settled before the restored dialog is looked
        // up.
        online(cart);
        settle();
        AddGiftCardDialog dialog = (AddGiftCardDialog) cart.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddGiftCardDialog).findFirst().orElse(null);
        assertNotNull("no gift card dialog after the cart was recreated", dialog);
        View sheet = dialog.requireView();
        ((EditText) sheet.findViewById(R.id.giftCodeInput)).setText("ZGC0000000000001");
        ((EditText) sheet.findViewById(R.id.giftPinInput)).setText("123456");
        tap(sheet.findViewById(R.id.addGiftCardButton));
        // The restored dialog must still reach the backend and show the 225 payable.
        assertTrue(texts(sheet).toString(), waitFor(() -> texts(sheet).stream().anyMatch(t -> t.contains("225.0")), 5000));
        tap(sheet.findViewById(R.id.continueButton));
        settle();
        // The recreated cart, not the old instance, must show the new total.
        assertTrue(screen(cart), waitFor(() -> screen(cart).contains("₹225.0"), 5000));
    }
}
