/*
 * Covers the seller screens under Robolectric against a StubServer that setUp starts and tearDown
 * stops around each test. Tests list gift cards through SellerGiftCardSubmitActivity, or create
 * them with SellingTesting's listGiftCard, and then read the server's stored listings through
 * listings(). The intro test first copies the seller brands into the app's Room database, because
 * its brand search reads them from there. openForm and fill bring the form to a submittable state
 * for the brand "bookshelf". The remaining tests check the saved fields, editing and deleting from
 * MyListingActivity, and two inputs the form refuses.
 */
package com.valririo.app.seller;

import static com.valririo.app.redemption.EarningsTesting.tap;
import static com.valririo.app.redemption.EarningsTesting.texts;
import static com.valririo.app.seller.SellingTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.other.ContactUsActivity;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.seller.activity.MyListingActivity;
import com.valririo.app.seller.activity.SellerGiftCardActivity;
import com.valririo.app.seller.activity.SellerGiftCardListedActivity;
import com.valririo.app.seller.activity.SellerGiftCardSubmitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import stubserver.StubServer;

/** The sell intro, listing a gift card and my listings; the listing price rule. */
@RunWith(RobolectricTestRunner.class)
public class SellerGiftCardActivityTest {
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
     * An empty array stands in for missing server state, so size checks read 0 before anything has
     * been listed.
     */
    private JsonArray listings() {
        return state(server) == null ? new JsonArray() : state(server).getAsJsonArray("listings");
    }

    /**
     * Opens a new listing form, not an edit, for the Bookshelf brand. It waits until the card
     * number field is shown, because the form fills in after loading.
     */
    private SellerGiftCardSubmitActivity openForm() {
        Intent intent = intent(SellerGiftCardSubmitActivity.class)
                .putExtra("slug", "bookshelf").putExtra("is_edit_gift_card", false);
        SellerGiftCardSubmitActivity form = start(SellerGiftCardSubmitActivity.class, intent);
        assertTrue(waitFor(() -> form.findViewById(R.id.cardInputEditText) != null
                && form.findViewById(R.id.cardInputEditText).isShown()));
        return form;
    }

    /**
     * Fills every field the form needs, with a current value of 1000 and the given net price, and
     * ticks the terms. The caller still has to tap confirm.
     */
    private void fill(SellerGiftCardSubmitActivity form, String nrp) {
        type(form, R.id.cardInputEditText, "1234567890123456");
        type(form, R.id.pinInputEditText, "4321");
        // The expiry comes from the date picker, which opens on the earliest date the brand allows.
        tap(form.findViewById(R.id.expireInputEditText));
        // The picker is the most recent dialog, because tapping the expiry field opened it. Its
        // positive button accepts the preselected earliest date.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        type(form, R.id.currentValueInputEditText, "1000");
        type(form, R.id.expectedValueInputEditText, nrp);
        type(form, R.id.additionalInputEditText, "None");
        tap(form.findViewById(R.id.termsCheckbox));
    }

