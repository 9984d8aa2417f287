/*
 * Shows one support ticket's reply thread and lets the user post a text reply with picked images.
 * onCreate binds the views and, when a ticket_id extra is present, asks the repository to load the
 * ticket, which answers through the callback methods below. onTicketLoaded parses the JSON into
 * QueryRequest entries held in replies and gives them to a new adapter, while onReplySent appends
 * the returned note to the same list. Picked image paths go from onActivityResult into
 * selectedImagePaths, are shown as thumbnails, sent with the next reply and cleared once it
 * succeeds. The replySent flag makes back navigation return RESULT_OK.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.ag;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.ad;
import com.a.a.ae;
import com.a.a.af;
import com.a.a.o;
import com.c.a.ak;
import com.valririo.app.R;
import com.valririo.app.api.TicketCallback;
import com.valririo.app.api.TicketRepository;
import com.valririo.app.domain.Image;
import com.valririo.app.domain.QueryRequest;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.ui.adapter.ReplyAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowTicketActivity extends ag
        implements View.OnClickListener, TicketCallback {

    private static final String logTag = ShowTicketActivity.class.getSimpleName();
    private TextView ticketSubjectView;
    private TextView ticketStatusView;
    private RecyclerView recyclerView;
    private TextView emptyTextView;
    private AVLoadingIndicatorView progressBar;
    private LinearLayout progressBarLayout;
    private TicketRepository ticketRepository;
    private EditText replyEditText;
    private long ticketId;
    private UserPreferences preferences;
    private ImageView attachButton;
    /**
     * Raw list of file path strings from the picker, created in onCreate, refilled by
     * onActivityResult, attached to each reply request and cleared after a successful send.
     */
    private List selectedImagePaths;
    private LinearLayout selectedImageLayout;
    private LinearLayout mainLayout;
    /**
     * Each entry is a QueryRequest built by addReply; onTicketLoaded replaces the list before
     * filling it, and onReplySent appends to it before notifying the adapter of the new last
     * index.
     */
    private List replies = new ArrayList();
    private LinearLayout noDataWrapper;
    /**
     * Set once a reply succeeds and read by onBackPressed to report RESULT_OK.
     */
    private boolean replySent = false;
    /**
     * Stays null until showReplies gets at least one reply; onReplySent skips the adapter update
     * while it is null.
     */
    private ReplyAdapter replyAdapter;

    /**
     * With a non-empty list, hides the loading layout, shows the list, binds a fresh adapter and
     * passes the last index to recyclerView.a, e.g. 2 for three replies; an empty list shows the
     * no-tickets text instead.
     */
    private void showReplies(List replies) {
        if (replies.size() > 0) {
            progressBarLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            replyAdapter = new ReplyAdapter(this, replies);
            recyclerView.setAdapter(replyAdapter);
            recyclerView.a(replies.size() - 1);
        } else {
            showMessage(getString(R.string.no_tickets_found));
        }
    }

    /**
     * Converts one reply JSON object into a QueryRequest and appends it to replies. Every key read
     * here is required: a missing body, created_at, replied_by, name or attachments key throws
     * JSONException, which is printed, and since the add comes last nothing is appended for that
     * object.
     */
    private void addReply(final JSONObject reply) {
        try {
            QueryRequest request = new QueryRequest();
            request.body = reply.getString("body");
            request.createdAt = reply.getLong("created_at");
            request.repliedBy = reply.getString("replied_by");
            request.name = reply.getString("name");
            JSONArray attachments = reply.getJSONArray("attachments");
            List attachmentList = new ArrayList();
            // Each attachment becomes its own QueryRequest carrying only URL, file name and size,
            // with the size kept as the string received.
            for (int j = 0; j < attachments.length(); j++) {
                JSONObject attachment = attachments.getJSONObject(j);
                QueryRequest attachmentRequest = new QueryRequest();
                attachmentRequest.attachmentUrl = attachment.getString("attachment_url");
                attachmentRequest.fileName = attachment.getString("content_file_name");
                attachmentRequest.fileSize = attachment.getString("content_file_size");
                attachmentList.add(attachmentRequest);
            }
            request.attachments = attachmentList;
            replies.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the preview strip from scratch on every call, so a new pick replaces the old
     * thumbnails; each view is 50dp square, e.g. 150 pixels at density 3.
     */
    private void showSelectedImages(List selectedImagePaths) {
        float d = getResources().getDisplayMetrics().density;
        int margin = (int) (50 * d);
        int margin2 = (int) (50 * d);
        // This one params object is shared by every image view added in the loop.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin, margin2);
        selectedImageLayout.removeAllViews();
        for (int i = 0; i < selectedImagePaths.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setPadding(5, 5, 5, 5);
            ak.a(this)
                    .a(new File((String) selectedImagePaths.get(i)))
                    .a(200, 200)
                    .a(R.drawable.place_holder)
                    .a(imageView);
            selectedImageLayout.addView(imageView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ticket);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        if (h() != null) {
            h().c(true);
        }

        // The callbacks write into these view fields, so they must be bound before the load below
        // starts.
        bindViews();
        preferences = new UserPreferences(this);
        Bundle extra = getIntent().getExtras();
        // Without a ticket_id extra no repository is created and no load starts, so the list stays
        // hidden.
        if (extra != null && extra.containsKey("ticket_id")) {
            ticketId = extra.getLong("ticket_id");
            // The title is the id after a hash sign, e.g. "#42" for id 42.
            setTitle("#" + ticketId);
            ticketRepository = new TicketRepository(this, this);
            ticketRepository.loadTicket(extra.getLong("ticket_id"));
        }

        // The stored submit-ticket flag changes only when this extra is present; otherwise the
        // saved value is kept.
        if (extra != null && extra.containsKey("is_submit_ticket")) {
            preferences.setSubmitTicket(extra.getBoolean("is_submit_ticket"));
        }

        selectedImagePaths = new ArrayList();
    }

    /**
     * Hides only the spinner, leaving progressBarLayout as it is, and sets the text; used for
     * empty, failed and unparsable loads.
     */
    private void showMessage(String message) {
        progressBar.setVisibility(View.GONE);
        emptyTextView.setText(message);
    }

    private void bindViews() {
        progressBarLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        progressBar = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Hidden until showReplies has at least one reply to show.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ticketSubjectView = (TextView) findViewById(R.id.ticketSubject);
        ticketStatusView = (TextView) findViewById(R.id.ticketStatus);
        findViewById(R.id.replyButton).setOnClickListener(this);
        attachButton = (ImageView) findViewById(R.id.attachButton);
        attachButton.setOnClickListener(this);
        replyEditText = (EditText) findViewById(R.id.replyEditText);
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        noDataWrapper = (LinearLayout) findViewById(R.id.noDataWrapper);
        noDataWrapper.setVisibility(View.GONE);
        selectedImageLayout = (LinearLayout) findViewById(R.id.selectedImageLayout);
    }

    @Override
    public void onClick(View view) {
        // Only the reply and attach buttons register this listener; any other id does nothing.
        switch (view.getId()) {
            case R.id.replyButton:
                sendReply();
                break;
            case R.id.attachButton:
                openImagePicker();
                break;
        }
    }

    /**
     * Builds the request from the current text, ticket id and picked paths, and sends it only when
     * the text is non-empty, so picked images alone are never sent; setError(null) first clears
     * any earlier error on the field.
     */
    private void sendReply() {
        QueryRequest request = new QueryRequest();
        request.body = replyEditText.getText().toString();
        Log.d(logTag, "Message: " + request.body);
        request.ticketId = ticketId;
        request.imagePaths = selectedImagePaths;
        replyEditText.setError(null);
        if (StringUtils.isNotEmpty(replyEditText.getText().toString())) {
            ticketRepository.replyTicket(request);
        }
    }

    private void openImagePicker() {
        // Request code 2000 is what onActivityResult checks for; the picker gets a limit extra of
        // 5.
        Intent intent = new Intent(this, AlbumSelectActivity.class);
        intent.putExtra("limit", 5);
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onTicketLoadFailed(af error) {
        // The error's type picks the text: o gives the no-internet message, ae the timeout
        // message, any other type the generic one.
        if (error instanceof o) {
            showMessage(getString(R.string.no_internet_connection));
        } else if (error instanceof ae) {
            showMessage(getString(R.string.time_out_error));
        } else {
            showMessage(getString(R.string.somthing_went_wrong));
        }

    }

    @Override
    public void onTicketLoaded(String response) {
        Log.d(logTag, response);
        try {
            JSONObject ticketResponse = new JSONObject(response);
            if (ticketResponse.has("unread_notification_count")) {
                preferences.setUnreadNotificationCount(ticketResponse.getInt("unread_notification_count"));
            }
            // A fresh list means a reload rebuilds the thread instead of adding duplicates to the
            // old one.
            replies = new ArrayList();
            addReply(ticketResponse.getJSONObject("main_reply"));
            if (ticketResponse.has("notes")) {
                JSONArray notes = ticketResponse.getJSONArray("notes");
                for (int i = 0; i < notes.length(); i++) {
                    addReply(notes.getJSONObject(i));
                }
            }
            // Replies are shown before subject and status are read, so a response lacking the
            // ticket object still shows its thread but then ends in the catch with the generic
            // message.
            showReplies(replies);
            ticketSubjectView.setText(ticketResponse.getJSONObject("ticket").getString("subject"));
            ticketStatusView.setText(ticketResponse.getJSONObject("ticket").getString("status"));

        } catch (JSONException e) {
            e.printStackTrace();
            showMessage(getString(R.string.somthing_went_wrong));
        }
    }

    @Override
    public void onReplyFailed(af error) {
        // A null error is ignored with no snackbar. Type ad is the only case whose text comes from
        // the error itself through AppUtils.getErrorMessage; the others use fixed strings.
        if (error != null) {
            Log.d(logTag, "onReplyFailed");
            Log.e(logTag, error.toString() + "");

            if (error instanceof o) {
                AppUtils.showSnackbar(mainLayout, getString(R.string.no_internet_connection));
            } else if (error instanceof ae) {
                AppUtils.showSnackbar(mainLayout, getString(R.string.time_out_error));

            } else if (error instanceof ad) {
                AppUtils.showSnackbar(mainLayout, AppUtils.getErrorMessage(error, this));

            } else {
                AppUtils.showSnackbar(mainLayout, getString(R.string.somthing_went_wrong));
            }
        }
    }

    @Override
    public void onReplySent(String response) {
        try {
            replySent = true;
            Log.d(logTag, "onReplyTicket");
            replyEditText.setText("");
            if (selectedImagePaths != null) {
                selectedImagePaths.clear();
            }
            selectedImageLayout.removeAllViews();

            JSONObject responseObject = new JSONObject(response);
            if (responseObject.has("notes")) {
                addReply(responseObject.getJSONObject("notes"));
                if (replyAdapter != null) {
                    // Skipped while no adapter exists, so the note is kept in replies but not
                    // displayed.
                    replyAdapter.c(replies.size() - 1);
                    recyclerView.a(replies.size() - 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs both the picker's request code and RESULT_OK; a cancelled pick keeps the previous
        // selection.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            if (data != null) {
                List<Image> images = data.getParcelableArrayListExtra("images");
                // The new pick replaces earlier selections instead of adding to them.
                selectedImagePaths.clear();
                for (int i = 0; i < images.size(); i++) {
                    Log.d(logTag, "Name: " + images.get(i).name);
                    Log.d(logTag, "Path: " + images.get(i).path);
                    selectedImagePaths.add(images.get(i).path);
                }
                showSelectedImages(selectedImagePaths);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After a successful reply the activity finishes with RESULT_OK so the caller learns a
        // reply was posted; otherwise the default back behaviour runs with no result set.
        if (replySent) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item goes through onBackPressed, so it reports RESULT_OK after a reply
        // just like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
