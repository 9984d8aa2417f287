/*
 * Tests the cashback store list, its category filter and the how-cashback-works screen against the
 * stub backend, reading every result from the joined screen text. The filter helper runs one round
 * trip: it starts the filter screen that the list asked for, lets the caller make choices on it,
 * taps apply, and feeds the screen's result intent back to the list. Each check waits for the list
 * to settle, because loading is asynchronous.
 */
package com.valririo.app.store.activity;

import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.HomeTesting.tapText;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valririo.app.R;
import com.valririo.app.filter.FilterActivity;
import com.valririo.app.filter.FilterManager;
import com.valririo.app.other.HowToEarnCashbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.Consumer;

import stubserver.StubServer;

/** Browse cashback stores A–Z, filter them by category or letter, and read how cashback works. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class ShoppingStoresActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Clears the shared FilterManager so category choices from one test are not carried into
        // this test's filter screen or requests.
        FilterManager.instance = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the filter screen from the list, lets the caller choose, applies and returns the list. */
    private static void filter(ShoppingStoresActivity stores, Consumer<FilterActivity> choose) {
        tap(stores.findViewById(R.id.filterButton));
        ShadowActivity.IntentForResult request = shadowOf(stores).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), request.intent.getComponent().getClassName());
        FilterActivity filterScreen = start(FilterActivity.class, request.intent);
        choose.accept(filterScreen);
        shadowOf(filterScreen).clickMenuItem(R.id.action_apply);
        shadowOf(stores).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filterScreen).getResultIntent());
    }

    @Test
    public void storesListOpensAStore() {
        ShoppingStoresActivity stores = start(ShoppingStoresActivity.class, intent(ShoppingStoresActivity.class));
        assertTrue(waitFor(() -> screen(stores).contains("TrendHub"), 5000));
        // GameZone is an app-download store, and it must not appear in this list.
        assertFalse("app-download stores are not shopping stores", screen(stores).contains("GameZone"));
        assertTrue("GadgetBay's two offers", screen(stores).contains("2 Offers"));
        tapRow(stores, "TrendHub");
        Intent next = shadowOf(stores).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trendhub", next.getStringExtra("slug"));
    }

    @Test
    public void categoryFilterKeepsOnlyThatCategorysStores() {
        ShoppingStoresActivity stores = start(ShoppingStoresActivity.class, intent(ShoppingStoresActivity.class));
        assertTrue(waitFor(() -> screen(stores).contains("StyleCart"), 5000));
        filter(stores, f -> {
            assertTrue(waitFor(() -> screen(f).contains("Electronics"), 5000));
            // Tapping select-all twice leaves nothing chosen, so after the next tap Electronics is
            // the only category in the filter.
            tapText(f, f.getString(R.string.filter_select_all)); // every category, then none
            tapText(f, f.getString(R.string.filter_select_all));
            tap(f.findViewById(R.id.search));
            ((android.widget.EditText) f.findViewById(R.id.search)).setText("elec");
            // Moves the main looper clock on by 200 ms so that search filtering posted after the
            // text change has run before the screen is checked.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            assertFalse(screen(f), screen(f).contains("Fashion"));
            tapText(f, "Electronics");
        });
        // Waits until StyleCart has gone, which means the filtered list has replaced the first
        // one.
        assertTrue(waitFor(() -> !screen(stores).contains("StyleCart"), 5000));
        assertTrue(screen(stores).contains("GadgetBay"));
        assertFalse(screen(stores).contains("TrendHub"));
    }

    @Test
    public void howCashbackWorksShowsTopStores() {
        HowToEarnCashbackActivity activity = start(HowToEarnCashbackActivity.class, intent(HowToEarnCashbackActivity.class));
        assertTrue(waitFor(() -> screen(activity).contains("Basketful"), 5000));
        // View all should open the full store list.
        tap(activity.findViewById(R.id.btnViewAll));
        assertEquals(ShoppingStoresActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
