/*
 * Shows a tabbed report screen whose header summarises cashback totals and offers a redeem action.
 * A caller opens it through startWithTab; handleExtras keeps the requested tab name and
 * onContentReady switches to the matching pager position. The transactions tab passes each
 * response's summary to updateSummary, which stores the totals in user preferences and redraws the
 * header. Header taps arrive in onItemClick, which either starts a redemption through the
 * presenter made in onBeforeInit or shows an explanation dialog. A successful result for request
 * code 100 restarts the screen with its original intent.
 */
package com.valririo.app.report.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.common.activity.DDTabPagerActivity;
import com.valririo.app.common.BindingBaseView;
import com.valririo.app.networkapi.model.ReportSummary;
import com.valririo.app.redemption.CashbackRedemptionPresenter;
import com.valririo.app.report.adapter.ReportPagerAdapter;
import com.valririo.app.report.view.CashbackSummaryHolder;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

public class ReportActivity extends DDTabPagerActivity<ReportPagerAdapter> implements BindingBaseView.OnItemClickListener {
    /**
     * Last non-null summary received; it stays null until the first summary arrives, so a redeem
     * tap before then does nothing.
     */
    private ReportSummary reportSummary;
    private String tabName;
    private CashbackSummaryHolder headerView;
    private CashbackRedemptionPresenter redeemHelper;

    private void onRedeemClick() {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        if (reportSummary == null) {
            return;
        }
        redeemHelper.claimCashback(reportSummary.canClaim);
    }

    /**
     * The tab value should be one of the names matched in onContentReady; any other value leaves
     * the tab selection alone. The adapter hands this intent's extras to the transactions page, so
     * extras added here also reach that fragment.
     */
    public static void startWithTab(Context context, String tab) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle args) {
        super.handleExtras(args);
        // Defaults to an empty string when no tab was given, which onContentReady treats as no
        // request.
        tabName = args.getString("tab", "");
    }

    @Override
    protected void initContent() {
        super.initContent();
        setTabMode(0);

        // The header is inflated into a stub and given this activity as listener, so its redeem
        // and info taps reach onItemClick. Until this runs headerView is null, which updateSummary
        // allows for.
        headerView = new CashbackSummaryHolder(inflateStubBinding(R.layout.layout_report_header));
        headerView.setListener(this);
    }

    /**
     * Assigns summary data to header.
     */
    public void updateSummary(ReportSummary summary) {
        // A null summary is ignored, so the previous summary and the stored totals stay as they
        // were.
        if (summary == null) {
            return;
        }

        reportSummary = summary;

        // The four totals are written to user preferences before the header is bound.
        ValririoApplication.getInstance().getUserPrefs().setTotalRedeemed(summary.totalRedeemed);
        ValririoApplication.getInstance().getUserPrefs().setTotalTracked(summary.totalTracked);
        ValririoApplication.getInstance().getUserPrefs().setTotalNonBonus(summary.totalNonBonus);
        ValririoApplication.getInstance().getUserPrefs().setTotalBonus(summary.totalBonus);

        if (headerView != null) {
            headerView.bindSummary();
        }
    }

    @Override
    public void onItemClick(final int viewId) {
        // Taps on any other view id fall through and do nothing.
        switch (viewId) {
            case R.id.redeemButton:
                onRedeemClick();
                break;

            case R.id.infoImageView:
                // Builds a dialog body of four bold headings, each followed by its explanation,
                // and shows it with no title.
                DialogUtils.showAlert(this, null, new com.fueled.snippety.core.Truss()
                        // Earnings to be tracked
                        .appendSelectiveln(getString(R.string.tracked), new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD))
                        .append("This includes all the Bonus &amp; Non Bonus transactions that are tracked from your account and are waiting for validation")
                        .appendln()

                        // ZingCash
                        .appendSelectiveln(getString(R.string.zingcash), new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD))
                        .append("This includes all your Validated Non Bonus Earnings from Shopping &amp; Purchased via Dealhaven.")
                        .appendln()

                        // ZingCash+
                        .appendSelectiveln(getString(R.string.zingCashPlus), new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD))
                        .append("This includes all your Validated Bonus Earnings. Maximum ZingCash+ applied will be 10% of ZingCash or 10% of Order Amount or the Total ZingCash+ whichever is lower.")
                        .appendln()

                        // Total Amount Redeemed
                        .appendSelectiveln(getString(R.string.redeemed), new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD))
                        .append("This includes all the Earnings that were redeemed as Bank Transfers or Vouchers via Dealhaven.")

                        .build());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result first, whatever the request code.
        redeemHelper.handleActivityResult(requestCode, resultCode, data);
        // For request code 100 with RESULT_OK the activity finishes and starts again with its own
        // intent, so the same tab extra is applied to the new instance.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onContentReady() {
        if (!StringUtils.hasValue(tabName)) {
            return;
        }

        // Example: startWithTab(context, "clicks") leaves tabName as "clicks", which selects
        // adapter position 1. Names not listed here select nothing.
        switch (tabName) {
            case "transactions":
                selectTabPostponed(pagerAdapter.tabTransactions);
                break;

            case "cashback_expiry":
                selectTabPostponed(pagerAdapter.tabCashbackExpiry);
                break;

            case "clicks":
                selectTabPostponed(pagerAdapter.tabClicks);
                break;

            case "bank_transfers":
                selectTabPostponed(pagerAdapter.tabBankTransfers);
                break;
        }
    }

    @Override
    protected void onBeforeInit() {
        super.onBeforeInit();
        // onRedeemClick and onActivityResult both call redeemHelper without a null check, so it
        // has to be created before either of them can run.
        redeemHelper = new CashbackRedemptionPresenter(this);
    }



    @Override
    protected String getScreenName() {
        return "My Reports";
    }

    @Override
    protected ReportPagerAdapter createAdapter() {
        return new ReportPagerAdapter(this);
    }

    @Override
    protected int getTitleResId() {
        return R.string.reports_text;
    }
}
