/*
 * Drives the chat-head service end to end under Robolectric, starting from the Zinni settings
 * screen. The test signs the user in, grants overlay permission and taps the enable switch, then
 * captures the service intent that the switch starts. It records a partner package as moved to the
 * foreground in the shadow usage stats and builds the service from that captured intent. Because
 * the head and its panel live in the window manager rather than in an activity, each step finds
 * them through the shadow window manager's view list. The test then taps the head, checks the
 * cashback panel and follows its shop link.
 */
package com.valririo.app.services;

import static com.valririo.app.redemption.EarningsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.redemption.EarningsTesting;
import com.valririo.app.zinni.ZinniSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import stubserver.StubServer;

/** A cashback reminder (chat head) appears over a partner store's app. */
@RunWith(RobolectricTestRunner.class)
public class HeadServiceTest {
    private StubServer server;
    /**
     * Stays null until a test builds the service, so a test that fails earlier still reaches
     * server.stop in tearDown.
     */
    private ServiceController<HeadService> controller;

    @Before
    public void setUp() throws Exception {
        server = EarningsTesting.startServer();
    }

    @After
    public void tearDown() {
        // The null check keeps tearDown from throwing when no service was built, which would
        // otherwise skip stopping the stub server.
        if (controller != null) controller.destroy();
        server.stop();
    }

    /**
     * Overlays added by the service belong to no activity, so the only place to read them is the
     * list the shadow window manager keeps of every view added through it.
     */
    private static List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /**
     * Sends a down and then an up event at (10, 10), 50 ms apart, through the view's own touch
     * handling, so a touch listener on the overlay sees a real tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void partnerAppInFrontShowsItsCashbackAndShopsThroughTheLink() {
        UserPreferences prefs = ValririoApplication.getInstance().getUserPrefs();
        prefs.setLoggedIn(true);
        // The user has granted both permissions in the system settings, then turns Zinni on.
        ShadowSettings.setCanDrawOverlays(true);
        ZinniSettingActivity settings = EarningsTesting.start(ZinniSettingActivity.class, EarningsTesting.intent(ZinniSettingActivity.class));
        // The switch is tapped only after the stub log shows the app-package list request answered
        // with 200.
        assertTrue(waitFor(() -> server.log.contains("GET /v2/app-packages.json -> 200"), 5000));
        EarningsTesting.tap(settings.findViewById(R.id.zinniEnableSwitch));
        // The intent the settings screen passed to startService; building the service from it
        // below starts the service exactly as the screen asked.
        Intent started = shadowOf(settings).getNextStartedService();
        assertEquals(HeadService.class.getName(), started.getComponent().getClassName());

        UsageStatsManager usage = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        // Stamped with the current time so that a query of recent usage events finds this package
        // as the one most recently brought to the front.
        shadowOf(usage).addEvent("example.trendhub.app", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // Arguments are flags 0 and start id 1.
        controller = Robolectric.buildService(HeadService.class, started).create().startCommand(0, 1);
        // Waits for at least two overlays and treats the last one added as the head to tap.
        assertTrue("chat head shown", waitFor(() -> overlays().size() >= 2, 5000));
        tap(overlays().get(overlays().size() - 1));

        // The panel is found by content rather than by position: any overlay whose cashbackText
        // reads 8% passes.
        assertTrue(waitFor(() -> overlays().stream().anyMatch(v -> v.findViewById(R.id.cashbackText) != null
                && "8%".equals(((TextView) v.findViewById(R.id.cashbackText)).getText().toString())), 5000));
        View panel = overlays().stream().filter(v -> v.findViewById(R.id.shopNowButton) != null).findFirst().get();
        EarningsTesting.tap(panel.findViewById(R.id.shopNowButton));
        // The link is opened from the application context because a service has no activity, so
        // the started intent is read from the application's shadow.
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://trendhub.example/?aff=1", shop.getDataString());
    }
}
