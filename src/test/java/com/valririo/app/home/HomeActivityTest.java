package com.valririo.app.home;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valririo.app.R;
import com.valririo.app.getlink.activity.GetLinkActivity;
import com.valririo.app.seller.activity.SellerGiftCardActivity;
import com.valririo.app.store.activity.GiftCardStoresActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The home screen's floating buttons: Get Link, gift cards and selling, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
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
    public void floatingButtonsOpenTheirScreens() {
        HomeActivity home = start(HomeActivity.class, intent(HomeActivity.class));
        int[] buttons = {R.id.getLinkFabButton, R.id.shopFabButton, R.id.sellFabButton};
        Class<?>[] screens = {GetLinkActivity.class, GiftCardStoresActivity.class, SellerGiftCardActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(home.findViewById(buttons[i]));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
