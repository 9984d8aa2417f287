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

/** C7: a cashback reminder (chat head) appears over a partner store's app. */
@RunWith(RobolectricTestRunner.class)
public class HeadServiceTest {
    private StubServer server;
    private ServiceController<HeadService> controller;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty("backend.url", server.url());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        server.stop();
    }

    private static List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void partnerAppInFrontShowsItsCashbackAndShopsThroughTheLink() {
        UserPreferences prefs = ValririoApplication.getInstance().getUserPrefs();
        prefs.setLoggedIn(true);
        prefs.getPreferences().edit().putBoolean("zinni_service_status", true)
                .putString("all_zinni_packages", "example.trendhub.app~~example.basketful.app~~").commit();
        ShadowSettings.setCanDrawOverlays(true);
        UsageStatsManager usage = RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class);
        shadowOf(usage).addEvent("example.trendhub.app", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);

        controller = Robolectric.buildService(HeadService.class).create();
        assertTrue("chat head shown", waitFor(() -> overlays().size() >= 2, 5000));
        tap(overlays().get(overlays().size() - 1));

        assertTrue(waitFor(() -> overlays().stream().anyMatch(v -> v.findViewById(R.id.cashbackText) != null
                && "8%".equals(((TextView) v.findViewById(R.id.cashbackText)).getText().toString())), 5000));
        View panel = overlays().stream().filter(v -> v.findViewById(R.id.shopNowButton) != null).findFirst().get();
        panel.findViewById(R.id.shopNowButton).performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://trendhub.example/?aff=1", shop.getDataString());
    }
}
