/*
 * Shows the user's click reports as a paged list fetched through ApiRequester. refresh resets to
 * page 1 and shows the progress layout, and the reply then arrives in onReportsLoaded or onError.
 * Both callbacks branch on page: page 1 builds a new ReportAdapter or fills the full-screen
 * message layout, while later pages go through appendReports or end the list with a footer
 * message. The reports list, page, hasMore and adapter are shared between these callbacks and the
 * load-more listener attached to the adapter. A reply that carries an unread notification count
 * also stores it in UserPreferences.
 */
package com.valririo.app.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.valririo.app.api.ApiRequester;
import com.valririo.app.api.ClickReportCallback;
import com.valririo.app.domain.ClickReport;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.ui.adapter.ReportAdapter;
import com.valririo.app.util.AnalyticsManager;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClickReportActivity extends android.support.v7.a.ag implements ClickReportCallback {

    private static final String TAG = ClickReportActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private LinearLayout progressLayout;
    private LinearLayout noInternetLayout;
    private TextView emptyText;
    private TextView messageText;
    private ImageView noInternetImage;
    private Button retryButton;
    /**
     * Sends the report requests for a given page; built in onCreate and used by refresh.
     */
    ApiRequester reportLoader;
    /**
     * Raw list of ClickReport objects plus null entries. appendReports adds a null at the end
     * before showing a footer message. Page 1 replaces it wholesale and later pages grow it.
     */
    List reports;
    ReportAdapter adapter;
    /**
     * Page the next reply belongs to; refresh sets it back to 1, and every callback here branches
     * on whether it is still 1.
     */
    int page = 1;
    /**
     * True when the last page held at least 20 reports, so a further page may exist; cleared on
     * errors, malformed replies and short or empty pages.
     */
    boolean hasMore = false;
    private UserPreferences prefs;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        // Get a support ActionBar corresponding to this toolbar and enable the Up button
        android.support.v7.a.a_2 ab = h();
        if (ab != null) {
            ab.c(true);
            ab.b(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_report);
        setupToolbar();
        AppUtils.trackScreenView(this, "Click Report");
        prefs=new UserPreferences(this);
        reportLoader = new ApiRequester(this, ClickReportActivity.this);
        retryButton = (Button) findViewById(R.id.btnRetry);
        emptyText = (TextView) findViewById(R.id.emptyTextView);
        progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        messageText = (TextView) findViewById(R.id.textView);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }

        });

        noInternetImage = (ImageView) findViewById(R.id.noInternetImage);
        noInternetImage.setImageResource(R.drawable.no_transaction);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts the first load only after every view is bound, because refresh touches
        // progressLayout, noInternetLayout, recyclerView and emptyText.
        refresh();
    }

    final void refresh() {

        // Retry and first start both restart from page 1, so the next reply rebuilds the list
        // instead of appending to it.
        page = 1;
        progressLayout.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyText.setText("");
        // Without a network no request is sent; showContent(false) shows the message layout and
        // hides the progress layout again.
        if (NetworkUtil.isNetworkAvailable(ClickReportActivity.this)) {
            reportLoader.loadClickReport(page);

        } else {
            showContent(false);
            messageText.setText(getString(R.string.no_internet_connection));

        }
    }

    @Override
    public void onError(af error) {
        // A page-1 failure replaces the whole screen with the message layout and a visible retry
        // button; a later-page failure keeps the loaded items and reports the problem in the
        // footer.
        if (page == 1) {
            recyclerView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            if (error != null) {
                Log.e(TAG, error.toString());

                // The error type is tested in this order to pick the text; the ad case takes its
                // text from AppUtils.getErrorMessage, and any other type gets the generic message.
                if (error instanceof o) {
                    showContent(false);
                    messageText.setText(getString(R.string.no_internet_connection));

                } else if (error instanceof ad) {
                    showContent(false);
                    messageText.setText(AppUtils.getErrorMessage(error, this));
                } else if (error instanceof ae) {
                    showContent(false);
                    messageText.setText(getString(R.string.time_out_error));
                } else {
                    showContent(false);
                    messageText.setText(getString(R.string.somthing_went_wrong));

                }
                retryButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Ends the pending load and clears hasMore, so no further page is assumed after a
            // failed one.
            adapter.setLoaded();
            hasMore=false;
            if (error != null&&adapter!=null) {

                Log.e(TAG, error.toString());

                if (error instanceof o) {

                    adapter.showFooterMessage(getString(R.string.no_internet_connection));
                } else if (error instanceof ad) {

                    adapter.showFooterMessage(AppUtils.getErrorMessage(error,this));
                } else if (error instanceof ae) {

                    adapter.showFooterMessage(getString(R.string.time_out_error));
                } else {

                    adapter.showFooterMessage(getString(R.string.somthing_went_wrong));
                }
            }

        }
    }

    /**
     * Unlike showContent(false), also hides the retry button; used for the page-1 empty state,
     * which offers no retry.
     */
    private void showMessage(String message) {
        noInternetLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        messageText.setText(message);
        retryButton.setVisibility(View.GONE);

    }

    /**
     * Appends a later page. Expects reports to end with one trailing entry, which is removed first
     * and the range from its index notified. Example: 20 reports plus that entry gives count 21;
     * index 20 is removed, 20 new reports make the size 40, and the range starting at 20 with
     * length 40 - 21 + 1 = 20 is notified.
     */
    public void appendReports(List reportList) {
        if (reportList != null && reportList.size() > 0) {
            int count = reports.size();
            reports.remove(count - 1);
            adapter.notifyItemRemoved(count - 1);
            reports.addAll(reportList);
            adapter.setLoaded();
            recyclerView.getAdapter().a(count - 1, reports.size() - count + 1);
            // A page of 20 or more means another may follow; a shorter one, e.g. 7 items, ends the
            // list with a null entry and the no-more-clicks footer.
            if (reportList.size() >= 20) {
                hasMore = true;
            } else {
                hasMore = false;
                reports.add(null);
                adapter.d(reports.size() - 1);
                adapter.showFooterMessage(getString(R.string.no_more_clicks));
            }
        } else {
            // A null or empty page adds a null entry at the end and shows the same no-more-clicks
            // footer.
            reports.add(null);
            adapter.d(reports.size() - 1);
            adapter.showFooterMessage(getString(R.string.no_more_clicks));
        }
    }

    @Override
    public void onReportsLoaded(JSONObject jsonObject) {
        Log.e("PPP",""+jsonObject.toString());
        progressLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        List mList = new ArrayList();
        try {
            // The unread count is saved only when the key is present; a reply without it keeps the
            // stored value.
            if (jsonObject.has("unread_notification_count")) {
                prefs.setUnreadNotificationCount(jsonObject.getInt("unread_notification_count"));
            }
            if (jsonObject.has("reports")) {
                JSONArray jsonArray = jsonObject.getJSONArray("reports");
                if (jsonArray.length() > 0) {
                    progressLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        mList.add(new ClickReport(jsonArray.getJSONObject(i)));
                    }
                    // Page 1 replaces the list and builds a fresh adapter and load-more listener,
                    // so a refresh never mixes with older items. hasMore is true for 20 or more
                    // items, e.g. 20 gives true and 19 false.
                    if (page == 1) {
                        reports = mList;
                        hasMore = (reports.size() < 20) ? false : true;
                        adapter = new ReportAdapter(ClickReportActivity.this, reports, recyclerView);
                        recyclerView.setAdapter(adapter);

                        adapter.setOnLoadMoreListener(new ClickReportLoadMoreListener(this));
                    } else {
                       appendReports(mList);
                    }
                } else {
                    // An array with no entries and a missing reports key are handled the same way.
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
        } catch (JSONException e) {
            // A malformed response is logged and reported on screen or in the footer. The
            // progress layout has already been hidden above.
            e.printStackTrace();
            // Page 1 shows the message layout with a retry button; a later page ends loading and
            // shows the error in the footer.
            if (page == 1) {
                showContent(false);
                messageText.setText(getString(R.string.somthing_went_wrong));
                retryButton.setVisibility(View.VISIBLE);
            } else {
                adapter.setLoaded();
                hasMore = false;
                adapter.showFooterMessage(getString(R.string.somthing_went_wrong));
            }
        }
    }

    private void showEmptyState() {
        // On later pages an empty or missing array ends the list with the footer message.
        if(page==1){

            showMessage(getString(R.string.no_click_report_text));
        } else {
            adapter.setLoaded();
            hasMore = false;
            adapter.showFooterMessage(getString(R.string.no_more_clicks));
        }
    }

    /**
     * true shows the list and false the message layout; neither branch touches the retry button or
     * the message text, which callers set themselves.
     */
    public void showContent(boolean isContent) {
        if (isContent) {
            noInternetLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // The toolbar's Up button arrives as android.R.id.home and acts like Back.
            case android.R.id.home:
                onBackPressed();

                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {

        // Runs before super.onStop and only when the shared AnalyticsManager queue exists.
        if(AnalyticsManager.getInstance().getRequestQueue() != null){
            AnalyticsManager.getInstance().getRequestQueue().a("get click report");
        }
        super.onStop();
    }
}
