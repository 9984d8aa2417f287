/*
 * Tests the gift-card brand list against the stub backend: listing, opening a brand, sorting, and
 * filtering by category or by selling store. The open helper waits until CinemaPlex is on screen,
 * so every test starts from a loaded list. Brand order is read from where each name falls in the
 * joined screen text. Each sort or filter is checked twice: first the backend request, matched as
 * a line in the stub server's log, then the rows shown. Filter screens are started from the intent
 * the list asked to start for a result, and their result intent is handed back through
 * receiveResult.
 */
package com.valririo.app.store;

import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.HomeTesting.tapText;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.valririo.app.R;
import com.valririo.app.filter.FilterActivity;
import com.valririo.app.filter.FilterManager;
import com.valririo.app.store.activity.GiftCardStoresActivity;
import com.valririo.app.store.activity.StoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Browse the gift-card brands as the home tile opens them, sort and filter them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class GiftCardStoresActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Clears the shared FilterManager so choices made in one test don't carry into the next;
        // without it, brandFilterSendsEveryChosenCategory could find more than its two categories
        // in the joined value.
        FilterManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GiftCardStoresActivity open() {
        GiftCardStoresActivity stores = start(GiftCardStoresActivity.class, intent(GiftCardStoresActivity.class));
        // The failure message is the whole screen text, so a timeout shows what was shown instead.
        assertTrue(screen(stores), waitFor(() -> screen(stores).contains("CinemaPlex"), 5000));
        return stores;
    }

    /** Where the brand's name stands on the screen, -1 if it is not shown. */
    private static int place(Activity activity, String brand) {
        // Comparing two places gives their list order: BookWorld before CinemaPlex means its index
        // in the joined text is smaller.
        return screen(activity).indexOf(brand);
    }

    @Test
    public void brandsListShowsTheBrandsAndOpensOne() {
        GiftCardStoresActivity stores = open();
        assertTrue(screen(stores).contains("BookWorld") && screen(stores).contains("FreshMart"));
        // The label must read "Upto 5% Cashback" with a single percent sign, never a doubled one.
        assertTrue(screen(stores), screen(stores).contains("Upto 5% Cashback") && !screen(stores).contains("%%"));
        tapRow(stores, "FreshMart");
        Intent next = shadowOf(stores).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("freshmart", next.getStringExtra("slug"));
    }

    @Test
    public void sortAndFilterChangeTheBrandsAskedForAndShown() {
        GiftCardStoresActivity stores = open();
        assertTrue(place(stores, "BookWorld") < place(stores, "CinemaPlex"));

        tap(stores.findViewById(R.id.sortButton));
        // Lets the main thread run so the sort dialog is shown before it is read.
        settle();
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no sort dialog", sort);
        ListView choices = sort.getListView();
        shadowOf(choices).performItemClick(1); // Discount
        // The failure message prints the whole server log, so a mismatch shows which request was
        // actually sent.
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.contains("gift-card stores page 1 sort_by=discount"), 5000));
        // CinemaPlex's place is checked to be at least 0 first, because -1 for a missing name
        // would be less than any place and pass falsely.
        assertTrue(screen(stores), waitFor(() -> place(stores, "CinemaPlex") >= 0 && place(stores, "CinemaPlex") < place(stores, "BookWorld"), 5000));

        tap(stores.findViewById(R.id.filterButton));
        // The list starts the filter screen for a result; the test starts that screen itself from
        // the same intent and later returns its result to the list by hand.
        ShadowActivity.IntentForResult request = shadowOf(stores).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), request.intent.getComponent().getClassName());
        FilterActivity filter = start(FilterActivity.class, request.intent);
        assertTrue(screen(filter), waitFor(() -> screen(filter).contains("Food & Grocery"), 5000));
        tapText(filter, "Food & Grocery");
        shadowOf(filter).clickMenuItem(R.id.action_apply);
        shadowOf(stores).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Choosing Food & Grocery should send category id 4 on a fresh first page.
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.contains("gift-card stores page 1 category_ids[]=4"), 5000));
        assertTrue(screen(stores), waitFor(() -> !screen(stores).contains("CinemaPlex") && screen(stores).contains("FreshMart"), 5000));
        assertFalse(screen(stores).contains("BookWorld"));
    }

    /** The brand page's filter (seller, price, validity and categories) sends every chosen category. */
    @Test
    public void brandFilterSendsEveryChosenCategory() {
        // Gets a fresh manager, because setUp cleared the instance.
        FilterManager filters = FilterManager.getInstance();
        filters.addCategory("3");
        filters.addCategory("7");
        // Categories are joined with commas in the order they were added, so 3 then 7 gives "3,7".
        assertEquals("3,7", filters.getFilterParams().get("category_ids[]"));
    }

    @Test
    public void storesTabFiltersTheBrandsByTheShopsThatSellThem() {
        GiftCardStoresActivity stores = open();
        tap(stores.findViewById(R.id.filterButton));
        ShadowActivity.IntentForResult request = shadowOf(stores).getNextStartedActivityForResult();
        FilterActivity filter = start(FilterActivity.class, request.intent);
        tapRow(filter, "Stores");
        // The Stores tab loads its list separately, so it gets a longer 10 second wait.
        assertTrue(screen(filter), waitFor(() -> screen(filter).contains("Bookmart"), 10000));
        tapText(filter, "Bookmart");
        shadowOf(filter).clickMenuItem(R.id.action_apply);
        shadowOf(stores).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Choosing Bookmart should send store id 1, and the list should then keep only the brands
        // that store sells.
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.contains("gift-card stores page 1 store_ids[]=1"), 5000));
        assertTrue(screen(stores), waitFor(() -> !screen(stores).contains("CinemaPlex") && screen(stores).contains("BookWorld"), 5000));
        assertFalse(screen(stores).contains("FreshMart"));
    }
}
