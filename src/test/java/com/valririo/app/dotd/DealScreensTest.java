/*
 * Walks the deal screens under Robolectric against a stub server. A deep link routes to the deals
 * list, a row opens one deal, and from there the tests buy, share, claim a buzzer and check
 * pincodes, then move on to the cart, the address form and the address list. Each step follows the
 * intents the shadows record, and results are checked on screen, in the stub's state map (its
 * addresses and carts) and in its request log. Some tests seed that state directly, as
 * cartWithADeal does with a cart for the test token, or call the product API the way the address
 * form does.
 */
package com.valririo.app.dotd;

import static com.valririo.app.HomeTesting.findText;
import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.dotd.activity.AddDeliveryAddressActivity;
import com.valririo.app.dotd.activity.AllProductsActivity;
import com.valririo.app.dotd.activity.DealOfTheDayActivity;
import com.valririo.app.dotd.activity.ProductCheckoutActivity;
import com.valririo.app.dotd.fragment.ProductShareDialogFragment;
import com.valririo.app.dotd.view.DealOfTheDayItem;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.other.DeepLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import stubserver.routes.CommerceRoutes;

import eu.davidea.flexibleadapter.FlexibleAdapter;

/** Deals as a user goes: the deals link, one deal, buying and sharing it, and the delivery address the cart asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class DealScreensTest {
    /**
     * Each test's own server; its state and log are read by the asserts, and cartWithADeal seeds
     * its carts.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the next start or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", next);
        // The intent must name the expected class, so a wrong screen fails here with both class
        // names shown.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity activity, int id) {
        // The view at id must be a TextView; its text comes back as a plain String for equality
        // checks.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The deals link, then the bottle's row: its deal screen once loaded. */
    private DealOfTheDayActivity openBottleDeal() {
        // A copy of the helper's intent, turned into a VIEW intent that carries the deals link as
        // data, as a browser would send it.
        Intent link = new Intent(intent(DeepLinkActivity.class)).setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://www.cashback.example/zing-of-the-day"));
        // Only create() is run; the router's intent is read right after, with no later lifecycle
        // step.
        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, link).create().get();
        AllProductsActivity deals = start(AllProductsActivity.class, next(router, AllProductsActivity.class));
        // The lamp row showing means the list has loaded; the bottle row is tapped after that.
        assertTrue(screen(deals), waitFor(() -> screen(deals).contains("LED Desk Lamp"), 5000));
        tapRow(deals, "Steel Water Bottle 1L");
        DealOfTheDayActivity deal = start(DealOfTheDayActivity.class, next(deals, DealOfTheDayActivity.class));
        // The deal counts as loaded once its sellActivity field is set.
        assertTrue(screen(deal), waitFor(() -> deal.sellActivity != null, 5000));
        return deal;
    }

    @Test
    public void leavingTheDealsWhileAFutureSaleCountsDownStopsItsCountdown() {
        // The controller is kept so the screen can later be paused, stopped and destroyed.
        ActivityController<AllProductsActivity> screen =
                Robolectric.buildActivity(AllProductsActivity.class, intent(AllProductsActivity.class)).setup();
        AllProductsActivity deals = screen.get();
        // settle lets the list's own first load finish before the test replaces its adapter.
        settle();
        // A future sale built from JSON with Gson, with its start moved 60 000 ms ahead so that it
        // counts down.
        SellActivity sale = new Gson().fromJson(
                "{\"name\": \"Desk Fan\", \"sale_type\": \"future_sale\", \"sell_activity_id\": 77}", SellActivity.class);
        sale.startAt = System.currentTimeMillis() + 60_000;
        // A one-element counter that the item's callback bumps when the sale starts; a lambda
        // cannot change a local int.
        int[] started = {0};
        showList(deals, new FlexibleAdapter<>(new ArrayList<>(List.of(new DealOfTheDayItem(deals, sale, () -> started[0]++)))));
        assertTrue(screen(deals), screen(deals).contains("Desk Fan"));
        // With under a minute left when the text is read, hours and minutes both show 00.
        assertTrue(screen(deals), screen(deals).contains("Starts in 00h : 00m"));

        // The screen goes through its full teardown before any time passes.
        screen.pause().stop().destroy();
        // Two minutes of looper time pass the sale's start; a countdown still running would call
        // the callback.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2));
        assertEquals("the sale's start is not acted on once the screen is gone", 0, started[0]);
    }

    @Test
    public void dealFromTheLinkShowsItsPricesAndCountdownAndGoesToTheCart() {
        DealOfTheDayActivity deal = openBottleDeal();
        assertEquals("Steel Water Bottle 1L", text(deal, R.id.textViewProductName));
        // Prices show the rupee sign, a space and no decimals.
        assertEquals("₹ 399", text(deal, R.id.textViewDealPrice));
        assertNotNull("the other shop's price", findText(deal.findViewById(R.id.recyclerViewPriceCompare), "₹ 799"));
        assertEquals("the sale ends in a day", "23", text(deal, R.id.textViewHours));

        // The price button adds deal product 9001 to the cart.
        tap(deal.findViewById(R.id.buttonPrice));
        // The stub logs a line ending with the add of 9001 and the resulting quantity of 1.
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().anyMatch(l -> l.endsWith(" add 9001 -> 1")), 5000));
        // This wait's result is ignored; next() below fails if the cart screen was never started.
        waitFor(() -> shadowOf(deal).peekNextStartedActivity() != null, 5000); // the app's answer follows the server's log line
        CartActivityNew cart = start(CartActivityNew.class, next(deal, CartActivityNew.class));
        assertTrue(screen(cart), waitFor(() -> screen(cart).contains("Steel Water Bottle 1L"), 5000));
    }

    @Test
    public void dealShowsItsBuyersFromTheRealtimeDatabase() {
        DealOfTheDayActivity deal = openBottleDeal();
        // Two strips: everyone who bought, and the free buyers only.
        View purchased = deal.findViewById(R.id.recyclerViewFreePurchased), free = deal.findViewById(R.id.recyclerViewFreeBuyers);
        assertTrue(screen(deal), waitFor(() -> findText(purchased, "Ravi K") != null && findText(purchased, "Meena S") != null, 5000));
        assertNotNull("the free buyer", findText(free, "Ravi K"));
        assertNull("a paying buyer is not in the free strip", findText(free, "Meena S"));
        // The buyers come from the sell activity 501 buyers path of the realtime database, as the
        // stub logs the request.
        assertTrue(server.log.toString(), server.log.contains("GET /firebase/sell_activity/501/buyers.json -> 200"));
    }

    @Test
    public void openBuzzersShowTheGoldenBuzzerWhichClaimsOne() {
        DealOfTheDayActivity deal = openBottleDeal();
        View buzzer = deal.findViewById(R.id.buttonGoldenBuzzer);
        // isShown is waited on rather than a one-time visibility check, since the buzzer appears
        // only once the deal's open buzzer is known.
        assertTrue("the deal's open buzzer shows", waitFor(buzzer::isShown, 5000));
        tap(buzzer);
        // The stub logs the claim with buzzer 31 and activity 8101.
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().anyMatch(l -> l.startsWith("buzzer 31 activity 8101 claimed")), 5000));
    }

    @Test
    public void shareDialogShowsTheEarningPerSaleAndSharesTheDealsLink() {
        DealOfTheDayActivity deal = openBottleDeal();
        View free = deal.findViewById(R.id.buttonFree);
        // The free button must be visible before it is tapped.
        assertEquals(View.VISIBLE, free.getVisibility());
        tap(free);
        settle();
        DialogFragment share = null;
        // The share dialog is found by type among the deal screen's fragments; if several match,
        // the last one wins.
        for (Fragment f : deal.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductShareDialogFragment) share = (DialogFragment) f;
        }
        assertNotNull("no share dialog", share);
        // The dialog's views live in its own window, not in the activity's.
        View dialog = share.getDialog().getWindow().getDecorView();
        assertEquals("₹ 399", ((TextView) dialog.findViewById(R.id.textViewDealPrice)).getText().toString());
        assertEquals("55.6% Off", ((TextView) dialog.findViewById(R.id.textViewOffPercent)).getText().toString());
        String perSale = ((TextView) dialog.findViewById(R.id.textViewPerSale)).getText().toString();
        // Only the end of the per-sale text is checked: ₹ 40 earned per sale.
        assertTrue(perSale, perSale.endsWith("₹ 40/sale"));

        tap(dialog.findViewById(R.id.buttonCopy));
        ClipboardManager clip = deal.getSystemService(ClipboardManager.class);
        // Copy puts the deal's code on the system clipboard as the first item of the primary clip.
        assertEquals("ZING40", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // No link service here: the WhatsApp message carries the deal's own link and the code.
        tap(dialog.findViewById(R.id.buttonWhatsApp));
        assertTrue(waitFor(() -> shadowOf(deal).peekNextStartedActivity() != null, 5000));
        Intent sent = shadowOf(deal).getNextStartedActivity();
        // The share intent is limited to one messaging app's package.
        assertEquals("com.whatsapp", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The code is wrapped in asterisks and the link carries the /zpr/ path segment.
        assertTrue(text, text.contains("*ZING40*") && text.contains("/zpr/"));
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> addresses() {
        // The stub's saved addresses; this live list is read again after each step.
        return (List<JsonObject>) server.state.get("commerce.addresses");
    }

    @SuppressWarnings("unchecked")
    private Map<String, CommerceRoutes.Cart> carts() {
        // The stub's carts keyed by owner, here "token:" plus the test token.
        return (Map<String, CommerceRoutes.Cart>) server.state.get("commerce.carts");
    }

    /** A deal product in the signed-in user's cart, then the cart screen as the deal screen opens it. */
    private CartActivityNew cartWithADeal() {
        // The cart is written straight into stub state rather than through an add request: one
        // unit of product 9001.
        CommerceRoutes.Cart cart = new CommerceRoutes.Cart();
        cart.owner = "token:" + TOKEN;
        cart.lines.put("9001", 1);
        carts().put(cart.owner, cart);
        // The source extra is put explicitly as null, and the screen is ready once the bottle
        // shows.
        CartActivityNew activity = start(CartActivityNew.class, intent(CartActivityNew.class).putExtra("source", (String) null));
        assertTrue(screen(activity), waitFor(() -> screen(activity).contains("Steel Water Bottle 1L"), 5000));
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Idling the main looper runs the text watchers, such as the pincode lookup that fills in
        // the city.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartAsksForAnAddressWhichIsAddedThenEdited() {
        CartActivityNew cart = cartWithADeal();
        tap(cart.findViewById(R.id.btnProceed));
        // With no saved address, pay opens the address form.
        Intent add = next(cart, AddDeliveryAddressActivity.class);
        // -1 marks a new address; with 0 as the default here, a missing extra fails this check.
        assertEquals(-1, add.getIntExtra("address_id", 0));

        AddDeliveryAddressActivity form = start(AddDeliveryAddressActivity.class, add);
        type(form, R.id.textInputEditTextName, "Asha");
        type(form, R.id.textInputEditTextMobile, "9876543210");
        type(form, R.id.textInputEditTextAddress, "12 Main Road");
        type(form, R.id.textInputEditTextPin, "560001");
        // Pincode 560001 makes the stub fill in Bengaluru as the city.
        assertTrue(waitFor(() -> "Bengaluru".equals(text(form, R.id.textInputEditTextCity)), 5000));
        tap(form.findViewById(R.id.buttonContinue));
        assertTrue(screen(form), waitFor(form::isFinishing, 5000));
        // The form reports RESULT_OK to the cart as it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals(1, addresses().size());
        int id = addresses().get(0).get("id").getAsInt();
        assertEquals("Asha", addresses().get(0).get("name").getAsString());
        // Saving also sets the new address on the cart; it is compared as an Integer because
        // addressId is boxed.
        assertEquals("the cart delivers there", Integer.valueOf(id), carts().get("token:" + TOKEN).addressId);

        // The edit form is opened with the saved id instead of -1.
        AddDeliveryAddressActivity.start(cart, id, 0);
        AddDeliveryAddressActivity edit = start(AddDeliveryAddressActivity.class, next(cart, AddDeliveryAddressActivity.class));
        assertTrue(screen(edit), waitFor(() -> "Bengaluru".equals(text(edit, R.id.textInputEditTextCity)), 5000));
        assertEquals("Asha", text(edit, R.id.textInputEditTextName));
        type(edit, R.id.textInputEditTextPin, "110001");
        // A new pin refills the city.
        assertTrue(waitFor(() -> "New Delhi".equals(text(edit, R.id.textInputEditTextCity)), 5000));
        tap(edit.findViewById(R.id.buttonContinue));
        assertTrue(screen(edit), waitFor(edit::isFinishing, 5000));
        assertEquals("New Delhi", addresses().get(0).get("city").getAsString());
        // Still one address: the edit updated the saved one in place rather than adding another.
        assertEquals(1, addresses().size());
    }

    /** A saved address of the signed-in user, as the address form sends it. */
    private void saveAddress(String name, String pin) throws Exception {
        // The API callback fills this holder, and take() reads it back.
        java.util.concurrent.atomic.AtomicReference<Object> result = new java.util.concurrent.atomic.AtomicReference<>();
        org.json.JSONObject a = new org.json.JSONObject().put("name", name).put("contact_no", "9876543210")
                .put("address_detail", "12 Main Road").put("pincode", pin);
        // The address goes under an "address" key, the same payload the form sends.
        new com.valririo.app.networkapi.api.ProductApi().setCallback(com.valririo.app.cart.CommerceTesting.into(result))
                .addAddress(new org.json.JSONObject().put("address", a), 1);
        // A Model result means the stub accepted the address; anything else fails with the server
        // log.
        assertTrue(String.valueOf(server.log), com.valririo.app.cart.CommerceTesting.take(result) instanceof com.valririo.app.networkapi.model.Model);
    }

    /** The address list's row that shows the given name. */
    private static View row(Activity list, String name) {
        // findText returns the inner text view, so the name must be on screen; the loop climbs to
        // the RecyclerView's direct child, which is the whole row.
        View row = findText(list.findViewById(R.id.recyclerViewAddress), name);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void addressListPicksEditsAndDeletesAnAddress() throws Exception {
        saveAddress("Asha", "560001");
        saveAddress("Ravi", "110001");
        // Ids are read in save order: the first saved, then the second.
        int asha = addresses().get(0).get("id").getAsInt(), ravi = addresses().get(1).get("id").getAsInt();
        ProductCheckoutActivity list = start(ProductCheckoutActivity.class, intent(ProductCheckoutActivity.class));
        assertTrue(screen(list), waitFor(() -> screen(list).contains("Ravi"), 5000));
        // Tapping a row picks it; both its radio button and the cart's addressId follow.
        tap(row(list, "Asha"));
        assertTrue(String.valueOf(server.log), waitFor(() -> ((android.widget.RadioButton) row(list, "Asha").findViewById(R.id.radioButtonDeliver)).isChecked(), 5000));
        assertEquals("the cart delivers there", Integer.valueOf(asha), carts().get("token:" + TOKEN).addressId);

        tap(row(list, "Ravi").findViewById(R.id.imageViewEdit));
        // The edit icon opens the form with that row's id.
        assertEquals(ravi, next(list, AddDeliveryAddressActivity.class).getIntExtra("address_id", 0));

        tap(row(list, "Ravi").findViewById(R.id.imageViewDelete));
        // Delete asks first; the positive button of the latest dialog confirms it.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Both the stub's list and the screen must drop the deleted address.
        assertTrue(screen(list), waitFor(() -> addresses().size() == 1 && !screen(list).contains("Ravi"), 5000));
        assertEquals("Asha", addresses().get(0).get("name").getAsString());
    }

    @Test
    public void deletingAnotherAddressKeepsThePickedOneReadyToContinue() throws Exception {
        saveAddress("Asha", "560001");
        saveAddress("Ravi", "110001");
        ProductCheckoutActivity list = start(ProductCheckoutActivity.class, intent(ProductCheckoutActivity.class));
        assertTrue(screen(list), waitFor(() -> screen(list).contains("Ravi"), 5000));
        tap(row(list, "Asha"));
        assertTrue(String.valueOf(server.log), waitFor(() -> ((android.widget.RadioButton) row(list, "Asha").findViewById(R.id.radioButtonDeliver)).isChecked(), 5000));
        // Continue is enabled once an address is picked.
        assertTrue(list.findViewById(R.id.buttonContinue).isEnabled());

        tap(row(list, "Ravi").findViewById(R.id.imageViewDelete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen(list), waitFor(() -> addresses().size() == 1 && !screen(list).contains("Ravi"), 5000));
        // Asha is still the picked address, so Continue still takes it.
        assertTrue(((android.widget.RadioButton) row(list, "Asha").findViewById(R.id.radioButtonDeliver)).isChecked());
        // Deleting another row must not clear the pick.
        assertTrue("Continue was disabled", list.findViewById(R.id.buttonContinue).isEnabled());
    }

    @Test
    public void anUndeliverablePinOrEmptyNameKeepsTheAddressFromBeingSent() {
        CartActivityNew cart = cartWithADeal();
        AddDeliveryAddressActivity.start(cart, -1, 0);
        AddDeliveryAddressActivity form = start(AddDeliveryAddressActivity.class, next(cart, AddDeliveryAddressActivity.class));
        // An empty name and pin 999999, which the stub does not deliver to.
        type(form, R.id.textInputEditTextName, "");
        type(form, R.id.textInputEditTextAddress, "12 Main Road");
        type(form, R.id.textInputEditTextPin, "999999");
        TextInputLayout pin = form.findViewById(R.id.textInputLayoutPin);
        assertTrue(waitFor(() -> pin.getError() != null, 5000));
        assertEquals("We do not deliver to this pincode yet", String.valueOf(pin.getError()));
        // An undeliverable pin leaves the city blank.
        assertEquals("", text(form, R.id.textInputEditTextCity));

        tap(form.findViewById(R.id.buttonContinue));
        settle();
        assertFalse(form.isFinishing());
        // Continue swaps the lookup message for the pin error resource and adds the empty-name
        // error.
        assertEquals(form.getString(R.string.pin_code_error), String.valueOf(pin.getError()));
        assertEquals(form.getString(R.string.name_empty_error),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.textInputLayoutName)).getError()));
        assertTrue(addresses().isEmpty());
        // No address request reached the server.
        assertFalse(String.valueOf(server.log), server.log.stream().anyMatch(l -> l.startsWith("POST /v2/addresses")));
    }

    @Test
    public void pincodeCheckOnTheDealMarksDeliverableAndUndeliverablePins() {
        DealOfTheDayActivity deal = openBottleDeal();
        type(deal, R.id.editTextPinCode, "999999");
        tap(deal.findViewById(R.id.buttonPinApply));
        // For an undeliverable pin, the error text shows after apply.
        assertTrue(waitFor(() -> deal.findViewById(R.id.textViewPinError).getVisibility() == View.VISIBLE, 5000));
        assertEquals("We do not deliver to this pincode yet", text(deal, R.id.textViewPinError));

        type(deal, R.id.editTextPinCode, "560001");
        tap(deal.findViewById(R.id.buttonPinApply));
        // For a deliverable pin, the apply button is hidden.
        assertTrue(waitFor(() -> deal.findViewById(R.id.buttonPinApply).getVisibility() == View.GONE, 5000));
        assertTrue(String.valueOf(server.log), server.log.contains("GET /v2/pincodes/560001.json -> 200"));
        // The earlier error is cleared as well.
        assertEquals(View.GONE, deal.findViewById(R.id.textViewPinError).getVisibility());
    }
}
