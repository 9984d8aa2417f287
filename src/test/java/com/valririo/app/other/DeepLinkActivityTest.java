/*
 * Drives the link router through Robolectric: each test builds DeepLinkActivity from an
 * ACTION_VIEW intent carrying a URL, requires that it finishes during create, and inspects the
 * intent it started next. Routed paths give an explicit intent for a screen, with extras taken
 * from the path and the part after the '#'. Paths without a route give an implicit VIEW intent of
 * the same URL, and an order link with a non-numeric id starts nothing and shows a toast. The
 * login-gated case depends on the shared user prefs being set to signed out before the link is
 * opened.
 */
package com.valririo.app.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.category.activity.CategoryDetailActivity;
import com.valririo.app.notification.activity.NotificationSettingActivity;
import com.valririo.app.notification.activity.NotificationsActivity;
import com.valririo.app.offer.OffersActivity;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.survey.SurveyDashboardActivity;
import com.valririo.app.survey.SurveyThankYouActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An app or web link opens the right screen inside the app. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    /** Opens the link as the platform does and returns the screen the router started. */
    private static Intent open(String url) {
        // The explicit component plus ACTION_VIEW and parsed data mirror what the platform
        // delivers, so the router sees the same scheme, host, path and fragment a real link
        // carries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity.class)
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
        // Only create() runs, because the routing decision is made there; the started intent is
        // already queued on the shadow afterwards.
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).create().get();
        // Checked before reading the next intent, so a router that stayed on screen fails here
        // instead of passing with a stray intent.
        assertTrue("the router always finishes", activity.isFinishing());
        // getNextStartedActivity removes the intent it returns and yields null when nothing was
        // started, which the bad-link test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void storeLinkOpensTheStoreOnItsCashbackTab() {
        // The last path segment becomes the slug and the part after '#' becomes the fragment
        // extra; the www host is routed the same as the bare host used in the other tests.
        Intent next = open("https://www.cashback.example/shopping/trendhub#offers");
        assertEquals(StoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trendhub", next.getStringExtra("slug"));
        assertEquals("offers", next.getStringExtra("fragment"));
        // The tab extra does not appear in the URL, so the router supplies it for store links.
        assertEquals("Shopping Cashback", next.getStringExtra("tab"));
    }

    @Test
    public void allowListedPathsRouteToTheirScreens() {
        // Each path maps to a fixed screen; notifications and notifications/settings must reach
        // different screens even though one path is a prefix of the other.
        assertEquals(NotificationsActivity.class.getName(), open("https://cashback.example/notifications").getComponent().getClassName());
        assertEquals(NotificationSettingActivity.class.getName(), open("https://cashback.example/notifications/settings").getComponent().getClassName());
        assertEquals(OffersActivity.class.getName(), open("https://cashback.example/cashback-offers").getComponent().getClassName());
        // For categories, the segment after categories/ is passed on as the slug extra, here
        // fashion.
        Intent category = open("https://cashback.example/categories/fashion");
        assertEquals(CategoryDetailActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("fashion", category.getStringExtra("slug"));
        // Login-gated route while signed out.
        ValririoApplication.getInstance().getUserPrefs().setLoggedIn(false);
        // The prefs are changed before open because the router reads the signed-in state during
        // create; signed out, this route is diverted to login.
        assertEquals(LoginActivity.class.getName(), open("https://cashback.example/zingquest").getComponent().getClassName());
    }

    @Test
    public void aSurveyResultLinkOpensTheThankYouScreen() {
        // The survey result path and the survey root lead to different screens, so the longer path
        // has to be matched apart from its prefix.
        assertEquals(SurveyThankYouActivity.class.getName(), open("https://cashback.example/online-surveys/im-success").getComponent().getClassName());
        assertEquals(SurveyDashboardActivity.class.getName(), open("https://cashback.example/online-surveys").getComponent().getClassName());
    }

    @Test
    public void otherLinksLeaveTheAppAndBadOnesOnlyToast() {
        // A path with no route is handed back out as a VIEW intent with no component, carrying the
        // URL unchanged so another app can open it.
        Intent outside = open("https://cashback.example/blog/best-deals");
        assertNull(outside.getComponent());
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://cashback.example/blog/best-deals", outside.getDataString());

        // A non-numeric order id cannot be routed: a toast, and no screen.
        assertNull(open("https://cashback.example/orders/abc"));
        // ShadowToast records the latest toast, and null from open shows that the router finished
        // without starting any screen.
        assertEquals("Can not open this link", ShadowToast.getTextOfLatestToast());
    }
}
