/*
 * Robolectric tests that start the home screen against a stub server and check what it shows and
 * which screens its controls start. Each test gets a fresh server from setUp and stops it in
 * tearDown. Taps are checked by popping the next started intent from the activity's shadow.
 * Content that arrives with the feed is polled with waitFor until it appears or 5000 ms pass. Two
 * tests hand the feed adapter new items directly, then check that a row which is bound again shows
 * only the new content.
 */
package com.valririo.app.home;

import static com.valririo.app.redemption.EarningsTesting.*;
import static com.valririo.app.HomeTesting.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.google.gson.Gson;
import com.valririo.app.getlink.activity.GetLinkActivity;
import com.valririo.app.home.view.HomeBannerItem;
import com.valririo.app.home.view.HomeStoreDataItem;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.report.activity.ReportActivity;
import com.valririo.app.seller.activity.SellerGiftCardActivity;
import com.valririo.app.store.activity.GiftCardStoresActivity;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The home's cashback summary and its floating buttons (Get Link, gift cards, selling), each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The stub server for the current test, replaced in setUp before every test so no server state
     * or log lines carry over from an earlier one.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test, so the server is up before any activity is started and
        // begins its requests.
        server = startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test whether it passed or failed, so a failing assertion
        // still stops the server.
        server.stop();
    }

    @Test
    public void floatingButtonsOpenTheirScreens() {
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        // The two arrays are matched by index: the button at buttons[i] must start screens[i], so
        // both orders must change together; for example index 1 pairs the shop button with the
        // gift-card stores screen.
        int[] buttons = {R.id.getLinkFabButton, R.id.shopFabButton, R.id.sellFabButton};
        Class<?>[] screens = {GetLinkActivity.class, GiftCardStoresActivity.class, SellerGiftCardActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(home.findViewById(buttons[i]));
            // The main looper is paused under Robolectric, so it is advanced 200 ms to run
            // whatever the click posted before the started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // getNextStartedActivity removes the oldest recorded intent, so each pass reads the
            // one its own tap started; if a tap started nothing it returns null and getComponent
            // throws.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theListsEndScrollsUpPastTheFloatingButtons() {
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // More than five rows means the feed has loaded, so the scroll below has rows to move
        // past.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 5, 5000));
        // Scrolls far beyond any screen height; RecyclerView stops at its last row, so this
        // reaches the end of the list.
        list.scrollBy(0, 100000);
        settle();
        Rect end = new Rect(), buttons = new Rect();
        // After the scroll the last attached child is the last row on screen; global visible rects
        // are in window coordinates, the same as the button's rect.
        list.getChildAt(list.getChildCount() - 1).getGlobalVisibleRect(end);
        home.findViewById(R.id.getLinkFabButton).getGlobalVisibleRect(buttons);
        // Passes only when the last row ends at or above the top of the Get Link button, for
        // example bottom 1500 against top 1600; on failure the message prints both rects.
        assertTrue(end + " under " + buttons, end.bottom <= buttons.top);
    }

    /** Whether a view under root is described by the text (a banner slide is described by its link). */
    private static boolean described(android.view.View root, String text) {
        // String.valueOf turns a missing description into the text "null", so a view with no
        // description never matches a link.
        if (text.contentEquals(String.valueOf(root.getContentDescription()))) return true;
        // Depth first, parent before children, returning at the first match, so the whole tree is
        // walked only when nothing matches.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                if (described(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A new feed handed to the home list shows its own banners in the banner row it reuses. */
    @Test
    public void aNewFeedShowsItsOwnBanners() {
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        FlexibleRecyclerView list = home.findViewById(R.id.flexible_recycler_view);
        android.view.View screen = home.getWindow().getDecorView();
        // The first feed's banner must be seen before it is replaced, so the later assertFalse
        // checks a banner that really was shown.
        assertTrue(waitFor(() -> described(screen, "https://www.shop.example/offers/festive"), 5000));

        // A feed with one banner that has only a url and a mobile_image; Gson leaves every other
        // Model field at its default.
        Model feed = new Gson().fromJson("{\"banners\": [{\"url\": \"https://www.shop.example/offers/monsoon\", \"mobile_image\": \"https://img.shop.example/banners/monsoon.png\"}]}", Model.class);
        list.getAdapter().updateDataSet(Collections.singletonList(new HomeBannerItem(home, feed)));
        assertTrue(waitFor(() -> described(screen, "https://www.shop.example/offers/monsoon"), 5000));
        // described looks at the whole tree whether views are visible or not, so the old link must
        // be gone from every view, not just covered.
        assertFalse(described(screen, "https://www.shop.example/offers/festive"));
    }

    /** A gift-card cashback section shown in the row that held the top gift cards shows each card's cashback. */
    @Test
    public void aCashbackSectionInTheRowOfTheTopGiftCardsShowsItsCashback() {
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        FlexibleRecyclerView list = home.findViewById(R.id.flexible_recycler_view);
        // One feed holds both lists for the same store, so one item type can bind either: the top
        // list carries voucher_count 12 and the cashback list carries cashback "5".
        Model feed = new Gson().fromJson("{\"top_gift_cards\": [{\"name\": \"BookWorld\", \"slug\": \"bookworld\", \"voucher_count\": 12}],"
                + " \"highest_cashback_gift_cards\": [{\"name\": \"BookWorld\", \"slug\": \"bookworld\", \"cashback\": \"5\"}]}", Model.class);
        // The third constructor argument picks the section: 2 is expected to show the count as "12
        // Gift Cards", and 0 below the cashback as "Upto 5% Cashback".
        list.getAdapter().updateDataSet(Collections.singletonList(new HomeStoreDataItem(home, feed, 2)));
        assertTrue(screen(home), waitFor(() -> screen(home).contains("12 Gift Cards"), 5000));

        list.getAdapter().updateDataSet(Collections.singletonList(new HomeStoreDataItem(home, feed, 0)));
        assertTrue(screen(home), waitFor(() -> screen(home).contains("Upto 5% Cashback"), 5000));
        // The rebound row must drop the count text, so nothing from the earlier section remains;
        // the screen text is the failure message.
        assertFalse(screen(home), screen(home).contains("12 Gift Cards"));
    }

    @Test
    public void cashbackSummaryNamesItsAmountsAndOpensTheReport() {
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        // findViewById returns null until the summary is in the hierarchy, so this waits up to
        // 5000 ms for the amount view.
        assertTrue(waitFor(() -> home.findViewById(R.id.zingCashAmount) != null, 5000));
        String shown = screen(home);
        // Both labels are read from resources, so the check still holds if the strings are changed
        // or translated.
        assertTrue(shown, shown.contains(home.getString(R.string.text_tracked)) && shown.contains(home.getString(R.string.zingCashPlus)));
        tapText(home, home.getString(R.string.text_view_full_report));
        assertEquals(ReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // No assertion follows: the tap only has to run without throwing.
        tap(home.findViewById(R.id.redeemButton)); // shown, sized and labelled; the claim itself is the redemption part's
    }
}
