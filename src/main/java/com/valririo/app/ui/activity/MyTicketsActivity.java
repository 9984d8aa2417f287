/*
 * Lists the user's tickets of one kind, chosen by the ticket_type extra that also becomes the
 * screen title. onCreate asks TicketRepository to load that type. The repository answers through
 * the two onTicketsLoaded overloads: one takes an error, the other a JSON body that is parsed into
 * QueryRequest items for a TicketsAdapter. One panel, noInternetLayout, shows load errors, parse
 * failures and the empty list, and its retry button is hidden in the empty case. A RESULT_OK for
 * request code 120 reloads the same list.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.ag;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.ad;
import com.a.a.ae;
import com.a.a.af;
import com.a.a.o;
import com.valririo.app.R;
import com.valririo.app.api.TicketCallback;
import com.valririo.app.api.TicketRepository;
import com.valririo.app.domain.QueryRequest;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.ui.adapter.TicketsAdapter;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.widget.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTicketsActivity extends ag implements TicketCallback {

    private static final String TAG = MyTicketsActivity.class.getSimpleName();
    LinearLayout progressBarLayout, noInternetLayout;
    private TextView messageTextView;
    private AVLoadingIndicatorView progressBar;
    /**
     * Taken from the intent extra and passed unchanged to every loadTickets call, including
     * retries and reloads.
     */
    String ticketType;
    private LinearLayout noDataLayout;
    private RecyclerView ticketsRecyclerView;
    private UserPreferences userPrefs;
    TicketRepository ticketsPresenter;
    private ImageView noInternetImage;
    private TextView noInternetTextView;
    private Button retryButton;

    /**
     * An empty list shows the no_tickets_found message instead of a blank list.
     */
    private void showTickets(List<QueryRequest> ticketList) {
        if (ticketList.size() > 0) {
            progressBarLayout.setVisibility(View.GONE);
            ticketsRecyclerView.setVisibility(View.VISIBLE);
            ticketsRecyclerView.setAdapter(new TicketsAdapter(MyTicketsActivity.this, ticketList));
        } else {
            showEmptyState(getString(R.string.no_tickets_found));
        }
    }

    /**
     * true hides the panel and shows the list, false shows the panel and hides the list; both hide
     * the loading layout.
     */
    private void setNoInternetVisible(boolean visible) {
        if (visible) {
            noInternetLayout.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.GONE);
            ticketsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.GONE);
            ticketsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the error panel with the no_ticket image and hides retry, so the empty state offers
     * no reload from here.
     */
    private void showEmptyState(String message) {
        progressBar.setVisibility(View.GONE);
        messageTextView.setText(message);
        noInternetLayout.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        noInternetImage.setImageResource(R.drawable.no_ticket);
    }

    private void initViews() {
        progressBarLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        progressBar = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
        messageTextView = (TextView) findViewById(R.id.textView);
        ticketsRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The list stays hidden until showTickets has tickets to show.
        ticketsRecyclerView.setVisibility(View.GONE);
        ticketsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyTicketsActivity.this);
        ticketsRecyclerView.setLayoutManager(mLayoutManager);
        noDataLayout = (LinearLayout) findViewById(R.id.noDataWrapper);
        noDataLayout.setVisibility(View.GONE);
        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        noInternetImage = (ImageView) findViewById(R.id.noInternetImage);
        // Uses the same R.id.textView as messageTextView, so both fields refer to the same view.
        noInternetTextView = (TextView) findViewById(R.id.textView);
        retryButton = (Button) findViewById(R.id.btnRetry);
        // Retry shows the loading layout, hides the panel and loads the same ticketType again.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBarLayout.setVisibility(View.VISIBLE);
                noInternetLayout.setVisibility(View.GONE);
                ticketsPresenter.loadTickets(ticketType);
            }
        });
    }

    /**
     * Every error type shows the panel: o and ae get fixed texts, ad gets the text from
     * AppUtils.getErrorMessage, and other types get a generic text. A null error only hides the
     * loading layout.
     */
    @Override
    public void onTicketsLoaded(af error) {
        progressBarLayout.setVisibility(View.GONE);
        if (error != null) {
            Log.e(TAG, error.toString());
            if (error instanceof o) {
                setNoInternetVisible(false);
                noInternetTextView.setText(getString(R.string.no_internet_connection));
            } else if (error instanceof ad) {
                setNoInternetVisible(false);
                noInternetTextView.setText(AppUtils.getErrorMessage(error, this));
            } else if (error instanceof ae) {
                setNoInternetVisible(false);
                noInternetTextView.setText(getString(R.string.time_out_error));
            } else {
                setNoInternetVisible(false);
                noInternetTextView.setText(getString(R.string.somthing_went_wrong));
            }
        }

    }

    @Override
    public void onTicketsLoaded(String ticketsListJson) {
        Log.d(TAG, ticketsListJson);
        List<QueryRequest> ticketList;
        try {
            JSONObject ticketListJsonObject = new JSONObject(ticketsListJson);
            JSONArray jsonTicketArray;
            // The unread count is saved whenever the body has it, before the tickets are read.
            if (ticketListJsonObject.has("unread_notification_count")) {
                userPrefs.setUnreadNotificationCount(ticketListJsonObject.getInt("unread_notification_count"));
            }
            // open_tickets is used if both keys are present. With neither key the empty array
            // leads to the empty state, and {"closed_tickets":[{...}]} builds one ticket from the
            // closed array.
            if (ticketListJsonObject.has("open_tickets")) {
                jsonTicketArray = ticketListJsonObject.getJSONArray("open_tickets");
            } else if (ticketListJsonObject.has("closed_tickets")) {
                jsonTicketArray = ticketListJsonObject.getJSONArray("closed_tickets");
            } else {
                jsonTicketArray = new JSONArray();
            }

            ticketList = new ArrayList<>();
            // fd_ticket_id, status, type, created_at and updated_at are required. If any is
            // missing or cannot be converted, the JSONException drops the whole list and shows the
            // generic error.
            for (int i = 0; i < jsonTicketArray.length(); i++) {
                JSONObject jsonTicket = jsonTicketArray.getJSONObject(i);
                QueryRequest ticket = new QueryRequest();
                ticket.ticketId = jsonTicket.getInt("fd_ticket_id");
                ticket.status = jsonTicket.getString("status");
                ticket.type = jsonTicket.getString("type");
                ticket.createdAt = jsonTicket.getLong("created_at");
                ticket.updatedAt = jsonTicket.getLong("updated_at");
                // notes is optional, but when present it must have created_by and created_at, both
                // read as strings, unlike the ticket's numeric created_at.
                if (jsonTicket.has("notes")) {
                    ticket.noteCreatedBy = jsonTicket.getJSONObject("notes").getString("created_by");
                    ticket.noteCreatedAt = jsonTicket.getJSONObject("notes").getString("created_at");
                }

                ticketList.add(ticket);
            }
            showTickets(ticketList);

        } catch (JSONException e) {
            e.printStackTrace();
            setNoInternetVisible(false);
            noInternetTextView.setText(getString(R.string.somthing_went_wrong));
        }
    }

    /**
     * The status callbacks of TicketCallback have no effect on this screen.
     */
    @Override
    public void onStatusLoaded(String message) {

    }

    @Override
    public void onStatusError(af error) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode: " + requestCode);
        Log.d(TAG, "resultCode: " + resultCode);
        // Check which request we're responding to
        if (requestCode == 120) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // Only request code 120 with RESULT_OK reloads; the list is hidden and the loading
                // layout shown until the new response arrives.
                progressBarLayout.setVisibility(View.VISIBLE);
                ticketsRecyclerView.setVisibility(View.GONE);
                ticketsPresenter.loadTickets(ticketType);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tickets);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        if (h() != null) {
            h().c(true);
        }
        initViews();
        userPrefs = new UserPreferences(this);
        // Without a ticket_type extra no repository is created and nothing loads. With one, such
        // as "Open Tickets" from the profile screen, that text is both the title and the load key.
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("ticket_type")) {
            String title = bundle.getString("ticket_type");
            setTitle(title);
            ticketType = bundle.getString("ticket_type");
            ticketsPresenter = new TicketRepository(this, this);
            ticketsPresenter.loadTickets(ticketType);
        }
    }

    /**
     * home goes back, and other items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