    @Test
    public void sellIntroShowsHowSellingWorksAndPickingABrandOpensItsListingForm() {
        syncSellerStores();
        SellerGiftCardActivity intro = start(SellerGiftCardActivity.class, intent(SellerGiftCardActivity.class));
        // The intro copy and the review card show before any brand is searched.
        assertTrue(waitFor(() -> text(intro, R.id.details).startsWith("Sell the gift cards you will not use")));
        assertTrue(intro.findViewById(R.id.reviewCardView).isShown());
        assertTrue(screen(intro), waitFor(() -> screen(intro).contains("2% Cashback")));
        // The next-page arrow moves the reviews on before the search is used.
        tap(intro.findViewById(R.id.ivNextPage)); // the reviews page on

        // The user types the start of a brand in the search box and taps the suggestion.
        android.widget.AutoCompleteTextView search = intro.findViewById(R.id.searchView);
        assertNotNull(search.getHint());
        // Two adapter entries mean both synced seller brands are available to the search box.
        assertTrue(waitFor(() -> search.getAdapter() != null && search.getAdapter().getCount() == 2)); // the brands have loaded
        search.requestFocus();
        search.setText("Book");
        // Typing "Book" narrows the list to a single match, Bookshelf.
        assertTrue(waitFor(() -> search.getAdapter().getCount() == 1)); // the filter kept Bookshelf
        // On a device the filter now shows the list; Robolectric reports the activity's window as
        // GONE, for which AutoCompleteTextView skips that step, so the test makes the same call.
        if (!search.isPopupShowing()) search.showDropDown();
        // The latest ListPopupWindow is the dropdown just shown. Its one row is the suggestion
        // tapped next.
        android.widget.ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        assertTrue(waitFor(() -> rows.getChildCount() == 1));
        tap(rows.getChildAt(0));
        Intent form = shadowOf(intro).getNextStartedActivity();
        assertEquals(SellerGiftCardSubmitActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("bookshelf", form.getStringExtra("slug"));
        // Contact Us is checked after the form intent was taken off the queue, so the next started
        // activity is ContactUsActivity.
        tap(intro.findViewById(R.id.contactUsButton));
        assertEquals(ContactUsActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    /** The seller brands, kept in the app's database as the home screen's sync does. */
    private void syncSellerStores() {
        // Loads the seller stores and inserts them through StoreRepository on a new thread, off
        // the main thread. The done flag is set only after the insert, so waitFor returns once the
        // rows are stored.
        com.valririo.app.room.repositories.StoreRepository stores = new com.valririo.app.room.repositories.StoreRepository(
                com.valririo.app.room.AppDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()));
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        new com.valririo.app.networkapi.api.SellerStoreLoader().setStoreDataListener(model ->
                new Thread(() -> { stores.insertSellerStores(model.stores); done.set(true); }).start()).loadC2cStores();
        assertTrue(waitFor(done::get));
    }

    @Test
    public void listingAGiftCardPutsItOnSaleAndShowsTheListing() {
        signIn();
        SellerGiftCardSubmitActivity form = openForm();
        // The fee table shows each discount's fees under Unverified and Verified; the brand's terms open from the form.
        View fees = ((RecyclerView) form.findViewById(R.id.feesRecyclerView)).getChildAt(0);
        assertEquals(form.findViewById(R.id.unVerified).getLeft(), fees.findViewById(R.id.unVerified).getLeft());
        assertEquals(form.findViewById(R.id.verified).getLeft(), fees.findViewById(R.id.verified).getLeft());
        tap(form.findViewById(R.id.redemptionTerms));
        // The brand's terms dialog must contain its listing note. It is then dismissed before the
        // form is used further.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Listings are checked before they go live."));
        ShadowDialog.getLatestDialog().dismiss();
        tap(form.findViewById(R.id.allListingTextView)); // the brand's other listings
        assertEquals(StoreDetailsActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        fill(form, "900");
        tap(form.findViewById(R.id.confirmSellerBtn));

        assertTrue(waitFor(() -> listings().size() == 1));
        JsonObject listing = listings().get(0).getAsJsonObject();
        assertEquals("900", listing.get("nrp").getAsString());
        assertEquals("Pending", listing.get("status").getAsString());
        // The expiry sent must be today plus 30 days in dd-MM-yyyy, matching the earliest date the
        // picker opened on.
        java.util.Calendar earliest = java.util.Calendar.getInstance();
        earliest.add(java.util.Calendar.DAY_OF_MONTH, 30); // Bookshelf cards must be valid 30 days more
        assertEquals(new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.ENGLISH).format(earliest.getTime()),
                listing.get("expiry_date").getAsString());
        // The wait ends once the form starts another screen or finishes; only finishing is
        // asserted.
        assertTrue(waitFor(() -> shadowOf(form).getNextStartedActivity() != null || form.isFinishing()));
        assertTrue(form.isFinishing());
    }

    @Test
    public void editingAListingFromMyListingsChangesItsPrice() {
        signIn();
        listGiftCard("1111222233334444");
        assertTrue(waitFor(() -> listings().size() == 1));
        MyListingActivity listingsScreen = start(MyListingActivity.class, intent(MyListingActivity.class));
        com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView list = listingsScreen.binding.fragmentList.flexibleRecyclerView;
        // Two items are the list header plus the one listing; scrolling to position 1 brings the
        // listing's row, with its edit icon, into the layout.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        list.getLayoutManager().scrollToPosition(1);
        assertTrue(waitFor(() -> listingsScreen.findViewById(R.id.editGiftCardImg) != null));
        tap(listingsScreen.findViewById(R.id.editGiftCardImg));
        Intent opened = shadowOf(listingsScreen).getNextStartedActivity();
        assertEquals(SellerGiftCardSubmitActivity.class.getName(), opened.getComponent().getClassName());

        // The form opens with the listing's card filled in; the price can be changed.
        SellerGiftCardSubmitActivity form = start(SellerGiftCardSubmitActivity.class, opened);
        assertTrue(screen(form), waitFor(() -> "1111222233334444".equals(text(form, R.id.cardInputEditText))));
        // The edit form shows the stored net price of 450 before it is changed to 440.
        assertEquals("450", text(form, R.id.expectedValueInputEditText));
        type(form, R.id.expectedValueInputEditText, "440");
        type(form, R.id.additionalInputEditText, "Unused, valid at every store");
        tap(form.findViewById(R.id.termsCheckbox));
        tap(form.findViewById(R.id.confirmSellerBtn));
        // The server log is the failure message, to show what was requested if the price never
        // changes.
        assertTrue(String.valueOf(server.log), waitFor(() -> "440".equals(listings().get(0).getAsJsonObject().get("nrp").getAsString())));
    }

    @Test
    public void aPriceAboveTheBrandsCapIsRefusedBeforeAnythingIsSent() {
        signIn();
        SellerGiftCardSubmitActivity form = openForm();
        // Bookshelf cards sell at 5% off at least: at most 950 for a 1000 card.
        fill(form, "990");
        tap(form.findViewById(R.id.confirmSellerBtn));
        // settle() lets any request run, so zero listings shows nothing was sent.
        settle();

        assertNotNull(((TextInputLayout) form.findViewById(R.id.expectedValueInputLayout)).getError());
        assertEquals(0, listings().size());
    }

    @Test
    public void aLoneDotAsCurrentValueIsRefusedAndKeepsTheNetPriceLocked() {
        signIn();
        SellerGiftCardSubmitActivity form = openForm();
        // A lone "." is no number, so the current-value field shows an error, and the net price
        // stays disabled because it has nothing to be checked against.
        type(form, R.id.currentValueInputEditText, ".");

        // A net price typed now would be checked against the current value, which is no number.
        assertNotNull(((TextInputLayout) form.findViewById(R.id.currentValueInputLayout)).getError());
        assertFalse(form.findViewById(R.id.expectedValueInputEditText).isEnabled());
    }

    @Test
    public void myListingsShowTheSellersCardsAndDeleteOne() {
        signIn();
        listGiftCard("1111222233334444");
        listGiftCard("5555666677778888");
        assertTrue(waitFor(() -> listings().size() == 2));

        MyListingActivity listingsScreen = start(MyListingActivity.class, intent(MyListingActivity.class));
        com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView list = listingsScreen.binding.fragmentList.flexibleRecyclerView;
        // The header and both cards; the user scrolls down to the first card.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        list.getLayoutManager().scrollToPosition(1);
        assertTrue(waitFor(() -> screen(listingsScreen).contains("Bookshelf")
                && listingsScreen.findViewById(R.id.deleteGiftCardImg) != null));

        tap(listingsScreen.findViewById(R.id.deleteGiftCardImg));
        settle();
        // The delete tap opens an AppCompat confirmation dialog; its positive button deletes,
        // leaving one listing on the server.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> listings().size() == 1));
    }

}
