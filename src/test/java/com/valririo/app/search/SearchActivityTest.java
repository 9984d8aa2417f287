/*
 * Drives SearchActivity under Robolectric against a StubServer, which setUp starts and tearDown
 * stops around each test. Searches reach the activity through "search_query" and "tab" extras, or
 * through onQueryTextChange and onQueryTextSubmit. Tests check both the results on screen and how
 * many search requests the server log recorded. From the results, one test follows a gift-card
 * store into StoreDetailsActivity and another follows an offers link back into search on tab 3.
 * The class-level tall qualifier lets every list row lay out, so text checks can find rows below
 * the first screenful.
 */
package com.valririo.app.search;

import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.valririo.app.R;

import com.valririo.app.ValririoApplication;
import com.valririo.app.store.activity.StoreDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Search stores, gift cards and offers from the toolbar search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class SearchActivityTest {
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
     * Counts logged GET requests to /v2/search.json while holding the server's monitor, so the
     * count is taken under the same lock that guards the server object.
     */
    private long searches() {
        synchronized (server) {
            return server.log.stream().filter(l -> l.startsWith("GET /v2/search.json")).count();
        }
    }

    @Test
    public void submittedSearchFillsTheTabsAndOpensAGiftCardStore() {
        // What the toolbar search hands over (SearchActivity.startWithTab).
        Intent started = intent(SearchActivity.class).putExtra("search_query", "book").putExtra("tab", 0);
        // Tab 0 with the query "book" is what the toolbar search passes to this screen.
        SearchActivity search = start(SearchActivity.class, started);
        assertTrue(waitFor(() -> screen(search).contains("BookWorld"), 5000));
        assertTrue(screen(search).contains("Bookmart"));
        assertFalse(screen(search).contains("GadgetBay"));
        assertTrue("BookWorld's own rate", screen(search).contains("5% Cashback"));

        tapRow(search, "BookWorld");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The store is opened by slug on its "Gift Cards" tab, the tab the next screen must show
        // cards for.
        assertEquals("bookworld", next.getStringExtra("slug"));
        assertEquals("Gift Cards", next.getStringExtra("tab"));
        // The gift-card store found in search is one the gift-card catalogue serves, with its cards.
        StoreDetailsActivity store = start(StoreDetailsActivity.class, next);
        // ₹475 appears only once the store's gift cards have loaded from the catalogue.
        assertTrue(screen(store), waitFor(() -> screen(store).contains("₹475"), 5000));
    }

    @Test
    public void typingShowsAPreviewFromTheThirdLetter() {
        SearchActivity search = start(SearchActivity.class, intent(SearchActivity.class));
        // Two letters stay below the preview threshold; settle() lets any request that would be
        // triggered run before the count is checked as zero.
        search.onQueryTextChange("ga");
        settle();
        assertEquals(0, searches());

        search.onQueryTextChange("gad");
        assertTrue(waitFor(() -> screen(search).contains("GadgetBay"), 5000));
        // Exactly one request is counted, so "gad" was searched once and "ga" caused no request.
        assertEquals(1, searches());
        assertTrue(screen(search), screen(search).contains("'gad' in Stores"));
        assertTrue("the field stays on the screen", search.findViewById(R.id.searchViewN).getGlobalVisibleRect(new android.graphics.Rect()));
        com.valririo.app.HomeTesting.tapText(search, "`gad` Offers"); // the store's offers, on the offers tab
        Intent offers = shadowOf(search).getNextStartedActivity();
        assertEquals("gad", offers.getStringExtra("search_query"));
        // getIntExtra falls back to 0, so reading 3 proves the offers tab was set explicitly.
        assertEquals(3, offers.getIntExtra("tab", 0));

        // A query with no matches must make the no-result view visible and show its message.
        search.onQueryTextChange("zzz");
        assertTrue(waitFor(() -> search.findViewById(R.id.txtNoResult).getVisibility() == View.VISIBLE, 5000));
        assertTrue(screen(search).contains(search.getString(R.string.no_search_result_text)));
    }

    @Test
    public void aSearchWithoutOffersLeavesNoneOfThePreviousOnes() {
        // Tab 3 opens on the offers results for "trend", whose sneaker offer is the row that must
        // later disappear.
        SearchActivity search = start(SearchActivity.class, intent(SearchActivity.class).putExtra("search_query", "trend").putExtra("tab", 3));
        assertTrue(waitFor(() -> screen(search).contains("Flat 40% off on sneakers"), 5000));
        search.onQueryTextSubmit("book");
        // Another tab may already show the message: the wait is for the offers tab to lose its rows too.
        assertTrue(screen(search), waitFor(() -> screen(search).contains(search.getString(R.string.no_search_result_text))
                && !screen(search).contains("Flat 40% off on sneakers"), 5000));
    }
}
