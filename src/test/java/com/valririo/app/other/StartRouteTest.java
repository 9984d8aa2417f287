/*
 * Walks the first-run chain end to end: the splash video's completion starts the permission
 * screen, and each later screen's skip or cancel starts the next one, up to home. next() waits,
 * takes the intent the previous activity started, checks its class and builds the following
 * activity from it, so each step depends on the step before having started exactly that screen.
 * setUp points the app at a stub backend through the backend.url system property, marks the device
 * online and gives it an ANDROID_ID; tearDown stops the server and clears the property. The prefs
 * flags set by each skip are checked along the way, and the home feed and its survey banner close
 * the run.
 */
package com.valririo.app.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.VideoView;

import com.valririo.app.HomeTesting;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.intro.IntroActivityNew;
import com.valririo.app.redemption.EarningsTesting;
import com.valririo.app.zinni.ZinniSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The first run: splash video, permission screen, Zinni settings, intro, login skipped,
 * then home with the feed from the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub pick a free port, which url() then reports.
        server = StubServer.start(0);
        // Set before any activity is built, so every request the app makes goes to this stub.
        System.setProperty("backend.url", server.url());
        // Online, as on a device: a validated Wi-Fi network, which NetworkUtils asks for.
        EarningsTesting.online();
        // Stored in secure settings so code reading ANDROID_ID gets a value, as it would on a
        // device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so later tests in the same JVM do not inherit this server's address.
        System.clearProperty("backend.url");
    }

    private static void settle() throws InterruptedException {
        // Thirty rounds of idling plus 50 ms, about 1.5 s in all, give background threads time to
        // post results that the main looper then runs.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Creates the activity the given one started last, asserting its class. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        // Settling first lets the click's queued work actually start the next screen.
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity to resumed, and the second settle lets its startup work
        // finish before the caller clicks.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The resource entry name in the message tells which view is missing from the layout.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        EarningsTesting.tap(view);
    }

    @Test
    public void firstRunGoesFromSplashToHomeWithTheFeed() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        settle();
        VideoView video = splash.findViewById(R.id.splash_video);
        // The completion listener is called by hand because the shadowed video never finishes
        // playing; the media player argument is not needed, so null is passed.
        shadowOf(video).getOnCompletionListener().onCompletion(null);

        PermissionActivity permission = next(splash, PermissionActivity.class);
        click(permission, R.id.cancelButton);
        // Cancelling still records that the permission screen was shown, so it is not offered
        // again.
        assertTrue(ValririoApplication.getInstance().getUserPrefs().isPermissionActivity());

        ZinniSettingActivity zinni = next(permission, ZinniSettingActivity.class);
        click(zinni, R.id.textSkip);

        IntroActivityNew intro = next(zinni, IntroActivityNew.class);
        click(intro, R.id.btnSkip);
        // Skipping the intro marks the tour as viewed.
        assertTrue(ValririoApplication.getInstance().getUserPrefs().isTourViewed());

        LoginActivity login = next(intro, LoginActivity.class);
        click(login, R.id.textSkip);
        // Skipping login records the skip in prefs, which lets home open without an account.
        assertTrue(ValririoApplication.getInstance().getUserPrefs().isSkip());

        HomeActivity home = next(login, HomeActivity.class);
        assertNotNull("the home feed shows the stub's top gift cards",
                HomeTesting.findText(home.getWindow().getDecorView(), "BookWorld Gift Cards"));
        // The stub logs each request as method, path and status, so exact lines prove the feed and
        // device registration both succeeded.
        assertTrue(server.log.contains("GET /v2/home.json -> 200"));
        assertTrue("the device is registered for push", server.log.contains("POST /v2/devices.json -> 200"));

        // The home's survey banner from Remote Config opens the surveys.
        assertTrue(EarningsTesting.waitFor(() -> home.findViewById(R.id.ivBanner) != null, 5000));
        EarningsTesting.tap(home.findViewById(R.id.ivBanner));
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), link.getComponent().getClassName());
        // The banner does not open the surveys directly; it routes its URL through
        // DeepLinkActivity.
        assertEquals("https://cashback.example/online-surveys", link.getDataString());
    }
}
