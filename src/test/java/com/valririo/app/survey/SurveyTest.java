/*
 * Walks the survey flows under Robolectric against a stub server, with the user signed in before
 * each test. The guest path runs from the dashboard to the welcome screen, through a login result
 * back to the dashboard, then through an in-app profiling survey to its thank-you screen. After
 * each hop the test reads the next started intent and starts that activity by hand. Partner
 * surveys are driven through SurveyPageActivity, either by handing its web view client a link or
 * by calling onUrlChanged with a completion result. Payment is read from the server's state as
 * surveyEarnings and completedSurveys. A last test binds SurveyAdapter directly to check how a
 * reused card resets its step icon.
 */
package com.valririo.app.survey;

import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.redemption.EarningsTesting.showList;
import static com.valririo.app.redemption.EarningsTesting.tap;
import static com.valririo.app.seller.SellingTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.networkapi.ApiClient;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.redemption.EarningsTesting;
import com.valririo.app.networkapi.model.Survey;
import com.valririo.app.survey.adapter.SurveyAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import stubserver.StubServer;

/** Start earning (welcome, login, dashboard, profiling questions answered from a drop-down and a multiple choice, the reward), take a partner survey and see the reward (counted once). */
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
        // Reads the running total the server keeps under surveyEarnings; it would throw while
        // state(server) is null, which is why one wait below checks for null first.
        return state(server).get("surveyEarnings").getAsDouble();
    }

    /** The session as the screens read it: the app keeps one UserPreferences per process, made by the first test. */
    private static void session(boolean signedIn) {
        if (signedIn) signIn();
        // Sets the flags both on a fresh UserPreferences and on the instance the application
        // holds, so screens reading either one see the same session.
        for (UserPreferences prefs : new UserPreferences[]{new UserPreferences(RuntimeEnvironment.getApplication()),
                ValririoApplication.getInstance().getUserPrefs()}) {
            prefs.setLoggedIn(signedIn);
            prefs.setMobileVerified(signedIn);
        }
        // A signed-out session also drops the API client's credentials.
        if (!signedIn) ApiClient.setCredentials(null, null);
    }

    /** The welcome screen as the dashboard opens it for a guest who taps the Completed tab. */
    private SurveyWelcomeActivity welcomeFromDashboard() {
        session(false);
        SurveyDashboardActivity dashboard = start(SurveyDashboardActivity.class, intent(SurveyDashboardActivity.class));
        // For a guest, tapping the Completed tab finishes the dashboard and launches the welcome
        // screen instead of listing surveys.
        tap(dashboard.findViewById(R.id.rbCompleted));
        assertTrue(dashboard.isFinishing());
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SurveyWelcomeActivity.class.getName(), next.getComponent().getClassName());
        return start(SurveyWelcomeActivity.class, next);
    }

    /** The list a drop-down shows in its own window. */
    private static ListView dropDown() {
        // A drop-down list opens in its own window, outside the activity's view tree. The search
        // therefore goes through every view the shadow window manager holds and returns the first
        // ListView found. Finding none fails the test.
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            ListView list = listIn(window);
            if (list != null) return list;
        }
        throw new AssertionError("no drop-down shown");
    }

    private static ListView listIn(View view) {
        // Searches depth first: the view itself, then each child in order; for a view that is not
        // a ViewGroup the loop ends at once.
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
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
        // Delivers RESULT_OK to the welcome screen, which must then finish and launch the
        // dashboard.
        shadowOf(welcome).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SurveyDashboardActivity.class.getName(), next.getComponent().getClassName());
        SurveyDashboardActivity dashboard = start(SurveyDashboardActivity.class, next);
        tap(dashboard.findViewById(R.id.rbAvailable));
        assertTrue(waitFor(() -> screen(dashboard).contains("Shopping habits")));
        // The profiling survey opens its questions in the app.
        tapRow(dashboard, "Shopping habits");
        // Tapping the row fetches the survey from surveys/new.json. The question screen's launch
        // is read only after that call is logged with 200 and the main looper settles. The log is
        // the failure message.
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().anyMatch(l -> l.contains("surveys/new.json -> 200"))));
        settle();
        Intent questions = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(InternalSurveyActivity.class.getName(), questions.getComponent().getClassName());
        InternalSurveyActivity survey = start(InternalSurveyActivity.class, questions);
        assertTrue(screen(survey), waitFor(() -> screen(survey).contains("How often do you shop online?")));

        // A drop-down question: the user opens its list and picks an answer.
        RecyclerView rows = survey.findViewById(R.id.rcvSurveyQuestions);
        tap(rows.getChildAt(0).findViewById(R.id.llSpinner));
        ListView choices = dropDown();
        // The drop-down holds three answers, and the row at index 1, Monthly, must be shown, have
        // height and carry a label before it is clicked.
        assertTrue(waitFor(() -> choices.getChildCount() == 3));
        View monthly = choices.getChildAt(1);
        assertTrue(monthly.isShown() && monthly.getHeight() > 0 && EarningsTesting.labelled(monthly));
        choices.performItemClick(monthly, 1, choices.getItemIdAtPosition(1)); // a tap on the row, as the list takes it
        // The click must land in the question's spinner as its selected item.
        assertEquals("Monthly", ((android.widget.Spinner) rows.getChildAt(0).findViewById(R.id.spAnswer)).getSelectedItem());
        tap(survey.findViewById(R.id.btnNext));
        // A multiple-choice question: its answer box opens the options to tick.
        assertTrue(screen(survey), waitFor(() -> screen(survey).contains("Which do you buy most?") && rows.getChildCount() == 2));
        // The multiple-choice question sits at adapter position 1, so it is reached through the
        // layout manager by position.
        tap(rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.llMultiChoiceAnswer));
        // The options open in a dialog, found as the latest one shown.
        Dialog options = ShadowDialog.getLatestDialog();
        RecyclerView optionRows = options.findViewById(R.id.rcvMultiChoice);
        assertTrue(waitFor(() -> optionRows.getChildCount() == 3));
        tap(optionRows.getChildAt(0).findViewById(R.id.cbItem)); // Books
        tap(optionRows.getChildAt(2).findViewById(R.id.cbItem)); // Food
        tap(options.findViewById(R.id.tvDone));
        // Ticked options appear in the answer box joined by a comma with no space.
        assertTrue(screen(survey), waitFor(() -> screen(survey).contains("Books,Food")));
        tap(survey.findViewById(R.id.btnSubmit));
        // Submitting pays the profiling reward, so the server's total reaches 20.0.
        assertTrue(String.valueOf(server.log), waitFor(() -> state(server).get("surveyEarnings").getAsDouble() == 20.0));
        // The thank-you screen follows once the success has shown for a moment.
        assertTrue(waitFor(() -> survey.findViewById(R.id.rlSuccess).isShown()));
        // Advances the main looper's clock by 1500 ms so the delayed launch of the thank-you
        // screen runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        SurveyThankYouActivity thanks = start(SurveyThankYouActivity.class, shadowOf(survey).getNextStartedActivity());
        // The thank-you screen must show 20.0 as formatted by AppUtils.formatRupees, together with
        // the amount-earned label.
        assertTrue(screen(thanks), screen(thanks).contains(com.valririo.app.util.AppUtils.formatRupees(thanks, 20.0))
                && screen(thanks).contains(thanks.getString(R.string.survey_amount_earned)));
        tap(thanks.findViewById(R.id.llContactSupport)); // help is one tap away
        assertEquals(com.valririo.app.support.activity.SupportActivity.class.getName(),
                shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestWhoBacksOutOfLoginStaysOnTheWelcomeScreen() {
        SurveyWelcomeActivity welcome = welcomeFromDashboard();
        tap(welcome.findViewById(R.id.btnStartEarning));
        Intent login = shadowOf(welcome).getNextStartedActivity();
        // A cancelled login result leaves the welcome screen open and launches nothing.
        shadowOf(welcome).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertFalse(welcome.isFinishing());
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
        // The welcome screen still offers the guest to log in and start earning.
        assertTrue(welcome.findViewById(R.id.btnStartEarning).isShown());
    }

    /** A tap on a link inside the web view, as the web view hands it to its client. */
    private static WebResourceRequest link(String url) {
        // Reports a main-frame GET made with a user gesture, not a redirect and with no headers,
        // the way a tap on a link is reported.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void aLinkInsideThePartnerSurveyIsLoadedOnce() {
        // A partner survey parsed from JSON in the backend's shape, worth 35.0 and pointing at a
        // local partner page.
        Survey survey = new Gson().fromJson("{\"survey_key\":\"S-202\",\"name\":\"Travel plans\",\"vendor_name\":\"partner\","
                + "\"survey_vendor_id\":202,\"commission\":35.0,\"redirect_url\":\"http://localhost/partner-survey/202\"}", Survey.class);
        SurveyPageActivity page = start(SurveyPageActivity.class, intent(SurveyPageActivity.class).putExtra("survey", survey));
        WebView web = page.findViewById(R.id.wvSurvey);
        String next = "http://localhost/partner-survey/202?page=2";
        // The client's return value says whether it took over the load itself.
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(next));
        // The app loads the partner's page itself, with the survey's headers ...
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        // ... so the web view must not load it a second time.
        assertTrue(handled);
    }

    @Test
    public void finishingAPartnerSurveyPaysTheRewardOnce() throws Exception {
        Survey survey = new Gson().fromJson("{\"survey_key\":\"S-202\",\"name\":\"Travel plans\",\"vendor_name\":\"partner\","
                + "\"survey_vendor_id\":202,\"commission\":35.0,\"redirect_url\":\"http://localhost/partner-survey/202\"}", Survey.class);
        // The same survey is finished twice, each time in a fresh page screen, to show that the
        // second finish pays nothing more.
        for (int attempt = 0; attempt < 2; attempt++) {
            SurveyPageActivity page = start(SurveyPageActivity.class,
                    intent(SurveyPageActivity.class).putExtra("survey", survey));
            // The partner's last page sends the web view back to the app's host with the result.
            page.onUrlChanged(new JSONObject().put("survey_key", "S-202").put("status", "complete"),
                    "https://www.app.example/survey?survey_key=S-202&status=complete");
            // After either attempt the total must be exactly 35.0; the null check keeps earnings()
            // from failing before the state exists.
            assertTrue(waitFor(() -> state(server) != null && earnings() == 35.0));
            // The first finish shows the success block; the repeat is told the survey is done.
            boolean first = attempt == 0;
            // The first attempt must show rlSuccess and hide rlFailure; the repeat must do the
            // reverse.
            assertTrue(waitFor(() -> page.findViewById(first ? R.id.rlSuccess : R.id.rlFailure).isShown()));
            assertTrue(!page.findViewById(first ? R.id.rlFailure : R.id.rlSuccess).isShown());
            if (first) {
                // Two seconds later the thank-you screen shows what the survey paid.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
                Intent next = shadowOf(page).getNextStartedActivity();
                assertEquals(SurveyThankYouActivity.class.getName(), next.getComponent().getClassName());
                SurveyThankYouActivity thanks = start(SurveyThankYouActivity.class, next);
                // The thank-you screen must show 35.0 as formatted by AppUtils.formatRupees.
                assertTrue(screen(thanks), screen(thanks).contains(com.valririo.app.util.AppUtils.formatRupees(thanks, 35.0)));
            }
        }
        // After both attempts there is one payment of 35.0 and a single completed survey on
        // record.
        assertEquals(35.0, earnings(), 0.001);
        assertEquals(1, state(server).getAsJsonArray("completedSurveys").size());
    }

    /** A completed survey as the backend lists it, with the given tracking steps reached. */
    private static Survey completed(String name, String... steps) {
        // Builds the tracking array with one object per step, each with status true, separated by
        // commas. For example, the steps Created and Rejected give two entries, and no steps give
        // an empty array.
        StringBuilder tracking = new StringBuilder();
        for (String step : steps) {
            tracking.append(tracking.length() == 0 ? "" : ",").append("{\"caption\":\"").append(step).append("\",\"status\":true}");
        }
        return new Gson().fromJson("{\"survey_key\":\"" + name + "\",\"name\":\"" + name + "\",\"commission\":20.0,\"reference_no\":\"REF-1\","
                + "\"completed_at\":\"2026-12-01\",\"tracking\":[" + tracking + "]}", Survey.class);
    }

    @Test
    public void aCompletedCardReusedForATrackedSurveyDropsTheRejectedIcon() {
        SurveyDashboardActivity dashboard = start(SurveyDashboardActivity.class, intent(SurveyDashboardActivity.class));
        ArrayList<Survey> surveys = new ArrayList<>(Collections.singletonList(completed("Travel plans", "Created", "Rejected")));
        // The anonymous subclass makes showEmptyState do nothing, so binding only affects the
        // rows.
        SurveyAdapter adapter = new SurveyAdapter(dashboard, surveys, true, dashboard) {
            @Override
            public void showEmptyState(boolean empty) {
            }
        };
        RecyclerView rows = showList(dashboard, adapter);
        ImageView step2 = rows.getChildAt(0).findViewById(R.id.ivSurveyStatus2);
        // A survey whose second step is Rejected shows the rejected icon in the second status
        // slot.
        assertEquals(R.drawable.ic_rejected, shadowOf(step2.getDrawable()).getCreatedFromResId());

        surveys.set(0, completed("Shopping habits", "Created", "Tracked", "Validated"));
        adapter.notifyDataSetChanged(); // the same card now shows the tracked survey
        settle();
        // The same ImageView must be reused for the new survey, so the check below shows that
        // rebinding clears or replaces the icon rather than keeping the old one.
        assertTrue(step2 == rows.getChildAt(0).findViewById(R.id.ivSurveyStatus2));
        Drawable icon = step2.getDrawable();
        assertTrue(icon == null || shadowOf(icon).getCreatedFromResId() != R.drawable.ic_rejected);
    }
}
