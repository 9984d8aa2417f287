/*
 * Loads one support ticket through TicketApi, shows it as a list of reply items, and posts new
 * replies to the same ticket. logExtras turns the "ticket_id" extra into ticketId, which both
 * loadData and onReply send, so a missing or malformed id is sent as 0. A fetch result comes back
 * in onSuccess or onError, and a reply result in onTicketReply or onTicketError. The image
 * picker's result comes back in onActivityResult, which keeps one cached file path that the next
 * reply attaches and a successful reply clears.
 */
package com.valririo.app.support.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.networkapi.api.TicketApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.TicketNotes;
import com.valririo.app.networkapi.model.TicketReply;
import com.valririo.app.networkapi.utils.FormDataMap;
import com.valririo.app.support.view.TicketReplyItem;
import com.valririo.app.support.view.TicketReplyView;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One support ticket: its first message and the replies as a conversation, and a reply bar that
 * sends text with an optional attachment. Opened from the tickets list, after a ticket is filed
 * and from the /support/tickets/&lt;id&gt; deep link, all with the "ticket_id" extra.
 */
public class TicketDetailsActivity extends DDContentActivity implements ApiResultListener<Model>,
        TicketApi.TicketCallbacks, TicketReplyView.TicketReplyListener {

    /**
     * Parsed from the "ticket_id" extra; 0 when the extra is missing or is not a number.
     */
    private long ticketId;
    private TicketApi ticketApi;
    private ItemAdapter repliesAdapter;
    private RecyclerView repliesRecyclerView;
    private TextView subjectTextView;
    private TextView statusTextView;
    private TicketReplyView replyView;
    /**
     * Cache path of the picked image; null when none is picked or after a reply has gone through.
     */
    private String attachmentPath;

    public static void open(Activity activity, long ticketId) {
        activity.startActivity(intent(activity, ticketId));
    }

    /**
     * The id is written as a String, for example "4821", and logExtras accepts that as well as a
     * numeric extra.
     */
    public static Intent intent(Context context, long ticketId) {
        Intent intent = new Intent(context, TicketDetailsActivity.class);
        intent.putExtra("ticket_id", String.valueOf(ticketId));
        return intent;
    }

    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        // A Number extra is used directly. Anything else goes through String.valueOf, so a missing
        // extra becomes "null", fails to parse and leaves ticketId at 0.
        Object id = extras.get("ticket_id");
        try {
            ticketId = id instanceof Number ? ((Number) id).longValue() : Long.parseLong(String.valueOf(id));
        } catch (NumberFormatException e) {
            ticketId = 0;
        }
    }

    @Override
    protected void setupContentViews() {
        // This activity receives both the generic result callbacks (onSuccess, onError,
        // onProgress) and the ticket callbacks (onTicketReply, onTicketError) from the same
        // TicketApi.
        ticketApi = new TicketApi().setListener(this).setTicketCallbacks(this);
        repliesRecyclerView = findViewById(R.id.ticketRepliesRecyclerView);
        subjectTextView = findViewById(R.id.ticketSubject);
        statusTextView = findViewById(R.id.ticketStatus);
        repliesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        repliesAdapter = new ItemAdapter();
        repliesRecyclerView.setAdapter(repliesAdapter);
        replyView = new TicketReplyView(findViewById(R.id.ticketReplyLayout));
        replyView.setListener(this);
        // The same request code, 202, is checked in onActivityResult to pick up the chosen image.
        replyView.setItemClickListener(viewId ->
                startActivityForResult(AppUtils.createImagePickerIntent(this), 202));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The fetch is sent whether or not the network is up; only the online case shows the
        // loading state first.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingState();
            ticketApi.fetchTicket(ticketId);
        } else {
            ticketApi.fetchTicket(ticketId);
        }
    }

    @Override
    public void onSuccess(int page, Model model, int requestCode) {
        // A result can arrive after the screen has started closing, and it is dropped so views
        // that are going away are not updated.
        if (isFinishing()) return;
        if (model.ticket != null) {
            subjectTextView.setText(model.ticket.subject);
            statusTextView.setText(model.ticket.status);
            // The toolbar shows the ticket number with a leading hash, so fdTicketId 4821 gives
            // "#4821".
            setToolbarTitle("#" + model.ticket.fdTicketId);
        }
        // The first message goes first, then each note in server order. updateDataSet replaces the
        // whole list, so a refetch does not add duplicates.
        List<AbstractFlexibleItem> items = new ArrayList<>();
        if (model.mainReply != null) items.add(new TicketReplyItem(this, model.mainReply));
        if (model.notes != null) {
            for (TicketNotes note : model.notes) items.add(new TicketReplyItem(this, note));
        }
        repliesAdapter.updateDataSet(items);
        showContent();
    }

    @Override
    public void onError(int page, String message, ApiError error, int requestCode) {
        showErrorState(message);
    }

    @Override
    public void onProgress(int page, int requestCode) {
    }

    @Override
    public void onReply(String reply) {
        // Offline, the reply is not sent and stays in the reply bar; only the current snackbar is
        // dismissed.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        FormDataMap form = new FormDataMap();
        form.addString("body", reply);
        // At most one file is attached, under the array-style field name "attachments[]".
        if (StringUtils.hasValue(attachmentPath)) {
            form.addFile("attachments[]", new File(attachmentPath));
        }
        showProgressDialog(false);
        ticketApi.replyToTicket(form, ticketId);
    }

    @Override
    public void onTicketReply(TicketReply ticketReply) {
        dismissProgressDialog();
        // Cleared here, after a successful reply, so the same image is not sent again with the
        // next one.
        attachmentPath = null;
        replyView.clearReply();
        if (ticketReply != null && ticketReply.notes != null) {
            // Only the new note is appended and the list is not refetched; the list then scrolls
            // to the last index, which is the item count minus 1.
            repliesAdapter.addItem(new TicketReplyItem(this, ticketReply.notes));
            repliesRecyclerView.scrollToPosition(repliesAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onTicketError(String error) {
        dismissProgressDialog();
        showSnackbar(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a missing intent and an intent without a uri are ignored, as happens when the
        // picker is cancelled.
        if (requestCode == 202 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // A later pick replaces the earlier path, so the attachment count stays at 1.
            attachmentPath = AppUtils.copyUriToCache(this, uri);
            replyView.updateAttachmentCount(1);
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected String getScreenName() {
        return "Ticket Details";
    }

    @Override
    protected int getTitleRes() {
        return R.string.ticket_details_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_ticket_details;
    }
}
