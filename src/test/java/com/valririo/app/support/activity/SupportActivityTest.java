/*
 * Drives the support screens under Robolectric against a stub server that is started before each
 * test and stopped after it. Each test starts one support activity and acts on its views. It then
 * reads the outcome from the intent the activity launched next, the tickets the server recorded,
 * or the text on screen. Claim screens hand off to TicketSubmitActivity with the chosen record in
 * the intent, and a filed ticket ends on TicketDetailsActivity. Tickets are read from the server's
 * shared state only after a wait for the screen to finish or change.
 */
package com.valririo.app.support.activity;

import static com.valririo.app.HomeTesting.tapText;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valririo.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import stubserver.StubServer;

/** The support hub and the tickets it files, reached from the drawer (SupportActivity.start). */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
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
    private List<JsonObject> tickets() {
        // Returns the tickets the server keeps under the state key earnings.tickets. The cast is
        // unchecked, and the value can be null before any ticket is filed, which is why the checks
        // below accept null or empty.
        return (List<JsonObject>) server.state.get("earnings.tickets");
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns from the activity's queue of started
        // activities, so each call yields a launch only once; the hub test therefore checks each
        // tap's launch straight after that tap.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hubShowsFaqAndOpensEachSupportScreen() {
        SupportActivity hub = start(SupportActivity.class, intent(SupportActivity.class));
        LinearLayout faqs = hub.findViewById(R.id.faqLinearLayout);
        // The answer row at index 1 starts hidden, and tapping the question row at index 0 reveals
        // it.
        assertEquals(View.GONE, faqs.getChildAt(1).getVisibility());
        tap(faqs.getChildAt(0));
        assertEquals(View.VISIBLE, faqs.getChildAt(1).getVisibility());

        tap(hub.findViewById(R.id.missingCashbackLayout));
        assertEquals(MissingCashBackActivity.class.getName(), next(hub).getComponent().getClassName());
        tap(hub.findViewById(R.id.rejectCashbackLayout));
        assertEquals(RejectedCashBackActivity.class.getName(), next(hub).getComponent().getClassName());
        tap(hub.findViewById(R.id.generalQueriesLayout));
        assertEquals(GeneralQueriesActivity.class.getName(), next(hub).getComponent().getClassName());
        tap(hub.findViewById(R.id.manageTicketsLayout));
        assertEquals(TicketsActivity.class.getName(), next(hub).getComponent().getClassName());
    }

    @Test
    public void missingCashbackClaimFilesATicket() {
        MissingCashBackActivity activity = start(MissingCashBackActivity.class, intent(MissingCashBackActivity.class));
        Spinner stores = activity.findViewById(R.id.storeNameSpinner);
        // Waits up to 5000 for the store spinner to hold three entries; after setSelection(1), the
        // record list must show exactly one record.
        assertTrue(waitFor(() -> stores.getCount() == 3, 5000));
        stores.setSelection(1);
        RecyclerView records = activity.findViewById(R.id.storeRecordRecyclerView);
        assertTrue(waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1, 5000));

        // This wait's result is not asserted; it only gives the record row time to bind before its
        // views are read.
        waitFor(() -> records.findViewById(R.id.trOrderDate) != null, 3000);
        assertFalse("the shipped question waits until a visit is picked", records.findViewById(R.id.rbYes).isShown());
        // Tapping the order date picks the visit and launches the submit form with the record's
        // id, 501 in the server's data.
        tap(records.findViewById(R.id.trOrderDate));
        Intent submit = next(activity);
        assertEquals("501", submit.getStringExtra("record_id"));
        TicketSubmitActivity form = start(TicketSubmitActivity.class, submit);
        tap(form.findViewById(R.id.btnSubmit));
        // A first submit with the order number and value still empty must file nothing.
        assertTrue(tickets() == null || tickets().isEmpty());
        ((EditText) form.findViewById(R.id.edtOrderNo)).setText("SL-1001");
        ((EditText) form.findViewById(R.id.edtOrderValue)).setText("2499");
        tap(form.findViewById(R.id.btnSubmit));
        // Only once both fields are filled does the form file the ticket and finish. The newest
        // ticket is the last in the list, and it carries the order number under support[order_id].
        assertTrue(waitFor(() -> form.isFinishing(), 5000));
        JsonObject ticket = tickets().get(tickets().size() - 1);
        assertEquals("SL-1001", ticket.getAsJsonObject("fields").get("support[order_id]").getAsString());
        assertEquals(TicketDetailsActivity.class.getName(), next(form).getComponent().getClassName());
    }

    @Test
    public void missingCashbackOpenedOfflineOffersARetryThatLoadsTheStores() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Gives the active network an empty set of capabilities, so the screen starts without a
        // usable connection; the screen text doubles as the failure message.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        MissingCashBackActivity activity = start(MissingCashBackActivity.class, intent(MissingCashBackActivity.class));
        assertTrue(screen(activity), screen(activity).contains("No internet connection"));

        // The retry is tapped only after online(), and it must then load the three stores into the
        // spinner and show it.
        online();
        tapText(activity, "Tap to retry");
        Spinner stores = activity.findViewById(R.id.storeNameSpinner);
        assertTrue(waitFor(() -> stores.getCount() == 3, 5000));
        assertTrue(stores.isShown());
    }

    @Test
    public void rejectedCashbackDisputeOpensTheClaimForm() {
        RejectedCashBackActivity activity = start(RejectedCashBackActivity.class, intent(RejectedCashBackActivity.class));
        Spinner stores = activity.findViewById(R.id.storeNameSpinner);
        assertTrue(waitFor(() -> stores.getCount() == 2, 5000));
        stores.setSelection(1);
        RecyclerView records = activity.findViewById(R.id.storeRecordRecyclerView);
        assertTrue(waitFor(() -> records.findViewById(R.id.selectTextView) != null, 5000));
        tap(records.findViewById(R.id.selectTextView));
        // The dispute opens the same TicketSubmitActivity as a missing claim. The two are told
        // apart by the store_type extra, and the dispute carries record id 901.
        Intent claim = next(activity);
        assertEquals(TicketSubmitActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals("rejected_store", claim.getStringExtra("store_type"));
        assertEquals("901", claim.getStringExtra("record_id"));
    }

    @Test
    public void generalQueryNeedsSubjectAndMessageThenOpensTheTicket() {
        GeneralQueriesActivity activity = start(GeneralQueriesActivity.class, intent(GeneralQueriesActivity.class));
        // Submits first with neither subject nor message, then with only a subject; neither may
        // file a ticket.
        tap(activity.findViewById(R.id.submitButton));
        Spinner subject = activity.findViewById(R.id.spSubject);
        subject.setSelection(2);
        // The condition never holds, so this wait runs its full 200 and its result is ignored; it
        // lets the spinner's posted selection callback run before the next tap.
        waitFor(() -> false, 200);
        tap(activity.findViewById(R.id.submitButton));
        settle();
        assertTrue(tickets() == null || tickets().isEmpty());

        ((EditText) activity.findViewById(R.id.messageInputEditText)).setText("My cashback page does not load");
        tap(activity.findViewById(R.id.submitButton));
        assertTrue(waitFor(activity::isFinishing, 5000));
        // Subject index 2 reaches the server as the text Cashback and payments, not as its
        // position.
        assertEquals("Cashback and payments", tickets().get(tickets().size() - 1).get("subject").getAsString());

        Intent details = next(activity);
        TicketDetailsActivity ticket = start(TicketDetailsActivity.class, details);
        assertTrue(screen(ticket), waitFor(() -> screen(ticket).contains("My cashback page does not load"), 5000));
    }

    @Test
    public void generalQueryUploadsAPickedImage() throws Exception {
        GeneralQueriesActivity activity = start(GeneralQueriesActivity.class, intent(GeneralQueriesActivity.class));
        ((Spinner) activity.findViewById(R.id.spSubject)).setSelection(1);
        waitFor(() -> false, 200);
        ((EditText) activity.findViewById(R.id.messageInputEditText)).setText("The screenshot shows the error");
        tap(activity.findViewById(R.id.attachmentEditText));
        // Tapping the attachment field starts a chooser for a result rather than reading a file
        // itself.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        // The picked item is a real 40×30 PNG registered with the content resolver under this URI,
        // so the activity can read the stream once the chooser result arrives.
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));

        tap(activity.findViewById(R.id.submitButton));
        assertTrue(waitFor(activity::isFinishing, 5000));
        JsonObject ticket = tickets().get(tickets().size() - 1);
        String file = ticket.getAsJsonObject("main_reply").getAsJsonArray("attachments").get(0).getAsJsonObject().get("name").getAsString();
        // Although a PNG was picked, the uploaded attachment's name must begin with compressed_
        // and end in .jpg; the name is also the failure message.
        assertTrue(file, file.startsWith("compressed_") && file.endsWith(".jpg"));
    }

    @Test
    public void ticketListOpensDetailsAndAReplyReachesTheTicket() {
        TicketsActivity list = start(TicketsActivity.class, intent(TicketsActivity.class));
        // Either a listed ticket or the empty message counts, so this only checks that the list
        // finished loading.
        assertTrue(screen(list), waitFor(() -> screen(list).contains("Cashback not tracked") || screen(list).contains("No tickets found"), 5000));

        TicketDetailsActivity ticket = start(TicketDetailsActivity.class, TicketDetailsActivity.intent(list, 7001));
        assertTrue(screen(ticket), waitFor(() -> screen(ticket).contains("the order was cancelled"), 5000));
        // The agent's note reads, for example, "2 months ago Support".
        assertTrue(screen(ticket), texts(ticket.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.matches("(about |over |almost )?(a |an |\\d+ )?(days?|months?|years?) ago Support")));
        ((EditText) ticket.findViewById(R.id.replyEditText)).setText("It was not cancelled, please check again");
        tap(ticket.findViewById(R.id.replyButton));
        // The reply must show in the replies list, be logged by the server as a reply to 7001, and
        // leave the input empty.
        assertTrue(waitFor(() -> texts(ticket.findViewById(R.id.ticketRepliesRecyclerView)).contains("It was not cancelled, please check again"), 5000));
        assertTrue(server.log.stream().anyMatch(l -> l.equals("ticket 7001 reply")));
        assertFalse(((EditText) ticket.findViewById(R.id.replyEditText)).getText().length() > 0);
    }
}
