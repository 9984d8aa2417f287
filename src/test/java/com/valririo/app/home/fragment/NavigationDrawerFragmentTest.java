/*
 * Robolectric tests that open the home screen's drawer against a stub server, tap its entries and
 * sub menus, and check what follows. That is the intent started, or for logout the server log and
 * the stored login state. openDrawer starts the home activity, taps the view described by the
 * open-drawer string, and plays 600 ms of frames so the slide finishes. Entries are found by their
 * text with HomeTesting.findText, then climbed up to the row the RecyclerView holds, so a tap
 * reaches the row's click handling. Every lookup starts from drawer() so that it stays inside the
 * drawer fragment.
 */
package com.valririo.app.home.fragment;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.HomeTesting;
import com.valririo.app.R;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.referfriend.ReferFriendNewActivity;
import com.valririo.app.support.activity.SupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/** The home's drawer: its list, its sub menus and the screens they start. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerFragmentTest {
    /**
     * The stub server for the current test, started afresh by setUp and stopped by tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before each test, so the server is up before openDrawer starts the home
        // screen.
        server = startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, whatever its outcome.
        server.stop();
    }

    /** Runs the screen for a while, drawing its frames, so the drawer and the panels slide. */
    private static void play(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // Width and height are at least 1 because Bitmap.createBitmap throws on a zero size, which
        // the decor view has before its first layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        // Runs in 20 ms frames: idle the looper, then draw, so that work driven by drawing
        // advances; 600 ms gives 30 frames.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            decor.draw(canvas);
        }
    }

    /**
     * Depth first, parent before children; returns the first view whose description equals the
     * text, or null, and a view with no description never matches.
     */
    private static View find(View view, CharSequence description) {
        if (description.equals(view.getContentDescription())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row inside the given panel that shows the text. */
    private static View row(View panel, String text) {
        View view = HomeTesting.findText(panel, text);
        // Fails with the missing text in the message instead of a later NullPointerException.
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The drawer's own view (the home feed has a list with the same id). */
    private static View drawer(HomeActivity home) {
        // Finds the fragment by its container id and returns its root view, so findViewById calls
        // on the result search only inside the drawer.
        return home.getSupportFragmentManager().findFragmentById(R.id.navigation_view).getView();
    }

    private static HomeActivity openDrawer() {
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        // The control that opens the drawer is found by its content description, not by an id.
        tap(find(home.getWindow().getDecorView(), home.getString(R.string.open_drawer)));
        play(home, 600);
        // The drawer is checked on its start side, after 600 ms of frames have let it slide fully
        // open.
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        return home;
    }

    @Test
    public void drawerShowsItsItemsAndSupportOpensItsScreen() {
        HomeActivity home = openDrawer();
        View list = drawer(home).findViewById(R.id.flexible_recycler_view);
        // isShown also needs every ancestor to be visible, so each entry must really be on screen
        // in the open drawer; on failure the message lists all texts in the list.
        for (int item : new int[]{R.string.my_account, R.string.gift_cards, R.string.earn_cashback}) {
            TextView text = HomeTesting.findText(list, home.getString(item));
            assertTrue(home.getString(item) + " in " + texts(list), text != null && text.isShown());
        }
        // The user scrolls down to the last entries.
        RecyclerView entries = list.findViewById(R.id.recycler_view);
        // Only rows near the visible range get views, so the list is scrolled to its last position
        // before the lower entries are searched.
        entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
        play(home, 200);
        // The last entries must now be among the list's texts.
        assertTrue(texts(list).toString(), texts(list).contains(home.getString(R.string.contact_us)));
        // Tapping the row rather than its text view is what reaches the row's click handling.
        tap(row(list, home.getString(R.string.support_text)));
        play(home, 600);
        assertEquals(SupportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void earnCashbackSubMenuOpensReferAndEarn() {
        HomeActivity home = openDrawer();
        // A top entry opens a sub menu panel that slides in; 400 ms of frames let it arrive before
        // its list is searched.
        tap(row(drawer(home).findViewById(R.id.flexible_recycler_view), home.getString(R.string.earn_cashback)));
        play(home, 400);
        // The sub menu has its own list, and each sub menu row is looked up only inside it.
        View subMenu = drawer(home).findViewById(R.id.recyclerViewSubMenu);
        tap(row(subMenu, home.getString(R.string.text_refer_and_earn)));
        play(home, 600);
        assertEquals(ReferFriendNewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftCardStoresSubMenuOpensAStoresGiftCards() {
        HomeActivity home = openDrawer();
        tap(row(drawer(home).findViewById(R.id.flexible_recycler_view), home.getString(R.string.gift_cards)));
        play(home, 400);
        View subMenu = drawer(home).findViewById(R.id.recyclerViewSubMenu);
        // Two levels in the same panel: the stores entry replaces the sub menu's rows with a list
        // of stores, so the same subMenu view is searched again.
        tap(row(subMenu, home.getString(R.string.gift_card_stores)));
        play(home, 400);
        tap(row(subMenu, "BookWorld"));
        play(home, 600);
        android.content.Intent store = shadowOf(home).getNextStartedActivity();
        // The store screen learns the store from its slug extra.
        assertEquals("bookworld", store.getStringExtra("slug"));
        // The "tab" extra carries the gift-cards label, so the store screen opens on that tab.
        assertEquals(home.getString(R.string.gift_cards), store.getStringExtra("tab"));
    }

    @Test
    public void myAccountLogsOutOnceTheUserConfirms() {
        HomeActivity home = openDrawer();
        tap(row(drawer(home).findViewById(R.id.flexible_recycler_view), home.getString(R.string.my_account)));
        play(home, 400);
        tap(row(drawer(home).findViewById(R.id.recyclerViewSubMenu), home.getString(R.string.logout_title)));
        play(home, 600);
        // getLatestDialog returns the most recently shown dialog; the cast needs it to be an
        // appcompat AlertDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation asked", dialog);
        tap(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Sign-out is confirmed through the stub server's log, polled for up to 5000 ms rather
        // than checked once.
        assertTrue(waitFor(() -> server.log.contains("signed out: token revoked"), 5000));
        // The stored login state must be cleared too, not only the server told.
        assertFalse(new com.valririo.app.preferences.UserPreferences(home).isLoggedIn());
    }
}
