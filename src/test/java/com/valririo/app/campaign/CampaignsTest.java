/*
 * Exercises the cashback league's prediction rules against a stub backend started for each test.
 * One CampaignApi reports data, errors, failure messages and success into a single shared
 * reference, and take drains that reference after each call. Each request must therefore be
 * answered and taken before the next one is sent.
 */
package com.valririo.app.campaign;

import static com.valririo.app.cart.CommerceTesting.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.networkapi.api.CampaignApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.IplCampaignData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The cashback league's prediction rules through the app's CampaignApi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CampaignsTest {
    private StubServer server;
    /**
     * Holds the latest listener answer; take returns it and resets it to null, so the next take
     * waits for a new answer.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // The stub's address goes into the backend.url property; tearDown clears it and the
        // credentials so no later test inherits them.
        System.setProperty("backend.url", server.url());
        ApiClient.setCredentials("token-league-user", "refresh");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("backend.url");
        ApiClient.setCredentials(null, null);
    }

    @Test
    public void aLeaguePredictionIsTakenOncePerMatchForATeamThatPlays() {
        CampaignApi api = new CampaignApi().setCampaignListener(new CampaignApi.CampaignListener() {
            public void onIplData(IplCampaignData data) { result.set(data); }
            public void onIplError(ApiError error) { result.set(error); }
            // Failure messages get a prefix so they cannot be confused with the success marker
            // stored in the same reference.
            public void onIplFailureMessage(String message) { result.set("failed: " + message); }
            public void onIplSuccess() { result.set("predicted"); }
        });
        api.fetchIplCampaignData();
        IplCampaignData league = (IplCampaignData) take(result);
        assertTrue(league.currentMatch.predict);
        assertNotNull(league.cricketCashbackDetails);

        // Team id 13 is expected to be neither of today's two teams, so the pick is refused with
        // the message below.
        api.placeIplBid(13);
        assertEquals("failed: Please pick one of the two teams playing today", take(result));
        api.placeIplBid(league.currentMatch.team2.id);
        assertEquals("predicted", take(result));
        // A second pick for the same match is refused, even for the other team.
        api.placeIplBid(league.currentMatch.team1.id);
        assertEquals("failed: You have already predicted today's match", take(result));

        api.fetchIplCampaignData();
        league = (IplCampaignData) take(result);
        // After a successful pick, the refreshed league data no longer offers a prediction.
        assertFalse(league.currentMatch.predict);
    }
}
