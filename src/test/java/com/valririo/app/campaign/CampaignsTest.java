package com.valririo.app.campaign;

import static com.valririo.app.cart.CommerceTesting.into;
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
import com.valririo.app.networkapi.model.Model;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** Occasion campaigns (N1) and the cashback league (N2) through the app's CampaignApi. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CampaignsTest {
    private StubServer server;
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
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
    public void occasionsListTheirFeaturedGiftCards() {
        CampaignApi api = new CampaignApi().setModelListener(into(result));
        api.fetchCampaigns();
        Model list = (Model) take(result);
        assertEquals("festive-gifting", list.campaignList.get(0).slug);

        api.fetchCampaign("festive-gifting");
        Model occasion = (Model) take(result);
        assertEquals("Festive Gifting", occasion.campaign.name);
        assertFalse("in-stock cards of the featured brands", occasion.section.get(0).products.isEmpty());

        api.fetchCampaign("no-such-occasion");
        assertEquals(ApiError.NOT_FOUND, ((ApiError<?>) take(result)).getErrorType());
    }

    @Test
    public void aLeaguePredictionIsTakenOncePerMatchForATeamThatPlays() {
        CampaignApi api = new CampaignApi().setCampaignListener(new CampaignApi.CampaignListener() {
            public void onIplData(IplCampaignData data) { result.set(data); }
            public void onIplError(ApiError error) { result.set(error); }
            public void onIplFailureMessage(String message) { result.set("failed: " + message); }
            public void onIplSuccess() { result.set("predicted"); }
        });
        api.fetchIplCampaignData();
        IplCampaignData league = (IplCampaignData) take(result);
        assertTrue(league.currentMatch.predict);
        assertNotNull(league.cricketCashbackDetails);

        api.fetchIplCampaign(13);
        assertEquals("failed: Please pick one of the two teams playing today", take(result));
        api.fetchIplCampaign(league.currentMatch.team2.id);
        assertEquals("predicted", take(result));
        api.fetchIplCampaign(league.currentMatch.team1.id);
        assertEquals("failed: You have already predicted today's match", take(result));

        api.fetchIplCampaignData();
        league = (IplCampaignData) take(result);
        assertFalse(league.currentMatch.predict);
    }
}
