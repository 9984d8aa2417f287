/*
 * Drives the offers list against the stub server: order by soonest expiry, copying a coupon code,
 * sharing an offer, expanding a description and filtering by type through FilterActivity. Setup
 * sets the logged-in flag in the application's preferences before any screen starts. inRow finds a
 * control inside the same list row as a piece of visible text, so each action targets one offer's
 * row and not the first matching control on screen. The filter round trip is done by hand: the
 * requested FilterActivity is started from the captured intent, an option is chosen and applied,
 * and its result is fed back to the offers screen.
 */
package com.valririo.app.offer;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valririo.app.HomeTesting;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.filter.FilterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** Browse offers and coupons, copy a code and share an offer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class OffersActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Set before any activity starts, so the offers screen opens as a signed-in user.
        ValririoApplication.getInstance().getUserPrefs().setLoggedIn(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The view with the given id inside the row that shows the text. */
    private static View inRow(OffersActivity activity, String text, int id) {
        // Walks up from the view that shows the text until an ancestor contains the id. The text
        // must sit in a row that has that id; if not, the walk reaches the window's root and the
        // View cast throws.
        View view = HomeTesting.findText(activity.getWindow().getDecorView(), text);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    @Test
    public void offersSoonestExpiringFirstWithCodesToCopyAndShare() {
        OffersActivity activity = start(OffersActivity.class, intent(OffersActivity.class));
        assertTrue(waitFor(() -> screen(activity).contains("Flat 40% off on sneakers"), 5000));
        String shown = screen(activity);
        // This relies on screen listing texts in display order, so a smaller index means the offer
        // appears higher in the list.
        assertTrue("2-day sale before the 10-day coupon",
                shown.indexOf("End of season sale") < shown.indexOf("Flat 40% off on sneakers"));

        // The copy button in the sneakers row should put exactly that offer's code on the
        // clipboard.
        tap(inRow(activity, "Flat 40% off on sneakers", R.id.copyButton));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("RUN40", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(inRow(activity, "Flat 40% off on sneakers", R.id.shareImageView));
        // Sharing does not start at once, so wait for a started activity; peek leaves it in place
        // for the next line to take.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        // The started intent wraps the share intent under EXTRA_INTENT, and the offer's link is
        // expected at the very end of its text.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://cashback.example/o/101"));
    }

    @Test
    public void tappingAnOfferDescriptionExpandsIt() {
        OffersActivity activity = start(OffersActivity.class, intent(OffersActivity.class));
        assertTrue(waitFor(() -> screen(activity).contains("On selected sneakers."), 5000));
        // Descriptions start collapsed, so the collapse label is not shown yet.
        assertFalse(screen(activity).contains("Less details"));

        tap(inRow(activity, "Flat 40% off on sneakers", R.id.expand_text_view));
        assertTrue(screen(activity), waitFor(() -> screen(activity).contains("Less details"), 5000));
    }

    @Test
    public void typeFilterKeepsOnlyCoupons() {
        OffersActivity activity = start(OffersActivity.class, intent(OffersActivity.class));
        assertTrue(waitFor(() -> screen(activity).contains("Buy 2 get 1 on t-shirts"), 5000));
        tap(activity.findViewById(R.id.filterButton));
        // The filter button starts FilterActivity for a result, and Robolectric only records that
        // request without running the activity.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), request.intent.getComponent().getClassName());
        FilterActivity filter = start(FilterActivity.class, request.intent);
        assertTrue(screen(filter), waitFor(() -> screen(filter).contains("Deal"), 5000));
        // Picks the Coupon type, so deals such as the buy-2-get-1 offer should drop out.
        HomeTesting.tapText(filter, "Coupon");
        shadowOf(filter).clickMenuItem(R.id.action_apply);
        // Hands the filter's result intent to the offers screen as if FilterActivity had finished
        // with RESULT_OK.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The server log goes into the failure message to show which requests the filtered reload
        // sent.
        assertTrue(String.valueOf(server.log), waitFor(() -> !screen(activity).contains("Buy 2 get 1 on t-shirts"), 5000));
        assertTrue(screen(activity).contains("Flat 40% off on sneakers"));
    }
}
