/*
 * Shows a paged list of transactions filtered by a type picked in a spinner, and colours the
 * collapsing toolbar and status bar by that type. onCreate builds the six type labels, reads the
 * starting type index from the intent, then sets up the toolbar, list, requester and spinner.
 * applyTypeTheme and showTotal compare labels against these entries, so the labels must exist
 * before either runs. reloadTransactions resets to page 1 and asks ApiRequester for the current
 * type and page. onSuccess and onError read page to choose between replacing the whole list or
 * screen on page 1 and appending rows or setting a footer message on later pages.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.valririo.app.R;
import com.valririo.app.api.ApiCallback;
import com.valririo.app.api.ApiRequester;
import com.valririo.app.domain.TransactionStatus;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.ui.adapter.TransactionAdapter;
import com.valririo.app.util.AnalyticsManager;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.SearchViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionReportActivity extends android.support.v7.a.ag implements ApiCallback {
    static final String TAG = TransactionReportActivity.class.getSimpleName();
    /**
     * Backing list for the list view; on page 1 this same object is given to TransactionAdapter,
     * so appendTransactions changes it in place and then notifies the adapter.
     */
    List transactions;
    RecyclerView recyclerView;
    TransactionAdapter transactionAdapter;
    /**
     * Page sent with each fetch; the value 1 makes the result handlers replace the list or show
     * full-screen panels instead of appending or using the footer.
     */
    int page = 1;
    /**
     * Set true only when a page brings at least 20 rows; an error on a later page, an empty later
     * page or a short page sets it false.
     */
    boolean hasMore = false;
    ApiRequester transactionPresenter;
    /**
     * Index into transactionTypes, from 0 to 5, sent with each fetch and used as the spinner
     * selection; being static, it keeps its value across instances in the same process.
     */
    static int transactionType = 0;
    private CollapsingToolbarLayout collapsingToolbar;
    private UserPreferences notificationStore;
    /**
     * Six labels in index order 0 to 5, built in onCreate; applyTypeTheme and showTotal match
     * incoming labels against entries 1 to 5 with equals.
     */
    private CharSequence[] transactionTypes = null;
    TextView totalView;
    private ImageView noInternetImage;
    private TextView messageText;
    private TextView emptyTextView;
    private LinearLayout progressLayout;
    private LinearLayout noInternetWrapper;
    private Button retryButton;


    /**
     * Picks which total to show from the label: tracked, validated, claimed and paid each read
     * their own key, while rejected, the first (all) label and a null label hide the view. For
     * example, the paid label with total_paid of 1250.5 sets the text_rs string, a space, then
     * 1250.5. If the key is missing the view is made visible but keeps its earlier text.
     */
    private void showTotal(String type, JSONObject totalObject) {
        try {
            if (transactionTypes[1].equals(type)) {
                totalView.setVisibility(View.VISIBLE);
                Log.d(TAG, "Respo :" + totalObject);
                if (totalObject != null && totalObject.has("total_tracked")) {
                    Log.i(TAG, "Amount :" + totalObject.getDouble("total_tracked"));
                    totalView.setText(getText(R.string.text_rs) + " " + totalObject.getDouble("total_tracked"));
                }


            } else if (transactionTypes[2].equals(type)) {
                totalView.setVisibility(View.VISIBLE);
                if (totalObject != null && totalObject.has("total_validated")) {
                    totalView.setText(getText(R.string.text_rs) + " " + totalObject.getDouble("total_validated"));
                }
            } else if (transactionTypes[3].equals(type)) {
                totalView.setVisibility(View.GONE);
            } else if (transactionTypes[4].equals(type)) {
                totalView.setVisibility(View.VISIBLE);
                if (totalObject != null && totalObject.has("total_claimed")) {
                    totalView.setText(getText(R.string.text_rs) + " " + totalObject.getDouble("total_claimed"));
                }
            } else if (transactionTypes[5].equals(type)) {
                totalView.setVisibility(View.VISIBLE);
                if (totalObject != null && totalObject.has("total_paid")) {
                    totalView.setText(getText(R.string.text_rs) + " " + totalObject.getDouble("total_paid"));
                }
            } else {
                totalView.setVisibility(View.GONE);
            }
        } catch (JSONException jse) {
            jse.printStackTrace();
        }
    }

    /**
     * Label passed to showTotal from onSuccess. This class never assigns it, and while it is null
     * showTotal hides the total.
     */
    static String currentRequest;

    /**
     * Turns a label back into an index and a colour pair. It first resets the static index to 0
     * and the primary colours, then overrides both when the label matches entry 1 to 5. For
     * example, the validated label gives index 2, validated_bg on the toolbar and
     * validated_statusbar on the status bar. The parameter shadows the static field, so the field
     * is written through this, and an unmatched label switches later fetches to index 0.
     */
    private void applyTypeTheme(String transactionType) {
        int backgroundColor = R.color.primary;
        int color = R.color.primary_dark;
        this.transactionType = 0;
        if (transactionTypes[1].equals(transactionType)) {
            backgroundColor = R.color.tracked_bg;
            color = R.color.tracked_statusbar;
            this.transactionType = 1;
        } else if (transactionTypes[2].equals(transactionType)) {
            backgroundColor = R.color.validated_bg;
            color = R.color.validated_statusbar;
            this.transactionType = 2;
        } else if (transactionTypes[3].equals(transactionType)) {
            backgroundColor = R.color.rejected_bg;
            color = R.color.rejected_statusbar;
            this.transactionType = 3;
        } else if (transactionTypes[4].equals(transactionType)) {
            backgroundColor = R.color.claimed_bg;
            color = R.color.claimed_statusbar;
            this.transactionType = 4;
        } else if (transactionTypes[5].equals(transactionType)) {
            backgroundColor = R.color.paid_bg;
            color = R.color.paid_statusbar;
            this.transactionType = 5;
        }

        SearchViewHelper.setStatusBarColor(this, color);
        // collapsingToolbar must already be found, which is why initToolbar looks it up before
        // calling this method.
        collapsingToolbar.setBackgroundResource(backgroundColor);
    }




    /**
     * Reuses the no-internet panel for an empty list: it swaps in the no-transaction image, sets
     * the message and hides retry, whereas setNoInternetVisible(false) shows retry.
     */
    private void showEmptyState(String message) {
        noInternetWrapper.setVisibility(View.VISIBLE);
        noInternetImage.setImageResource(R.drawable.no_transaction);

        progressLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        messageText.setText(message);
        retryButton.setVisibility(View.GONE);
    }

    /**
     * Bundle.getInt returns 0 for a missing "type" key, so the list then opens on the first label.
     * With no extras at all, the static index keeps its earlier value.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            transactionType = bundle.getInt("type");
        }
    }

    /**
     * Must run after transactionTypes is built and readExtras has run, because it indexes the
     * labels with transactionType; a type extra outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException here.
     */
    private void initToolbar() {
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        totalView = (TextView) findViewById(R.id.title);
        applyTypeTheme(transactionTypes[transactionType].toString());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        android.support.v7.a.a_2 actionBar = h();
        if (actionBar != null) {
            actionBar.c(true);
            actionBar.b(true);
        }

    }

    /**
     * setHasFixedSize tells RecyclerView that item changes do not resize the view itself, so
     * inserts from appendTransactions don't force a full layout pass.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        DefaultItemAnimator itemAnimation = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimation);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Starts over from page 1 with only the progress panel visible and the empty text cleared,
     * then asks for the first page of the current type; onSuccess or onError handle the reply.
     */
    final void reloadTransactions() {
        page = 1;
        progressLayout.setVisibility(View.VISIBLE);
        noInternetWrapper.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyTextView.setText("");
        transactionPresenter.fetchTransactions(transactionType, page);
    }

    @Override
    public void onError(com.a.a.af volleyError) {
        if (page == 1) {
            recyclerView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            if (volleyError != null) {
                Log.e(TAG, volleyError.toString());
                if (volleyError instanceof com.a.a.o) {
                    setNoInternetVisible(false);
                    messageText.setText(getString(R.string.no_internet_connection));
                } else if (volleyError instanceof com.a.a.ad) {
                    setNoInternetVisible(false);
                    messageText.setText(AppUtils.getErrorMessage(volleyError, this));
                } else if (volleyError instanceof com.a.a.ae) {
                    setNoInternetVisible(false);
                    messageText.setText(getString(R.string.time_out_error));
                } else {
                    setNoInternetVisible(false);
                    messageText.setText(getString(R.string.somthing_went_wrong));
                }
            }
        } else {
            transactionAdapter.setLoaded();
            // hasMore is cleared here, as it is for an empty or short page.
            hasMore = false;
            if (volleyError != null && transactionAdapter != null) {
                Log.e(TAG, volleyError.toString());
                if (volleyError instanceof com.a.a.o) {
                    transactionAdapter.setFooterMessage(getString(R.string.no_internet_connection));
                } else if (volleyError instanceof com.a.a.ad) {
                    transactionAdapter.setFooterMessage(AppUtils.getErrorMessage(volleyError, this));
                } else if (volleyError instanceof com.a.a.ae) {
                    transactionAdapter.setFooterMessage(getString(R.string.time_out_error));
                } else {
                    transactionAdapter.setFooterMessage(getString(R.string.somthing_went_wrong));
                }
            }
        }
    }

    /**
     * If a later page comes back empty before any adapter exists, nothing changes.
     */
    private void showNoTransactions() {
        if (page == 1) {
            showEmptyState(getString(R.string.no_transaction_availble_text));
        } else if (transactionAdapter != null) {
            transactionAdapter.setLoaded();
            hasMore = false;
            transactionAdapter.setFooterMessage(getString(R.string.no_more_transaction));
        }
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        progressLayout.setVisibility(View.GONE);
        noInternetWrapper.setVisibility(View.GONE);
        List newTransactions = new ArrayList();
        try {
            if (jSONObject.has("unread_notification_count")) {
                notificationStore.setUnreadNotificationCount(jSONObject.getInt("unread_notification_count"));
            }
            showTotal(currentRequest, jSONObject);

            if (jSONObject.has("transactions")) {
                JSONArray transes = jSONObject.getJSONArray("transactions");
                if (transes.length() > 0) {
                    progressLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < transes.length(); i++) {
                        JSONObject transactionObject = transes.getJSONObject(i);
                        TransactionStatus transactionStatus = new TransactionStatus(transactionObject);
                        newTransactions.add(transactionStatus);
                    }
                    if (page == 1) {
                        transactions = newTransactions;
                        // Fewer than 20 rows means no further page: 20 rows gives true, 7 gives
                        // false.
                        hasMore = transactions.size() < 20 ? false : true;
                        // A new adapter is built for each first page, so the list assigned just
                        // above is the one later appends change.
                        transactionAdapter = new TransactionAdapter(this, transactions, recyclerView);
                        recyclerView.setAdapter(transactionAdapter);

                        transactionAdapter.setOnLoadMoreListener(new TransactionLoadMoreListener(this));
                    } else {
                        appendTransactions(newTransactions);
                    }
                } else {
                    // An empty or missing list shows the empty state on page 1. On later pages
                    // it ends paging and shows the "no more" footer.
                    showNoTransactions();
                }
            } else {
                showNoTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a later page behind the shown rows. It drops the last entry, adds the new rows, and
     * passes to the adapter's a the index where that entry was and the list size minus the old
     * size. For example, 21 entries and 20 new rows leave 40 entries and call a with 20 and 19.
     */
    public void appendTransactions(List newTransactions) {
        if (newTransactions != null && newTransactions.size() > 0) {
            int currentTransactionSize = transactions.size();
            // The last entry is the footer placeholder
            transactions.remove(currentTransactionSize - 1);

            transactions.addAll(newTransactions);

            transactionAdapter.setLoaded();
            recyclerView.getAdapter().a(currentTransactionSize - 1, transactions.size() - currentTransactionSize);
            // A page of at least 20 rows keeps hasMore on. A shorter page adds a null last entry,
            // passes its index to the adapter's d, and sets the no-more footer text.
            if (newTransactions.size() >= 20) {
                hasMore = true;
            } else {
                Log.d(TAG, "No more transaction");
                hasMore = false;
                transactions.add(null);
                transactionAdapter.d(transactions.size() - 1);
                transactionAdapter.setFooterMessage(getString(R.string.no_more_transaction));
            }
        } else {
            // A null or empty page adds the null footer entry without first removing the current
            // last entry.
            Log.d(TAG, "No more transaction");
            transactions.add(null);
            transactionAdapter.d(transactions.size() - 1);
            transactionAdapter.setFooterMessage(getString(R.string.no_more_transaction));
        }
    }

    /**
     * The flag works opposite to its name: true hides the panel and shows the list, while false
     * shows the panel with the no-internet image and retry button and hides the list.
     */
    public void setNoInternetVisible(boolean visible) {
        if (visible) {
            noInternetWrapper.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noInternetWrapper.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noInternetImage.setImageResource(R.drawable.no_internet);
            retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The spinner opens on the same index that initToolbar used for the theme; the selection
     * listener is attached only after that preset.
     */
    public void initSpinner() {
        Spinner nSpinner = (Spinner) findViewById(R.id.transactionTypeSpinner);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.layout_spinner, transactionTypes);
        nSpinner.setAdapter(arrayAdapter);
        nSpinner.setSelection(transactionType);

        nSpinner.setOnItemSelectedListener(new TransactionTypeSelectedListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_report);
        AppUtils.trackScreen(this, "Transaction Report");
        notificationStore = new UserPreferences(this);
        transactionTypes = new CharSequence[]{
                getText(R.string.transaction_type_all),
                getText(R.string.transaction_type_tracked),
                getText(R.string.transaction_type_validated),
                getText(R.string.transaction_type_rejected),
                getText(R.string.transaction_type_claimed),
                getText(R.string.transaction_type_paid)
        };

        retryButton = (Button) findViewById(R.id.btnRetry);
        emptyTextView = (TextView) findViewById(R.id.emptyTextView);
        progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        noInternetWrapper = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        messageText = (TextView) findViewById(R.id.textView);
        retryButton.setOnClickListener(new TransactionRetryClickListener(this));
        noInternetImage = (ImageView) findViewById(R.id.noInternetImage);
        noInternetImage.setImageResource(R.drawable.no_transaction);
        transactions = new ArrayList();
        readExtras();
        initToolbar();
        initRecyclerView();
        transactionPresenter = new ApiRequester(this, this);
        initSpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_transaction_history, menu);
        MenuItem item = menu.findItem(R.id.action_support);
        Drawable wrappedDrawable = item.getIcon();
        if (wrappedDrawable != null) {
            wrappedDrawable.mutate();
            wrappedDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_support:
                Intent supportIntent = new Intent(this, SupportActivity.class);
                startActivity(supportIntent);
                break;

        }
        return true;
    }

    @Override
    protected void onStop() {
        if (AnalyticsManager.getInstance().getRequestQueue() != null) {
            AnalyticsManager.getInstance().getRequestQueue().a("get transaction list");
        }
        super.onStop();

    }
}
