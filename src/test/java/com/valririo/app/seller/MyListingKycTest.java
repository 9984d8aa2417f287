/*
 * Runs the Video KYC flow from MyListingActivity under Robolectric, with a StubServer started and
 * the user signed in before each test. Tapping "Verify now" must start VideoIdKycInitActivity for
 * a result. The test then acts as that flow: it sends the init request's fields to the stub KYC
 * backend, completes the session, and returns RESULT_OK with the session's user_id. After the
 * server logs the verification, the listing must reload and show a verified-seller header in place
 * of "Verify now".
 */
package com.valririo.app.seller;

import static com.valririo.app.seller.SellingTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantelio.videoidkyc.ui.init.VideoIdKycInitActivity;
import com.lantelio.videoidkyc.ui.init.VideoIdKycInitRequest;
import com.valririo.app.R;
import com.valririo.app.redemption.EarningsTesting;
import com.valririo.app.seller.activity.MyListingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.StubServer;

/** Video KYC from My Listing: "Verify now" runs it; once it is verified, the listing says so. */
@RunWith(RobolectricTestRunner.class)
public class MyListingKycTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void verifyNowRunsVideoKycAndTheListingThenShowsAVerifiedSeller() throws Exception {
        MyListingActivity listing = start(MyListingActivity.class, intent(MyListingActivity.class));
        // The header text must read exactly "Verify now" before it is tapped. verify() may return
        // null until the layout holds the view.
        assertTrue(waitFor(() -> verify(listing) != null && "Verify now".contentEquals(verify(listing).getText())));

        EarningsTesting.tap(verify(listing));
        assertTrue(waitFor(() -> shadowOf(listing).peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult kyc = shadowOf(listing).getNextStartedActivityForResult();
        assertEquals(VideoIdKycInitActivity.class.getName(), kyc.intent.getComponent().getClassName());

        // What the flow does on its backend with the app's init request: opens a session and completes it.
        VideoIdKycInitRequest init = kyc.intent.getParcelableExtra("init_request");
        // The session start body copies the api key, request id, purpose and hash from the app's
        // init request, so the stub backend sees what the app sent.
        JsonObject start = new JsonObject();
        start.addProperty("api_key", init.getApiKey());
        start.addProperty("request_id", init.getRequestId());
        start.addProperty("purpose", init.getPurpose());
        start.addProperty("hash", init.getHash());
        // The session object returned by initiateSDK is sent back as the body of
        // updateTransactionStatus. Its user_id then becomes the result extra.
        JsonObject session = EarningsTesting.kycBackend(server, "initiateSDK", init.getClientCode(), start);
        EarningsTesting.kycBackend(server, "updateTransactionStatus", init.getClientCode(), session);
        shadowOf(listing).receiveResult(kyc.intent, Activity.RESULT_OK, new Intent().putExtra("user_id", session.get("user_id").getAsString()));
        // The log line ties the verification to the signed-in TOKEN and the app's request id.
        assertTrue(waitFor(() -> server.log.contains("uidai-kyc-return: KYC verified for " + TOKEN + " (request " + init.getRequestId() + ")")));

        // The screen reloads 3 s after the answer; its header then shows the verified seller.
        assertTrue(waitFor(() -> {
            // Each poll advances the main looper one second. Over the 8000 limit this covers the 3
            // s reload delay with time to spare.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return EarningsTesting.screen(listing).contains("Verified seller");
        }, 8000));
        assertFalse("the old header is gone", EarningsTesting.screen(listing).contains("Verify now"));
    }

    /**
     * Looks up the header TextView fresh on each call, so the polls above see the view once it
     * exists.
     */
    private static TextView verify(MyListingActivity listing) {
        return listing.findViewById(R.id.verifyTextView);
    }
}
