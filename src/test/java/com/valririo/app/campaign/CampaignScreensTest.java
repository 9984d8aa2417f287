/*
 * Tests the campaign and league screens as reached through app links. openLink builds
 * DeepLinkActivity for an https URL, takes the intent its create step started, checks the target
 * class and starts that screen. The helpers find a text in the view tree, find a view inside the
 * list row that shows a text, answer the latest dialog with yes, and read a logo's tint. Each test
 * waits for the backend data to appear on screen, then checks its effects through server.log lines
 * and, in one case, seeds server.state so that the backend refuses a prediction.
 */
package com.valririo.app.campaign;

import static com.valririo.app.HomeTesting.findText;
import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.campaign.activity.CampaignActivity;
import com.valririo.app.campaign.activity.CampaignDetailsActivity;
import com.valririo.app.campaign.activity.IPLCampaignActivity;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.other.DeepLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

/** Campaigns and the league as a user goes: an app link to the occasions or the league, then the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class CampaignScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the link as the platform does and starts the screen the router chose. */
    private static Activity openLink(String path, Class<? extends Activity> expected) {
        // The host stays fixed; only the path decides which screen the router chooses.
        Intent link = intent(DeepLinkActivity.class).setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://www.cashback.example" + path));
        // Only create() is run: the router must start its target in onCreate, or next is null and
        // the assertion below fails.
        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, link).create().get();
        Intent next = shadowOf(router).getNextStartedActivity();
        assertNotNull("the link opened nothing", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    private static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The view with the given id on the list row that shows the given text. */
    private static View onRow(Activity activity, String text, int id) {
        // The text must sit inside a RecyclerView row. The loop climbs to the row, the direct
        // child of the list, and searches for the id only there, so the same id on another row is
        // never picked.
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text + ": " + screen(activity), view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view.findViewById(id);
    }

    @Test
    public void occasionLinkListsCampaignsAndAFeaturedCardGoesToTheCart() {
        Activity occasions = openLink("/occasions", CampaignActivity.class);
        // Both rows arrive asynchronously from the stub server, so the test polls until each one
        // shows.
        assertTrue(screen(occasions), waitFor(() -> shows(occasions, "Festive Gifting") && shows(occasions, "Birthday"), 5000));

        tapRow(occasions, "Festive Gifting");
        // tapRow clicks the whole row, which must start the details screen.
        Intent details = shadowOf(occasions).getNextStartedActivity();
        assertNotNull("the campaign row opened nothing", details);
        CampaignDetailsActivity festive = start(CampaignDetailsActivity.class, details);
        assertTrue(screen(festive), waitFor(() -> shows(festive, "Gift cards for the festive season") && shows(festive, "₹300"), 5000));

        // On this first tap on the card's add button, the test expects an info dialog. Continue in
        // that dialog is what sends the add request, which is confirmed by its server log line.
        tap(onRow(festive, "₹300", R.id.addButton));
        settle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertNotNull("the card's info dialog", info);
        tap(info.findViewById(R.id.buttonContinue));
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().anyMatch(l -> l.endsWith(" add 3001 -> 1")), 5000));
        settle();

        // After the add, the same button is tapped again and must now start the cart screen
        // instead of showing the dialog.
        tap(onRow(festive, "₹300", R.id.addButton));
        Intent cart = shadowOf(festive).getNextStartedActivity();
        assertNotNull("go to cart opened nothing", cart);
        assertEquals(CartActivityNew.class.getName(), cart.getComponent().getClassName());
    }

    @Test
    public void aLinkToAnOccasionThatIsGoneShowsTheBackendsMessage() {
        // A path naming a missing occasion is still routed to the details screen, which must then
        // show the message the backend returns.
        Activity gone = openLink("/occasions/no-such-occasion", CampaignDetailsActivity.class);
        assertTrue(screen(gone), waitFor(() -> shows(gone, "Campaign not found"), 5000));
    }

    /** The confirmation dialog the screen shows for a tapped team, answered yes. */
    private static void confirm() {
        // settle() lets the tap's dialog be shown first. The cast fails if the latest dialog is
        // not an AlertDialog.
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation asked", dialog);
        assertTrue(dialog.isShowing());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Returns 0 when the view or its tint is missing, so comparing it with the chosen color fails
     * the assertion instead of throwing.
     */
    private static int tint(Activity activity, int id) {
        View logo = activity.findViewById(id);
        ColorStateList tint = logo == null ? null : logo.getBackgroundTintList();
        return tint == null ? 0 : tint.getDefaultColor();
    }

    @Test
    public void leagueLinkShowsTheMatchAndAConfirmedPredictionIsTaken() {
        Activity league = openLink("/valririo-cashback-league", IPLCampaignActivity.class);
        assertTrue(screen(league), waitFor(() -> shows(league, "NRT") && shows(league, "SST") && shows(league, "Predict the winner of each match"), 5000));

        tap(league.findViewById(R.id.teamTwoImageView));
        confirm();
        // The log line must carry this user's TOKEN and the team behind the tapped logo.
        assertTrue(String.valueOf(server.log), waitFor(() -> server.log.stream().anyMatch(l -> l.endsWith("league prediction token:" + TOKEN + " -> team 12")), 5000));
        // The predicted team's logo is the one marked as chosen.
        int chosen = ContextCompat.getColor(league, R.color.team_selected);
        assertTrue(screen(league), waitFor(() -> tint(league, R.id.teamTwoImageView) == chosen, 5000));
        assertNotEquals(chosen, tint(league, R.id.teamOneImageView));

        // The match is no longer open to this user: a tap on the other team asks nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(league.findViewById(R.id.teamOneImageView));
        settle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(1, server.log.stream().filter(l -> l.contains("league prediction")).count());
    }

    @Test
    public void theMatchHeaderSaysYourPredictionOnceOneIsTaken() {
        Activity league = openLink("/valririo-cashback-league", IPLCampaignActivity.class);
        assertTrue(screen(league), waitFor(() -> shows(league, "Predict the results and stand a chance to win exciting cashback prizes."), 5000));

        tap(league.findViewById(R.id.teamOneImageView));
        confirm();
        assertTrue(screen(league), waitFor(() -> shows(league, "Your Prediction"), 5000));
        assertFalse(screen(league), shows(league, "Predict the results and stand a chance to win exciting cashback prizes."));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPredictionTheBackendRefusesIsShownAndNotTaken() {
        Activity league = openLink("/valririo-cashback-league", IPLCampaignActivity.class);
        assertTrue(screen(league), waitFor(() -> shows(league, "NRT"), 5000));
        // Meanwhile the same account predicted from another device.
        ((Map<String, String>) server.state.get("commerce.bids")).put("token:" + TOKEN, "11");

        tap(league.findViewById(R.id.teamTwoImageView));
        confirm();
        assertTrue(screen(league), waitFor(() -> shows(league, "You have already predicted today's match"), 5000));
        assertEquals(0, server.log.stream().filter(l -> l.contains("league prediction")).count());

        // Signed out, a tap asks for a login instead of a prediction.
        signIn(false);
        tap(league.findViewById(R.id.teamTwoImageView));
        settle();
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertNotNull("the sign-in dialog", login.findViewById(R.id.signInButton));
        assertEquals(0, server.log.stream().filter(l -> l.contains("league prediction")).count());
    }
}
