/*
 * Shows how many tickets are open and closed and opens MyTicketsActivity for either list. Counts
 * come from UserPreferences, so onCreate shows the stored values at once. Each onResume starts a
 * TicketRepository fetch with this activity as the callback, and onCountsResponse saves the new
 * counts and draws them again. The error callbacks do nothing, so the last stored counts stay on
 * screen.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.api.TicketCallback;
import com.valririo.app.api.TicketRepository;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageTicketsActivity extends android.support.v7.a.ag implements View.OnClickListener, TicketCallback {
    private static final String TAG = ManageTicketsActivity.class.getSimpleName();
    private TextView closeTicketsText;
    private TextView openTicketsText;
    private UserPreferences userSession;

    /**
     * Each count is shown in parentheses, so 3 open tickets becomes (3); bindViews must have run
     * first so both TextViews exist.
     */
    private void updateCounts() {
        this.openTicketsText.setText("(" + this.userSession.getOpenTicketCount() + ")");
        this.closeTicketsText.setText("(" + this.userSession.getClosedTicketCount() + ")");
    }

    private void bindViews() {
        findViewById(R.id.openTicket).setOnClickListener(this);
        findViewById(R.id.closeTicket).setOnClickListener(this);
        this.openTicketsText = (TextView) findViewById(R.id.openTicketTextView);
        this.closeTicketsText = (TextView) findViewById(R.id.closeTicketTextView);
    }

    /**
     * Event responses are only logged at debug level and do not change the counts.
     */
    @Override
    public void onEventReceived(com.a.a.af afVar) {
        String str = TAG;
        Log.d(str, "" + afVar.toString());
    }

    @Override
    public void onCountsResponse(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The unread notification count is optional and saved only when present, but
            // open_tickets and closed_tickets are required. If closed_tickets is missing, the open
            // count is already saved, yet JSONException skips updateCounts, so the screen is not
            // redrawn.
            if (jSONObject.has("unread_notification_count")) {
                this.userSession.setUnreadNotificationCount(jSONObject.getInt("unread_notification_count"));
            }
            this.userSession.setOpenTicketCount(jSONObject.getInt("open_tickets"));
            this.userSession.setClosedTicketCount(jSONObject.getInt("closed_tickets"));
            updateCounts();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventError(com.a.a.af afVar) {
    }

    @Override
    public void onCountsError(String str) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeTicket:
                // Both buttons open the same MyTicketsActivity; only the ticket_type extra string
                // tells the two lists apart.
                startActivity(new Intent(this, MyTicketsActivity.class).putExtra("ticket_type", "Close Tickets"));
                return;
            case R.id.openTicket:
                startActivity(new Intent(this, MyTicketsActivity.class).putExtra("ticket_type", "Open Tickets"));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_manage_tickets);
        AppUtils.trackScreen(this, "Manage Tickets");
        a((Toolbar) findViewById(R.id.toolbar));
        if (h() != null) {
            h().c(true);
        }
        this.userSession = new UserPreferences(this);
        bindViews();
        // Draws the stored counts right away, before the fetch started in onResume returns.
        updateCounts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean z = true;
        // 16908332 is the platform id android.R.id.home, so the toolbar's up arrow acts like back.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        } else {
            z = super.onOptionsItemSelected(menuItem);
        }
        return z;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counts are fetched again each time the screen comes back;
        // this activity is passed as both constructor arguments.
        new TicketRepository(this, this).fetch();
    }
}
