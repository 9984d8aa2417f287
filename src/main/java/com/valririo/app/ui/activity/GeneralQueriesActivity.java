/*
 * Lets a user write a support query with a subject, a message and optional picked images, and
 * submits it through QueryPresenter. onCreate binds the views, creates the presenter with this
 * activity as its callback, and requests the ticket type, whose HTML description lines arrive in
 * onDescriptionLoaded. Tapping attach opens AlbumSelectActivity with request code 2000, and the
 * returned image paths replace attachedImagePaths and are shown as thumbnails. Submitting checks
 * both fields, then passes the paths to createTicket. On success onTicketCreated increments the
 * stored ticket count and opens ShowTicketActivity with the new id, while load and submit failures
 * are turned into messages by their error class.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.api.QueryCallback;
import com.valririo.app.api.QueryPresenter;
import com.valririo.app.domain.Image;
import com.valririo.app.domain.QueryRequest;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralQueriesActivity extends android.support.v7.a.ag
        implements View.OnClickListener, QueryCallback {

    private static final String TAG = GeneralQueriesActivity.class.getSimpleName();
    private LinearLayout mainLayout, queryDescriptionLayout;
    private TextInputLayout subjectLayout, messageLayout;
    /**
     * Holds file path strings from the album picker; each successful pick clears and refills it,
     * and it is handed unchanged into the QueryRequest on submit.
     */
    private List attachedImagePaths;
    private CardView attachCardView;
    private QueryPresenter queryPresenter;
    private UserPreferences userSession;
    private LinearLayout progressBarLayout;
    private TextView emptyTextView;
  private AVLoadingIndicatorView progressBar;

  /**
   * Rebuilds the thumbnail row from scratch each call, because removeAllViews runs first, so
   * picking again never stacks old thumbnails; an empty list hides the whole attachment card
   * instead.
   */
  private void showAttachments(List attachedImages) {
    if (attachedImages.size() > 0) {
      attachCardView.setVisibility(View.VISIBLE);
      LinearLayout linearLayout = (LinearLayout) findViewById(R.id.selectedImageLayout);
      float DIP_SCALE = getResources().getDisplayMetrics().density;
      // Converts 50dp to pixels so thumbnails keep the same physical size; at density 2.0 this
      // gives a 100px square shared by every ImageView.
      int px = (int) (50 * DIP_SCALE);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px, px);
      linearLayout.removeAllViews();
      for (int i = 0; i < attachedImages.size(); i++) {
        ImageView iv = new ImageView(this);
        iv.setLayoutParams(lp);
        iv.setPadding(5, 5, 5, 5);
        com.c.a.ak.a(this).a(new File((String) attachedImages.get(i)))
                .a(200, 200).a(R.drawable.place_holder).a(iv);
        linearLayout.addView(iv);
      }
    } else {
      attachCardView.setVisibility(View.GONE);
    }
  }
  /**
   * Replaces the progress indicator with a text message; used here only when the description
   * request fails.
   */
  private void showEmptyMessage(String message) {
        progressBar.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.VISIBLE);
        emptyTextView.setText(message);
    }

    private void bindViews() {
        mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
        queryDescriptionLayout = (LinearLayout) findViewById(R.id.queryDescription);
        subjectLayout = (TextInputLayout) findViewById(R.id.subjectTextInputLayout);
        messageLayout = (TextInputLayout) findViewById(R.id.messageTextInputLayout);
        findViewById(R.id.submitButton).setOnClickListener(this);
        findViewById(R.id.attachTextView).setOnClickListener(this);
        attachCardView = (CardView) findViewById(R.id.attachCardView);
        progressBarLayout = (LinearLayout) findViewById(R.id.progressBarLL);
    progressBar = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
    emptyTextView = (TextView) findViewById(R.id.emptyTextView);
    }

    /**
     * Both errors are cleared first so a field the user has fixed loses its old message, and each
     * empty field gets its own error so both can show at once. The request is sent only when both
     * are non-empty: with subject "" and message "hi", the subject error is shown and the else-if
     * fails on the subject, so nothing is sent.
     */
    private void submitQuery() {
        String subject = subjectLayout.getEditText().getText().toString();
        String message = messageLayout.getEditText().getText().toString();
        AppUtils.clearError(subjectLayout);
        AppUtils.clearError(messageLayout);
        if (!StringUtils.isNotEmpty(subject)) {
            AppUtils.showInputError(subjectLayout, getString(R.string.subject_empty_error_message));
        }
        if (!StringUtils.isNotEmpty(message)) {
            AppUtils.showInputError(messageLayout, getString(R.string.message_empty_error_message));
        } else if (StringUtils.isNotEmpty(subject)) {
            queryPresenter.createTicket(new QueryRequest(subject, message, attachedImagePaths));
        }
    }

    /**
     * A null error does nothing; otherwise the description area shows a connection, timeout or
     * generic message chosen by the error's class.
     */
    @Override
    public void onQueryError(com.a.a.af error) {
        if (error != null) {
            Log.e(TAG, error.toString());
            if (error instanceof com.a.a.o) {
                showEmptyMessage(getString(R.string.no_internet_connection));
            } else if (error instanceof com.a.a.ae) {
                showEmptyMessage(getString(R.string.time_out_error));
            } else {
                showEmptyMessage(getString(R.string.somthing_went_wrong));
            }
        }
    }

    /**
     * The progress layout is hidden before parsing, so the spinner goes away even when the JSON is
     * malformed. The unread count is stored only when the key is present. Each entry of
     * ticket_type.description_html gets a 1-based number and is rendered as HTML, so the second
     * entry becomes "2. " followed by its markup.
     */
    @Override
    public void onDescriptionLoaded(String response) {
        try {
            progressBarLayout.setVisibility(View.GONE);
            JSONObject jsonResponse = new JSONObject(response);
            if (jsonResponse.has("unread_notification_count"))
                userSession.setUnreadNotificationCount(jsonResponse.getInt("unread_notification_count"));
            JSONArray jsonArray = jsonResponse.getJSONObject("ticket_type").getJSONArray("description_html");
            for (int i = 0; i < jsonArray.length(); i++) {
                String description = (String) jsonArray.get(i);
                TextView richTextView = new TextView(this);
                richTextView.setTextColor(getResources().getColor(R.color.secondary_text));
                richTextView.setText(Html.fromHtml((i + 1) + ". " + description));
                queryDescriptionLayout.addView(richTextView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Submit failures use a snackbar rather than replacing content, so the form stays filled in
     * for a retry; one error class gets its text from AppUtils.getErrorMessage.
     */
    @Override
    public void onSubmitError(com.a.a.af error) {
        if (error != null) {
            Log.e(TAG, "" + error.toString());
            if (error instanceof com.a.a.o) {
                AppUtils.showSnackbar(mainLayout, getString(R.string.no_internet_connection));
            } else if (error instanceof com.a.a.ae) {
                AppUtils.showSnackbar(mainLayout, getString(R.string.time_out_error));
            } else if (error instanceof com.a.a.ad) {
                AppUtils.showSnackbar(mainLayout, AppUtils.getErrorMessage(error, this));
            } else {
                AppUtils.showSnackbar(mainLayout, getString(R.string.somthing_went_wrong));
            }
        }
    }

    /**
     * The ticket count is raised before the response is parsed, so it still rises if "id" is
     * missing and parsing throws; in that case the activity stays open.
     */
    @Override
    public void onTicketCreated(String response) {
        try {
            userSession.setTicketCount(userSession.getTicketCount() + 1);
            JSONObject jsonObject = new JSONObject(response);
            Intent ticketIntent = new Intent(this, ShowTicketActivity.class);
            Bundle bundle = new Bundle();
            long id = jsonObject.getLong("id");
            bundle.putLong("ticket_id", id);
            ticketIntent.putExtras(bundle);
            startActivity(ticketIntent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any other request code, a cancel or null data leaves the current selection untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // images picked in AlbumSelectActivity
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
      List<Image> selectedImages = data.getParcelableArrayListExtra("images");
            attachedImagePaths.clear();
            for (int i = 0; i < selectedImages.size(); i++) {
        Log.d(TAG, "Name: " + selectedImages.get(i).name);
        Log.d(TAG, "Path: " + selectedImages.get(i).path);
                attachedImagePaths.add(selectedImages.get(i).path);
            }
            showAttachments(attachedImagePaths);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                submitQuery();
                break;
            case R.id.attachTextView:
                Intent intent = new Intent(this, AlbumSelectActivity.class);
                // limit on number of images that can be selected
        intent.putExtra("limit", 5);
        // Request code 2000 must match the check in onActivityResult, or the picked images are
        // ignored.
        startActivityForResult(intent, 2000);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_queries);
        AppUtils.trackScreen(this, "General Activity");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (h() != null) {
            h().c(true);
        }
        bindViews();
        userSession = new UserPreferences(this);
        // The description request starts here, and its reply adds one numbered TextView per entry
        // to queryDescriptionLayout.
        queryPresenter = new QueryPresenter(this, this);
        queryPresenter.loadTicketType();
        attachedImagePaths = new ArrayList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }
}
