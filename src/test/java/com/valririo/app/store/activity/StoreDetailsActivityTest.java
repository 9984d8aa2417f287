/*
 * Tests the store detail screen and its offer list against the stub backend. The open helper
 * starts the screen for a slug, a name and a tab, while the offers and showOffers helpers build
 * offers by number and put an OffersAdapter on screen directly. That lets the adapter's banner
 * row, additions, trimming and row reuse be checked without a server response. The other tests
 * load real stores, then follow the share, get-link and shop-now paths, the sign-in prompt for
 * signed-out users, the not-found error, and the app-download store path. Rows are read from the
 * joined screen text, and intents are read from the activity's shadow.
 */
package com.valririo.app.store.activity;

import static com.valririo.app.HomeTesting.findText;
import static com.valririo.app.HomeTesting.tapText;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.valririo.app.R;
import com.valririo.app.getlink.activity.GetLinkActivity;
import com.valririo.app.ValririoApplication;
import com.valririo.app.networkapi.model.Offers;
import com.valririo.app.store.adapter.OffersAdapter;
import com.valririo.app.store.fragment.StoreOfferFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Open a store (cashback rates, offers, similar stores) and shop through its link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class StoreDetailsActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static StoreDetailsActivity open(String slug, String name, int tab) {
        // The tab extra carries the string's text, not its resource id.
        Intent intent = intent(StoreDetailsActivity.class).putExtra("slug", slug).putExtra("store_name", name)
                .putExtra("tab", ValririoApplication.getInstance().getString(tab));
        return start(StoreDetailsActivity.class, intent);
    }

    private static List<Offers> offers(int count) {
        List<Offers> offers = new ArrayList<>();
        // Offer i gets title "Offer i" and id i, so offers(3) gives Offer 1, Offer 2 and Offer 3
        // with ids 1 to 3; a count of 0 gives an empty list.
        for (int i = 1; i <= count; i++) offers.add(new Gson().fromJson("{\"title\": \"Offer " + i + "\", \"id\": " + i + "}", Offers.class));
        return offers;
    }

    /** The store page's offer rows (with its banner when one is given), shown on the store screen. */
    private static OffersAdapter showOffers(StoreDetailsActivity store, List<Offers> offers, String bannerUrl) {
        // The two trailing arguments are passed as null.
        OffersAdapter adapter = new OffersAdapter(store, offers, bannerUrl, null, null);
        showList(store, adapter);
        return adapter;
    }

    @Test
    public void theBannerIsShownBetweenOffersWithoutHidingOne() {
        StoreDetailsActivity store = open("trendhub", "TrendHub", R.string.shopping_cashback);
        showOffers(store, offers(5), "https://trendhub.example/banner.png");
        // The texts of the whole window must still hold all five titles after the banner row is
        // placed among them.
        assertTrue(screen(store), texts(store.getWindow().getDecorView()).containsAll(Arrays.asList("Offer 1", "Offer 2", "Offer 3", "Offer 4", "Offer 5")));
    }

    @Test
    public void showingMoreOffersAddsTheirRowsAtTheEnd() {
        StoreDetailsActivity store = open("trendhub", "TrendHub", R.string.shopping_cashback);
        List<Offers> all = offers(8);
        OffersAdapter adapter = showOffers(store, new ArrayList<>(all.subList(0, 5)), "https://trendhub.example/banner.png");
        List<String> told = new ArrayList<>();
        // Records each insert or change notification as "kind start+count", so the exact calls the
        // adapter makes can be compared.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                told.add("changed " + start + "+" + count);
            }
        });
        adapter.addOffers(new ArrayList<>(all.subList(5, 8)));
        settle();
        // Five offers plus the banner fill positions 0 to 5, so three new rows go in at 6. There
        // must be a single insert and no change notification.
        assertEquals("the list is told of three rows after the five offers and the banner", Arrays.asList("inserted 6+3"), told);
        // Each offer row shows its title then "Grab deal", and the banner adds no text, so the
        // joined screen ends with the new offers in order.
        assertTrue(screen(store), screen(store).endsWith("Offer 5 | Grab deal | Offer 6 | Grab deal | Offer 7 | Grab deal | Offer 8 | Grab deal"));
    }

    @Test
    public void showingFewerOffersKeepsTheFirstFive() {
        StoreDetailsActivity store = open("trendhub", "TrendHub", R.string.shopping_cashback);
        // Trimming eight offers leaves the first five, so the screen ends at Offer 5.
        showOffers(store, offers(8), "https://trendhub.example/banner.png").trimOffers();
        settle();
        assertTrue(screen(store), screen(store).endsWith("Offer 4 | Grab deal | Offer 5 | Grab deal"));
        // With only three offers and no banner, trimming keeps all three.
        showOffers(store, offers(3), null).trimOffers();
        settle();
        assertTrue(screen(store), screen(store).endsWith("Offer 2 | Grab deal | Offer 3 | Grab deal"));
    }

    @Test
    public void aRowReusedForAnotherOfferShowsThatOffersDetailsClosed() {
        StoreDetailsActivity store = open("trendhub", "TrendHub", R.string.shopping_cashback);
        List<Offers> offers = offers(2);
        offers.get(0).description = "On selected sneakers.";
        offers.get(1).description = "On all tees.";
        OffersAdapter adapter = showOffers(store, offers, null);
        // The RecyclerView that showList put on screen is the first child of the content view.
        RecyclerView list = (RecyclerView) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        tap(row.itemView.findViewById(R.id.labelDealDetails));
        assertTrue(screen(store), screen(store).contains("On selected sneakers."));
        // Binding position 1 into the row that showed offer 0 must close the details opened by the
        // tap above.
        adapter.onBindViewHolder(row, 1); // as the list does when it reuses the row for the second offer
        assertFalse(screen(store), screen(store).contains("On selected sneakers."));
        // Tapping the reused row now opens the second offer's details, which proves that the row
        // took on that offer's data.
        tap(row.itemView.findViewById(R.id.labelDealDetails));
        assertTrue(screen(store), screen(store).contains("On all tees."));
    }

    /** The store's offer list, handed its offers, shows each of them. */
    @Test
    public void storeOfferListShowsTheOffersItIsGiven() {
        StoreDetailsActivity store = open("trendhub", "TrendHub", R.string.shopping_cashback);
        ArrayList<Offers> offers = new ArrayList<>();
        offers.add(new Gson().fromJson("{\"title\": \"Flat 40% off on sneakers\", \"id\": 1}", Offers.class));
        offers.add(new Gson().fromJson("{\"title\": \"Buy 1 get 1 on tees\", \"id\": 2}", Offers.class));
        Bundle arguments = new Bundle();
        // Passed as a serializable ArrayList under the key "offers", which the fragment reads as
        // its arguments.
        arguments.putSerializable("offers", offers);
        StoreOfferFragment list = new StoreOfferFragment();
        list.setArguments(arguments);
        // commitNow adds the fragment synchronously, so requireView works right away.
        store.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(waitFor(() -> texts(list.requireView()).containsAll(Arrays.asList("Flat 40% off on sneakers", "Buy 1 get 1 on tees")), 5000));
    }

    @Test
    public void storeShowsRatesOffersAndSimilarStoresThenShopsThroughTheLink() {
        // Signed in, so the shop flow below goes through to the link instead of asking the user to
        // sign in.
        ValririoApplication.getInstance().getUserPrefs().setLoggedIn(true);
        StoreDetailsActivity store = open("trendhub", "TrendHub", R.string.shopping_cashback);
        assertTrue(waitFor(() -> screen(store).contains("Flat 40% off on sneakers"), 5000));
        assertTrue(screen(store), screen(store).contains("Men | 8% / order"));
        assertTrue("similar stores", screen(store).contains("1 Offers Available"));
        assertTrue(screen(store).contains(store.getString(R.string.store_cashback_tracked_within)));
        tapText(store, store.getString(R.string.store_important_terms));
        assertTrue(screen(store), screen(store).contains("Do not use other coupons."));
        tapText(store, store.getString(R.string.store_deal_details));
        assertTrue(screen(store), screen(store).contains("On selected sneakers."));

        tap(store.findViewById(R.id.icShare));
        // Share starts a chooser that wraps the send intent in EXTRA_INTENT, whose text must end
        // with the tracked link.
        Intent shared = shadowOf(store).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://trendhub.example/?aff=1"));
        tap(store.findViewById(R.id.floatingButton));
        settle();
        assertEquals(GetLinkActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        // Shop and earn first shows a tracking dialog, and only its okay button opens the link.
        tap(store.findViewById(R.id.btnShopEarn));
        Dialog tracking = ShadowDialog.getLatestDialog();
        assertNotNull(tracking);
        tap(tracking.findViewById(R.id.okayBtn));
        Intent shop = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://trendhub.example/?aff=1", shop.getDataString());
    }

    @Test
    public void aStoreWithoutTheFirstStoresExtrasOpensWithItsRates() {
        // GadgetBay lacks the extras the first store has, but its offers and rate rows must still
        // load.
        StoreDetailsActivity store = open("gadgetbay", "GadgetBay", R.string.shopping_cashback);
        assertTrue(screen(store), waitFor(() -> screen(store).contains("Rs 2000 off on laptops"), 5000));
        assertTrue(screen(store), screen(store).contains("Laptops | 4% / order"));
    }

    @Test
    public void signedOutShoppersAreAskedToSignIn() {
        ValririoApplication.getInstance().getUserPrefs().setLoggedIn(false);
        StoreDetailsActivity store = open("trendhub", "TrendHub", R.string.shopping_cashback);
        assertTrue(waitFor(() -> store.findViewById(R.id.btnShopEarn) != null, 5000));
        tap(store.findViewById(R.id.btnShopEarn));
        settle();
        // The sign-in text may show on the screen or in a dialog, so either one passes.
        assertTrue(screen(store).contains(store.getString(R.string.sign_for_shop_now_text))
                || findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), store.getString(R.string.sign_for_shop_now_text)) != null);
    }

    @Test
    public void unknownStoreShowsTheError() {
        // An unknown slug must bring up the backend's error text.
        StoreDetailsActivity store = open("no-such-store", "Nowhere", R.string.shopping_cashback);
        assertTrue(waitFor(() -> screen(store).contains("Store not found"), 5000));
    }

    @Test
    public void appDownloadStoresOpenOnTheirInstallTabAndInstallThroughTheTrackedLink() {
        ValririoApplication.getInstance().getUserPrefs().setLoggedIn(true);
        AppDownloadStoresActivity list = start(AppDownloadStoresActivity.class, intent(AppDownloadStoresActivity.class));
        assertTrue(waitFor(() -> screen(list).contains("GameZone"), 5000));
        com.valririo.app.HomeTesting.tapRow(list, "GameZone");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gamezone", next.getStringExtra("slug"));

        // The detail screen is started from the intent the list row started, as the tap would, so
        // it opens on the install tab.
        StoreDetailsActivity store = start(StoreDetailsActivity.class, next);
        assertTrue(waitFor(() -> screen(store).contains("Install and Earn"), 5000));
        assertTrue(screen(store), screen(store).contains("Earn Upto Rs 50 Cashback"));
        // The app-download layout uses its own share and shop-now views, which are different ids
        // from the shopping store's views.
        tap(store.findViewById(R.id.ivShare));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(store).getNextStartedActivity().getAction());
        tap(store.findViewById(R.id.shopNowBtn));
        Intent install = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("https://gamezone.example/install?aff=1", install.getDataString());
    }
}
