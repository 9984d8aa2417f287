package com.valririo.app.survey;

import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.redemption.EarningsTesting.tap;
import static com.valririo.app.seller.SellingTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.networkapi.model.Survey;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import stubserver.StubServer;

/** L1 start earning (welcome, login, dashboard, profiling questions), L2 take a partner survey and see the reward (counted once). */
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

    /** The session as the screens read it: the app keeps one UserPreferences per process, made by the first test. */
    private static void session(boolean signedIn) {
        if (signedIn) signIn();
        for (UserPreferences prefs : new UserPreferences[]{new UserPreferences(RuntimeEnvironment.getApplication()),
                ValririoApplication.getInstance().getUserPrefs()}) {
            prefs.setLoggedIn(signedIn);
            prefs.setMobileVerified(signedIn);
        }
        if (!signedIn) ApiClient.setCredentials(null, null);
    }

    /** The welcome screen as the dashboard opens it for a guest who taps the Completed tab. */
    private SurveyWelcomeActivity welcomeFromDashboard() {
        session(false);
        SurveyDashboardActivity dashboard = start(SurveyDashboardActivity.class, intent(SurveyDashboardActivity.class));
        tap(dashboard.findViewById(R.id.rbCompleted));
        assertTrue(dashboard.isFinishing());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SurveyWelcomeActivity.class.getName(), next.getComponent().getClassName());
        return start(SurveyWelcomeActivity.class, next);
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void guestStartsEarningThroughWelcomeAndLoginThenAnswersProfiling() {
        SurveyWelcomeActivity welcome = welcomeFromDashboard();
        tap(welcome.findViewById(R.id.btnStartEarning));
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen signs the user in and returns RESULT_OK to the welcome screen.
        session(true);
        shadowOf(welcome).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SurveyDashboardActivity.class.getName(), next.getComponent().getClassName());
        SurveyDashboardActivity dashboard = start(SurveyDashboardActivity.class, next);
        tap(dashboard.findViewById(R.id.rbAvailable));
        assertTrue(waitFor(() -> screen(dashboard).contains("Shopping habits")));
        // The profiling survey opens its questions in the app.
        tapRow(dashboard, "Shopping habits");
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().anyMatch(l -> l.contains("surveys/new.json -> 200"))));
        settle();
        Intent questions = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(InternalSurveyActivity.class.getName(), questions.getComponent().getClassName());
        InternalSurveyActivity survey = start(InternalSurveyActivity.class, questions);
        assertTrue(screen(survey), waitFor(() -> screen(survey).contains("How often do you shop online?")));
    }

    @Test
    public void guestWhoBacksOutOfLoginStaysOnTheWelcomeScreen() {
        SurveyWelcomeActivity welcome = welcomeFromDashboard();
        tap(welcome.findViewById(R.id.btnStartEarning));
        Intent login = shadowOf(welcome).getNextStartedActivity();
        shadowOf(welcome).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertFalse(welcome.isFinishing());
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        // The welcome screen still offers the guest to log in and start earning.
        assertTrue(welcome.findViewById(R.id.btnStartEarning).isShown());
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
            if (first) {
                // Two seconds later the thank-you screen shows what the survey paid.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
                Intent next = shadowOf(page).getNextStartedActivity();
                assertEquals(SurveyThankYouActivity.class.getName(), next.getComponent().getClassName());
                SurveyThankYouActivity thanks = start(SurveyThankYouActivity.class, next);
                assertTrue(screen(thanks), screen(thanks).contains(com.valririo.app.util.AppUtils.formatRupees(thanks, 35.0)));
            }
        }
        assertEquals(35.0, earnings(), 0.001);
        assertEquals(1, state(server).getAsJsonArray("completedSurveys").size());
    }
}
