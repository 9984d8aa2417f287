/*
 * Robolectric tests that turn a typed or shared product URL into a cashback link against the
 * StubServer, with the user marked signed in. getLink types a URL into the link field and taps the
 * button; replies arrive asynchronously, so checks poll the screen text with waitFor for up to
 * 5000 ms and look for the request in the server's log. One test also covers a URL shared into
 * HomeActivity from another app, which shows the link in a dialog instead.
 */
package com.valririo.app.getlink.activity;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.home.fragment.ShareLinkDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Turn a product link into a cashback link (Get Link from the home FAB). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class GetLinkActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Marks the user signed in through the app's shared prefs before any screen starts.
        ValririoApplication.getInstance().getUserPrefs().setLoggedIn(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void getLink(GetLinkActivity activity, String url) {
        ((EditText) activity.findViewById(R.id.linkEditText)).setText(url);
        tap(activity.findViewById(R.id.getLinkButton));
    }

    @Test
    public void productLinkBecomesACashbackLinkToCopy() {
        GetLinkActivity activity = start(GetLinkActivity.class, intent(GetLinkActivity.class));
        getLink(activity, "https://www.gadgetbay.example/phones/p1");
        // The stub maps this GadgetBay product URL to the cashback link shown, with the store's
        // name beside it.
        assertTrue(waitFor(() -> screen(activity).contains("https://cashback.example/l/gadgetbay-1"), 5000));
        assertTrue(screen(activity).contains("GadgetBay"));

        tap(activity.findViewById(R.id.buttonCopy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the link on the clipboard as the first clip item's text.
        assertEquals("https://cashback.example/l/gadgetbay-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The log line shows the link came from GET /v2/cashback.json answered with 200.
        assertTrue(server.log.contains("GET /v2/cashback.json -> 200"));
    }

    @Test
    public void textSharedIntoTheAppBecomesACashbackLink() {
        // The URL sits inside a sentence, as another app would share it, so HomeActivity has to
        // find it in the text.
        Intent shared = intent(HomeActivity.class).setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this phone https://www.gadgetbay.example/phones/p1");
        HomeActivity home = start(HomeActivity.class, shared);
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.contains("GET /v2/cashback.json -> 200"), 5000));
        // On the home screen the result appears in a ShareLinkDialogFragment rather than in
        // GetLinkActivity.
        assertTrue(waitFor(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareLinkDialogFragment), 5000));
    }

    @Test
    public void badOrUnknownLinksGetNoLink() {
        GetLinkActivity activity = start(GetLinkActivity.class, intent(GetLinkActivity.class));
        getLink(activity, "not a link");
        // Text that is not a URL shows its error right after settle(), with no polling, unlike the
        // server-backed case below.
        settle();
        assertTrue(screen(activity).contains(activity.getString(R.string.invalid_link_error_message)));

        getLink(activity, "https://nope.example/item");
        // A well-formed URL of a store without cashback gets the no-cashback message instead of a
        // link.
        assertTrue(waitFor(() -> screen(activity).contains("Sorry, this store does not give cashback yet"), 5000));
    }
}
