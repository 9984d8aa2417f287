package com.valririo.app.survey;

import static com.valririo.app.seller.SellingTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.networkapi.model.Survey;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;

/** L1 survey dashboard, L2 take a partner survey and see the reward (counted once). */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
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

    private double earnings() {
        return state(server).get("surveyEarnings").getAsDouble();
    }

    @Test
    public void dashboardListsTheSurveysTheUserCanTake() {
        SurveyDashboardActivity dashboard = start(SurveyDashboardActivity.class, intent(SurveyDashboardActivity.class));
        dashboard.findViewById(R.id.rbAvailable).performClick();
        assertTrue(waitFor(() -> screen(dashboard).contains("Shopping habits")));
    }

    @Test
    public void finishingAPartnerSurveyPaysTheRewardOnce() throws Exception {
        Survey survey = new Gson().fromJson("{\"survey_key\":\"S-202\",\"name\":\"Travel plans\",\"vendor_name\":\"partner\","
                + "\"survey_vendor_id\":202,\"commission\":35.0,\"redirect_url\":\"http://localhost/partner-survey/202\"}", Survey.class);
        for (int attempt = 0; attempt < 2; attempt++) {
            SurveyPageActivity page = start(SurveyPageActivity.class,
                    intent(SurveyPageActivity.class).putExtra("survey", survey));
            // The partner's last page sends the web view back to the app's host with the result.
            page.onUrlChanged(new JSONObject().put("survey_key", "S-202").put("status", "complete"),
                    "https://www.app.example/survey?survey_key=S-202&status=complete");
            assertTrue(waitFor(() -> state(server) != null && earnings() == 35.0));
            // The first finish shows the success block; the repeat is told the survey is done.
            boolean first = attempt == 0;
            assertTrue(waitFor(() -> page.findViewById(first ? R.id.rlSuccess : R.id.rlFailure).isShown()));
            assertTrue(!page.findViewById(first ? R.id.rlFailure : R.id.rlSuccess).isShown());
        }
        assertEquals(35.0, earnings(), 0.001);
        assertEquals(1, state(server).getAsJsonArray("completedSurveys").size());
    }
}
