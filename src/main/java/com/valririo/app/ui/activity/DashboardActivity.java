/*
 * Shows the user's cashback totals and links to the transaction, rejected-cashback, click-report
 * and support screens. onCreate binds the views, then loadDashboard asks ApiRequester for the
 * summary. onDataLoaded fills the four amount texts and only then wires the card, list and claim
 * handlers with the transaction_status list from the same reply, so none of them exist until a
 * reply parses fully. The claim button asks CashbackLoader for mobile verification, and
 * onMobileVerified chooses between the claim screen, an alert and the add-mobile screen using
 * amounts saved from the last reply. Errors from both loaders go through showError, whose message
 * layout has a retry button that calls loadDashboard again.
 */
package com.valririo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.ad;
import com.a.a.ae;
import com.a.a.af;
import com.a.a.o;
import com.valririo.app.R;
import com.valririo.app.api.ApiRequester;
import com.valririo.app.api.CashbackCallback;
import com.valririo.app.api.CashbackLoader;
import com.valririo.app.api.DashboardCallback;
import com.valririo.app.domain.TransactionStatus;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.util.AnalyticsManager;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends android.support.v7.a.ag implements View.OnClickListener, DashboardCallback,CashbackCallback {

    private static final String TAG = DashboardActivity.class.getSimpleName();
    ApiRequester transactionLoader;
    CashbackLoader cashbackLoader;
    boolean isLoading = false;
    private LinearLayout allTransactionLayout;
    private LinearLayout rejectedCashLayout;
    private LinearLayout clickReportLayout;
    private LinearLayout supportLayout;
    LinearLayout noInternetLayout;
    LinearLayout progressLayout;
    private RelativeLayout mainLayout;

    /**
     * Amounts parsed from the last dashboard reply; validatedAmount and ebayAmount are read again
     * when the verification result comes back.
     */
    double trackedAmount;
    double validatedAmount;
    double claimedAmount;
    double paidAmount;
    /**
     * Stays 0 until a reply carries ebay_amount; a later reply without the key keeps the previous
     * value.
     */
    private double ebayAmount;
    private TextView trackedAmountText;
    private TextView validatedAmountText;
    private TextView claimedAmountText;
    private TextView paidAmountText;

    private TextView messageText;
    private Button retryButton;
    private CardView trackCard;
    private CardView validateCard;
    private CardView claimedCard;
    private CardView paidCard;
    private Button claimButton;
    private UserPreferences prefs;

    /**
     * Returns the id of the TransactionStatus whose name matches case-insensitively, e.g. "paid"
     * against a status named Paid with id 4 gives 4. A null list or no match gives 0, which is
     * then sent as status_id.
     */
    private int findAmount(ArrayList list,String name){
        if(list!=null){
            for(int i=0;i<list.size();i++){
                TransactionStatus status= (TransactionStatus) list.get(i);
                if(name.equalsIgnoreCase(status.name)){

                    return status.id;
                }
            }
        }
        return 0;
    }
    /**
     * Each call replaces the previous listeners, so a restarted load rebinds every target to the
     * newest list.
     */
    private void setupCardClicks(final ArrayList list) {

        trackCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, TransactionActivity.class);
                intent.putExtra("status", "Tracked");
                // Each card sends its status name and the id looked up at click time from the
                // captured list.
                intent.putExtra("status_id",findAmount(list,"Tracked"));
                startActivity(intent);
            }
        });
        validateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, TransactionActivity.class);
                intent.putExtra("status_id", findAmount(list, "Validated"));
                intent.putExtra("status", "Validated");
                startActivity(intent);
            }
        });
        claimedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    Intent intent = new Intent(DashboardActivity.this, TransactionActivity.class);
                    intent.putExtra("status", "Claimed");
                    intent.putExtra("status_id", findAmount(list, "Claimed"));
                    startActivity(intent);
                }
            }
        });
        paidCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, TransactionActivity.class);
                intent.putExtra("status", "Paid");
                intent.putExtra("status_id", findAmount(list, "Paid"));
                startActivity(intent);
            }
        });

        allTransactionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, AllTransactionActivity.class);
                startActivity(intent);
            }
        });
        rejectedCashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashboardActivity.this, RejectedCashbackActivity.class);
                // The rejected-cashback screen gets only the id, no status name.
                intent.putExtra("status_id", findAmount(list, "Rejected"));
                startActivity(intent);
            }
        });
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashbackLoader.checkMobileVerification();

            }
        });
        supportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, SupportActivity.class));
            }
        });

    }

    /**
     * false shows the message layout; neither branch changes the message text or the claim button.
     */
    private void showContent(boolean isContent) {
        if (isContent) {
            noInternetLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);

        }
    }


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

    /**
     * mainLayout starts hidden and appears only through hideProgress once a dashboard reply or a
     * verification result comes back.
     */
    private void bindViews() {
        trackedAmountText = (TextView) findViewById(R.id.trackedAmt);
        validatedAmountText = (TextView) findViewById(R.id.validatedAmt);
        claimedAmountText = (TextView) findViewById(R.id.claimedAmt);
        paidAmountText = (TextView) findViewById(R.id.paidAmt);

        trackCard = (CardView) findViewById(R.id.trackCard);
        validateCard = (CardView) findViewById(R.id.validateCard);
        claimedCard = (CardView) findViewById(R.id.claimedCard);
        paidCard = (CardView) findViewById(R.id.paidCard);

        allTransactionLayout = (LinearLayout) findViewById(R.id.allTransactionLayout);
        allTransactionLayout.setBackgroundColor(Color.WHITE);
        rejectedCashLayout = (LinearLayout) findViewById(R.id.rejectedCashLayout);
        rejectedCashLayout.setBackgroundColor(Color.WHITE);
        clickReportLayout = (LinearLayout) findViewById(R.id.clickReportLayout);
        clickReportLayout.setBackgroundColor(Color.WHITE);
        // The click-report entry needs no status id, so it is wired here instead of waiting for a
        // reply.
        clickReportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this,ClickReportActivity.class));
            }
        });
        supportLayout = (LinearLayout) findViewById(R.id.supportLayout);
        supportLayout.setBackgroundColor(Color.WHITE);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        mainLayout.setVisibility(View.GONE);
        noInternetLayout = (LinearLayout) findViewById(R.id.noInternetConnectionWrapper);
        messageText = (TextView) findViewById(R.id.textView);
        progressLayout = (LinearLayout) findViewById(R.id.progressBarLL);
        claimButton = (Button) findViewById(R.id.claimCashbackBtn);

        retryButton = (Button) findViewById(R.id.btnRetry);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDashboard();
            }

        });
    }


    /**
     * Every handler in this class is an anonymous listener and none registers the activity itself,
     * so this stays empty.
     */
    @Override
    public void onClick(View v) {

    }


    /**
     * Called first in both success callbacks; it also brings back the claim button that showError
     * hides.
     */
    private void hideProgress() {
        progressLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);
        claimButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(af error) {
        showError(error);
    }

    @Override
    public void onDataLoaded(JSONObject jsonObject) {
        // The main layout is shown before parsing, so a malformed reply leaves it visible with
        // whatever values it held.
        hideProgress();

        try {

            if (jsonObject.has("unread_notification_count")) {
                prefs.setUnreadNotificationCount(jsonObject.getInt("unread_notification_count"));
            }
            // getDouble throws when any of these four keys is missing or not numeric; the catch
            // below then skips the texts and the handler wiring.
            trackedAmount = jsonObject.getDouble("tracked");
            validatedAmount = jsonObject.getDouble("validated");
            claimedAmount = jsonObject.getDouble("claimed");
            paidAmount = jsonObject.getDouble("paid");
            if (jsonObject.has("ebay_amount")) {
                ebayAmount = jsonObject.getDouble("ebay_amount");
            }


            // Each text is the text_rs string, a space and the double's default form, e.g. 1250
            // arrives and shows as 1250.0.
            trackedAmountText.setText(getString(R.string.text_rs) + " " + trackedAmount);
            validatedAmountText.setText(getString(R.string.text_rs) + " " + validatedAmount);
            claimedAmountText.setText(getString(R.string.text_rs) + " " + claimedAmount);
            paidAmountText.setText(getString(R.string.text_rs) + " " + paidAmount);
            ArrayList list=new ArrayList();
            // Builds the name and id pairs that findAmount searches; the array is looked up again
            // on each pass.
            for (int i = 0; i < jsonObject.getJSONArray("transaction_status").length(); i++) {
                JSONObject object = jsonObject.getJSONArray("transaction_status").getJSONObject(i);

                list.add(new TransactionStatus(object.getString("name"), object.getInt("id")));


            }
            setupCardClicks(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClaimError(af error) {

        showError(error);
    }

    @Override
    public void onMobileVerified(JSONObject jsonObject) {
        hideProgress();
        if (jsonObject != null) {

            try {
                String mobileVerified = jsonObject.getString("mobile_verified");
                // parseBoolean accepts true in any letter case; any other non-empty text sends the
                // user to AddMobileActivity just as an empty one does.
                if (StringUtils.isNotEmpty(mobileVerified)) {
                    if (Boolean.parseBoolean(mobileVerified)) {
                        // Claiming needs either an ebayAmount of at least 1.0 or a validatedAmount
                        // of at least 250.0, e.g. 249.5 validated with ebayAmount 0 shows the
                        // alert instead.
                        if (ebayAmount >= 1.0 || validatedAmount >= 250.0) {
                            openClaimCashback();
                        } else {
                            AppUtils.showAlertDialog(this, getString(R.string.claim_cashback_not_allow_popup_bdy));
                        }
                    } else {
                        startActivity(new Intent(this, AddMobileActivity.class));

                    }
                } else {
                    startActivity(new Intent(this, AddMobileActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null error only hides the progress layout and the claim button, leaving the other layouts
     * unchanged; otherwise the error type picks the message text.
     */
    public void showError(af error) {
        progressLayout.setVisibility(View.GONE);
        claimButton.setVisibility(View.GONE);
        if (error != null) {
            Log.e(TAG, error.toString());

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
        }
    }

    public void loadDashboard() {
        isLoading = true;

        transactionLoader.loadDashboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        AppUtils.trackScreenView(this, "Dashboard");
        setupToolbar();
        bindViews();
        prefs = new UserPreferences(this);
        transactionLoader = new ApiRequester(this, this);
        cashbackLoader = new CashbackLoader(this, this);
        // Loads right away; bindViews and both loaders must be set up first because the callbacks
        // use them.
        loadDashboard();

    }

    public void openClaimCashback() {
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(new Intent(this, ClaimCashbackActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful claim the activity finishes and restarts with its own intent and no
        // animations, so onCreate loads fresh totals; other codes and results are ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Intent intent = getIntent();
                overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
       switch (id){
           case android.R.id.home:
               onBackPressed();

               return true;

       }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStop() {

        if(AnalyticsManager.getInstance().getRequestQueue() != null){
            // Runs before super.onStop and only when the shared AnalyticsManager queue exists.
            AnalyticsManager.getInstance().getRequestQueue().a("get dashboard");
        }
        super.onStop();
    }
}
