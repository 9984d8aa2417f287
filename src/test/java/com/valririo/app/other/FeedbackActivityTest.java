/*
 * Tests the feedback, rating, contact and about screens against a stub server started for each
 * test, using the EarningsTesting helpers for starting activities, tapping, settling, polling and
 * reading the screen. Form submissions are checked through the lists the stub stores under keys
 * such as earnings.feedback and earnings.contacts, where null means nothing was posted. The about
 * screen is reached through DeepLinkActivity, so those tests also rely on the router's mapping of
 * the about path, and its buttons are checked by the intents they start rather than by opening
 * them.
 */
package com.valririo.app.other;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.valririo.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** Contact us and feedback, rating, about, legal pages and logs: reached from the drawer or a link. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * A fresh server per test, so stored lists never carry over from one test to the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> stored(String key) {
        // The stub keeps untyped state, hence the unchecked cast; a key that was never posted
        // reads as null.
        return (List<JsonObject>) server.state.get(key);
    }

    @Test
    public void feedbackIsSentOnlyWithAMessage() {
        FeedbackActivity activity = start(FeedbackActivity.class, intent(FeedbackActivity.class));
        ((EditText) activity.findViewById(R.id.emailEditText)).setText("asha@mail.example");
        // With only an email and no message the submit must not post; settle lets any request
        // finish before the null check.
        tap(activity.findViewById(R.id.submitButton));
        settle();
        assertNull(stored("earnings.feedback"));

        ((EditText) activity.findViewById(R.id.feedbackEditText)).setText("Please add more stores");
        tap(activity.findViewById(R.id.submitButton));
        // The post is asynchronous, so the stored list is polled for up to 5000 ms.
        assertTrue(waitFor(() -> stored("earnings.feedback") != null, 5000));
        assertEquals("Please add more stores", stored("earnings.feedback").get(0).get("message").getAsString());
    }

    @Test
    public void aSignedOutUsersFeedbackWaitsForAValidEmail() {
        // Signed out, the email typed into the form is what the feedback carries, so it is
        // validated before sending.
        signIn(false);
        FeedbackActivity activity = start(FeedbackActivity.class, intent(FeedbackActivity.class));
        ((EditText) activity.findViewById(R.id.emailEditText)).setText("asha@mail");
        ((EditText) activity.findViewById(R.id.feedbackEditText)).setText("Please add more stores");
        tap(activity.findViewById(R.id.submitButton));
        settle();
        // The incomplete address is rejected with the shared invalid-email text and nothing
        // reaches the stub.
        assertEquals(activity.getString(R.string.invalid_email_error), String.valueOf(((TextInputLayout) activity.findViewById(R.id.emailTextInputLayout)).getError()));
        assertNull(stored("earnings.feedback"));

        ((EditText) activity.findViewById(R.id.emailEditText)).setText("asha@mail.example");
        tap(activity.findViewById(R.id.submitButton));
        assertTrue(waitFor(() -> stored("earnings.feedback") != null, 5000));
        // The stored entry carries the corrected address, showing that the second tap sent the
        // form.
        assertEquals("asha@mail.example", stored("earnings.feedback").get(0).get("email").getAsString());
    }

    @Test
    public void sadRatingLeadsToFeedback() {
        AppRatingActivity rating = start(AppRatingActivity.class, intent(AppRatingActivity.class));
        tap(rating.findViewById(R.id.imageViewSad));
        // The sad face leads straight to the feedback screen, checked through the next started
        // intent.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(rating).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactFormReachesTheBackendAndTheMapIsShown() {
        ContactUsActivity activity = start(ContactUsActivity.class, intent(ContactUsActivity.class));
        // The map fragment is looked up by its container id; it has to exist after start for the
        // map to count as shown.
        SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        assertNotNull(map);
        ((EditText) activity.findViewById(R.id.nameInputEditText)).setText("Asha");
        ((EditText) activity.findViewById(R.id.emailInputEditText)).setText("asha@mail.example");
        ((EditText) activity.findViewById(R.id.mobileEditText)).setText("9000000001");
        ((EditText) activity.findViewById(R.id.messageEditText)).setText("Where is my gift card?");
        tap(activity.findViewById(R.id.sendButton));
        assertTrue(waitFor(() -> stored("earnings.contacts") != null, 5000));
        // The first stored contact carries the email typed in, showing the form fields reached the
        // backend.
        assertEquals("asha@mail.example", stored("earnings.contacts").get(0).get("email").getAsString());
    }

    /** About opened by its link, as DeepLinkActivity routes /about-us. */
    private AboutUsActivity openAbout() {
        // Built as the platform would deliver the link, so the router, not the test, chooses the
        // screen.
        Intent link = intent(DeepLinkActivity.class).setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://www.cashback.example/about-us"));
        // Only create() runs on the router; the intent it queued is then used to start About, so
        // About receives whatever extras routing adds.
        Intent next = shadowOf(Robolectric.buildActivity(DeepLinkActivity.class, link).create().get()).getNextStartedActivity();
        return start(AboutUsActivity.class, next);
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLegalPages() {
        AboutUsActivity about = openAbout();
        // screen(about) is passed as the message so a failure prints the visible text; the version
        // shown must match the expected one.
        assertTrue(screen(about), screen(about).contains("About us") && screen(about).contains("2.2.5"));
        tap(about.findViewById(R.id.termsButton));
        // Legal pages open outside the app as VIEW intents of fixed URLs.
        Intent terms = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://www.shop.example/terms", terms.getDataString());
        tap(about.findViewById(R.id.privacyButton));
        // The terms intent was already consumed, so this reads the one started by the privacy tap.
        assertEquals("https://www.shop.example/privacy", shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void sendLogsFromAboutOffersAnEmailWithTheUser() {
        AboutUsActivity about = openAbout();
        tap(about.findViewById(R.id.logsButton));
        Intent chooser = shadowOf(about).getNextStartedActivity();
        // Logs are offered through a chooser, and the actual send intent is wrapped in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("logs@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Via About Us", email.getStringExtra(Intent.EXTRA_TITLE));
        // The body must include the current user's email line; the full body is printed if it does
        // not.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT), email.getStringExtra(Intent.EXTRA_TEXT).contains("Email: asha@mail.example"));
    }
}
