/*
 * Drives ReportActivity under Robolectric against a StubServer that setUp starts and tearDown
 * stops around each test. The activity is opened with "tab" or "status" extras, and each test
 * checks the text on screen while the ViewPager is switched between pages or the transaction list
 * is refreshed. One test grows the stub's transaction data between loads to force a second page
 * request. The last test checks that the redeem button starts RedemptionActivityNew and that the
 * report stays open.
 */
package com.valririo.app.report.activity;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.redemption.RedemptionActivityNew;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Check earnings, reached from the drawer (ReportActivity.startWithTab). */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTransactionsClicksTransfersAndExpiry() {
        ReportActivity activity = start(ReportActivity.class, intent(ReportActivity.class).putExtra("tab", "transactions"));
        // The expected row joins store, order amount and earning with " | ", as the stub data
        // renders in this screen.
        assertTrue(screen(activity), waitFor(() -> screen(activity).contains("Shopline | ₹ 2500 | ₹ 125"), 5000));
        assertTrue(screen(activity).contains("Total redeemed ₹ 1200"));

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Passing false jumps straight to the page without a scroll animation. Each page's
        // expected text is then waited for, because the page content loads after the switch.
        pager.setCurrentItem(2, false);
        assertTrue(screen(activity), waitFor(() -> screen(activity).contains("Bank transfer to XXXX4321"), 5000));
        pager.setCurrentItem(1, false);
        assertTrue(screen(activity), waitFor(() -> screen(activity).contains("2026-12-10"), 5000));
        pager.setCurrentItem(3, false);
        assertTrue(screen(activity), waitFor(() -> screen(activity).contains("2027-01-31"), 5000));
    }

    @Test
    public void statusFilterKeepsOnlyThatStatus() {
        // The Rejected filter must show Travelnest and leave out Gadgetory.
        ReportActivity activity = start(ReportActivity.class, intent(ReportActivity.class).putExtra("status", "Rejected"));
        assertTrue(screen(activity), waitFor(() -> screen(activity).contains("Travelnest") && !screen(activity).contains("Gadgetory"), 5000));
        // The check only needs some transactions request to be logged, whatever its query string.
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("GET /v2/transactions.json?") || l.startsWith("GET /v2/transactions.json")));
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp") // every row laid out
    public void anEmptyNextPageEndsTheTransactionsWithoutSayingThereAreNone() {
        ReportActivity activity = start(ReportActivity.class, intent(ReportActivity.class).putExtra("tab", "transactions"));
        assertTrue(screen(activity), waitFor(() -> screen(activity).contains("Shopline"), 5000));
        JsonArray transactions = account(server).getAsJsonArray("transactions");
        // Copies of the first transaction pad the list up to 10, one more each time round. With 3
        // rows already, i runs from 3 to 9 and adds "Store 3" to "Store 9".
        for (int i = transactions.size(); i < 10; i++) { // a full first page, so the list asks for a second, which is empty
            JsonObject more = transactions.get(0).getAsJsonObject().deepCopy();
            more.addProperty("store_name", "Store " + i);
            transactions.add(more);
        }
        FlexibleRecyclerView list = activity.findViewById(R.id.flexible_recycler_view);
        // The refresh is expected to load the padded data as page 1, which is full, so the list
        // goes on to request page 2.
        list.onRefresh(); // the user pulls to refresh
        // pageNumber 2 shows the second page was requested, and "Store 9" shows the padded first
        // page is displayed.
        assertTrue(screen(activity), waitFor(() -> list.getPageNumber() == 2 && screen(activity).contains("Store 9"), 5000));
        settle();
        // Scrolling to the last item is where an empty second page could bring up the
        // no-transactions message, which must not appear.
        list.getRecyclerView().scrollToPosition(list.getAdapter().getItemCount() - 1); // the user scrolls to the end
        settle();
        assertTrue(screen(activity), screen(activity).contains("Store 9"));
        assertFalse(screen(activity), screen(activity).contains(activity.getString(R.string.no_transaction_availble_text)));
    }

    @Test
    public void redeemOpensTheRedemptionHub() {
        ReportActivity activity = start(ReportActivity.class, intent(ReportActivity.class));
        waitFor(() -> screen(activity).contains("Shopline"), 5000);
        tap(activity.findViewById(R.id.redeemButton));
        assertTrue(waitFor(() -> {
            android.content.Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && RedemptionActivityNew.class.getName().equals(next.getComponent().getClassName());
        }, 5000));
        // Opening the redemption hub must leave the report activity running.
        assertFalse(activity.isFinishing());
    }
}
