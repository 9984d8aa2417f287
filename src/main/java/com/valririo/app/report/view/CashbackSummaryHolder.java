/*
 * Fills a redeem-history summary header from stored preference values: the tracked amount, two
 * cashback balances, the user image and name, and the total redeemed. The constructor casts the
 * supplied binding and binds right away. Taps on the redeem button or the info icon are passed to
 * the shared listener by view id.
 */
package com.valririo.app.report.view;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.valririo.app.R;
import com.valririo.app.common.BindingBaseView;
import com.valririo.app.databinding.RedeemHistoryBinding;
import com.valririo.app.util.AppUtils;

public class CashbackSummaryHolder extends BindingBaseView {
    private final RedeemHistoryBinding summaryBinding;

    public CashbackSummaryHolder(ViewBinding binding) {
        super(binding);
        // The cast throws ClassCastException if the binding passed in is not a
        // RedeemHistoryBinding.
        summaryBinding = (RedeemHistoryBinding) binding;
        bindSummary();
    }

    /**
     * Both clickable views share this handler, so the receiver tells them apart by the id passed
     * to onItemClick. Nothing happens while no listener is set.
     */
    protected void onViewClick(View v) {
        if (listener != null) {
            listener.onItemClick(v.getId());
        }
    }

    public void bindSummary() {
        // When no tracked amount is stored, the text view keeps whatever it already showed.
        if (preferences.getTrackAmount() != null)
            summaryBinding.trackAmountText.setText(AppUtils.formatCashbackAmount(context, preferences.getTrackAmount()));
        summaryBinding.zingCashAmountText.setText(AppUtils.formatCashbackAmount(context, preferences.getZingCashAmount()));
        summaryBinding.zingCashPlusAmountText.setText(AppUtils.formatCashbackAmount(context, preferences.getZingCashPlusAmount()));
        summaryBinding.userImage.loadImage(preferences.getUserImage());
        summaryBinding.userNameText.setText(preferences.getUserName());
        if (context != null)
            summaryBinding.totalRedeemedText.setText(context.getString(R.string.total_redeem_dashboard_string, AppUtils.formatCashbackAmount(context, preferences.getTotalRedeemed())));

        // The listeners are attached again on each call to bindSummary. A new one replaces the
        // old, so calling it again adds no duplicate.
        summaryBinding.redeemButton.setOnClickListener(this::onViewClick);
        summaryBinding.infoImage.setOnClickListener(this::onViewClick);
    }
}
