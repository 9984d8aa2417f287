/*
 * Drives the refer-a-friend screens under Robolectric against a StubServer that setUp starts and
 * tearDown stops around each test. The first two tests open ReferFriendNewActivity: once in the
 * default signed-in state, where the user shares and sends reminders, and once after signIn(false)
 * as a guest. The last two open ReferralReceiverActivity with a "referrer" extra, first a known
 * code and then an unknown one. Each test reads the activity it launched from the Robolectric
 * shadow, and where the flow goes on, starts that activity from the same intent.
 */
package com.valririo.app.referfriend;

import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.customview.ExpandableCardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Invite friends and track them (drawer), accept a friend's invite (deep link). */
@RunWith(RobolectricTestRunner.class)
public class ReferFriendNewActivityTest {
    /**
     * Stub backend for the screens; its log is searched for events the screens cause, such as the
     * reminder sent to Meera.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        // Stopped after every test because setUp starts a new server before the next one.
        server.stop();
    }

    @Test
    public void signedInUserSharesTheLinkAndRemindsOnlyFriendsWhoHaveNotShopped() {
        ReferFriendNewActivity refer = start(ReferFriendNewActivity.class, intent(ReferFriendNewActivity.class));
        // The code ASHA50 has to be on screen before any share button is tapped. The screen text
        // is the failure message, so a failing run shows what was displayed.
        assertTrue(screen(refer), waitFor(() -> screen(refer).contains("ASHA50"), 5000));
        tap(refer.findViewById(R.id.buttonFacebook));
        assertTrue(waitFor(() -> shadowOf(refer).peekNextStartedActivity() != null, 5000));
        // The started intent wraps the share intent in EXTRA_INTENT, and the shared text must
        // carry the referrer_code parameter.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("referrer_code=ASHA50"));

        ExpandableCardView card = refer.findViewById(R.id.cvReferredFriendStatus);
        // The fold check comes after one second of main-looper time, so the card's delayed
        // behaviour has had time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("the card folds after a while", card.isExpanded());
        // The arrow reopens the card, and a further second lets it settle before the details link
        // is tapped.
        tap(card.getArrowCard());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(refer.findViewById(R.id.tvMoreDetails));
        // getNextStartedActivity takes the intent off the queue, unlike peekNextStartedActivity
        // above, so it is kept and reused to start the status screen.
        Intent next = shadowOf(refer).getNextStartedActivity();
        assertEquals(ReferralStatusActivity.class.getName(), next.getComponent().getClassName());
        ReferralStatusActivity status = start(ReferralStatusActivity.class, next);
        assertTrue(screen(status), waitFor(() -> screen(status).contains("Meera"), 5000));
        List<View> reminders = new ArrayList<>();
        // byId collects reminder views in tree order. By the assertions that follow, index 0 is
        // Ravi's row and index 1 is Meera's.
        byId(status.getWindow().getDecorView(), R.id.textViewReminder, reminders);
        assertFalse("Ravi has shopped already", reminders.get(0).isShown());
        tap(reminders.get(1));
        assertTrue(waitFor(() -> server.log.contains("reminder sent to Meera"), 5000));
    }

    @Test
    public void guestIsAskedToLogInAndGetsNoShareButtons() {
        // Signing out before the activity starts puts it in the guest state.
        signIn(false);
        ReferFriendNewActivity refer = start(ReferFriendNewActivity.class, intent(ReferFriendNewActivity.class));
        // The null check guards against the login button not being in the layout yet.
        assertTrue(waitFor(() -> refer.findViewById(R.id.btnLoginSignup) != null && refer.findViewById(R.id.btnLoginSignup).isShown(), 5000));
        for (int id : new int[]{R.id.buttonWhatsApp, R.id.buttonFacebook, R.id.tvMoreDetails, R.id.ivReferralEarningInfo}) {
            // The view's resource entry name is the failure message, so a failure names the button
            // that was wrongly shown.
            assertFalse(refer.getResources().getResourceEntryName(id), refer.findViewById(id).isShown());
        }
        tap(refer.findViewById(R.id.btnLoginSignup));
        assertEquals(LoginActivity.class.getName(), shadowOf(refer).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Pre-order walk that adds a view before its children. For a layout whose root holds rows A
     * and B, each containing a reminder, the list comes out as A's reminder, then B's.
     */
    private static void byId(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) byId(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    @Test
    public void invitedFriendSeesTheOfferAndSignsUpWithTheCode() {
        // The first launch keeps the default signed-in state, so the offer shows but the sign-up
        // button stays hidden.
        ReferralReceiverActivity member = start(ReferralReceiverActivity.class,
                intent(ReferralReceiverActivity.class).putExtra("referrer", "ASHA50"));
        assertTrue(screen(member), waitFor(() -> screen(member).contains("Asha has gifted you"), 5000));
        assertFalse("a signed-in user is not asked to sign up", member.findViewById(R.id.btnSignupAndClaim).isShown());

        // The same invite is opened again after signing out, which must show the sign-up button
        // that leads to LoginActivity.
        signIn(false);
        ReferralReceiverActivity activity = start(ReferralReceiverActivity.class,
                intent(ReferralReceiverActivity.class).putExtra("referrer", "ASHA50"));
        assertTrue(waitFor(() -> activity.findViewById(R.id.btnSignupAndClaim).isShown(), 5000));
        tap(activity.findViewById(R.id.btnSignupAndClaim));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void unknownInviteCodeOffersReferAndEarnInstead() {
        ReferralReceiverActivity activity = start(ReferralReceiverActivity.class,
                intent(ReferralReceiverActivity.class).putExtra("referrer", "NOPE"));
        // The test waits only for the refer-and-earn button to exist. The invalid-link message is
        // then checked once.
        assertTrue(waitFor(() -> activity.findViewById(R.id.buttonReferEarn) != null, 5000));
        assertTrue(screen(activity), screen(activity).contains("This referral link is not valid"));
        tap(activity.findViewById(R.id.buttonReferEarn));
        assertEquals(ReferFriendNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
