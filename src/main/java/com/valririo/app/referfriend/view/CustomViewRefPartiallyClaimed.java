/*
 * Section for cashback that is partly earned. updateCashbackAmounts fills three text views and a
 * progress bar. Clicks on the shop-more button or the info icon reach the stored listener as those
 * views' ids, so one listener can tell the two apart.
 */
package com.valririo.app.referfriend.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;

public class CustomViewRefPartiallyClaimed extends BaseReferralView {

    private ReferralActionListener actionListener4;

    @Override
    public void setActionListener(ReferralActionListener buttonClickListener) {
        super.setActionListener(buttonClickListener);
        this.actionListener4 = buttonClickListener;
    }

    @BindView(R.id.tvClaimAmount)
    TextView tvClaimAmount;

    @BindView(R.id.tvTotalClaimAmount)
    TextView tvTotalClaimAmount;

    @BindView(R.id.tvValidatedAmount)
    TextView tvValidatedAmount;

    @BindView(R.id.progressbarCashback)
    ProgressBar progressbarCashback;

    @BindView(R.id.ivCashBackEarnedInfo)
    ImageView ivCashBackEarnedInfo;

    /**
     * No view is null-checked here, although all are bound as optional, so each one must be in the
     * layout. With totalCashback "500", both tvTotalClaimAmount and tvClaimAmount show it, the
     * latter after the text_complete_your_earning string and a space. ProgressBar clamps progress
     * to its range.
     */
    public void updateCashbackAmounts(Context context, String totalCashback, String validatedCashback, int progress) {
        tvTotalClaimAmount.setText(totalCashback);
        tvClaimAmount.setText(context.getString(R.string.text_complete_your_earning) + " " + totalCashback);
        tvValidatedAmount.setText(validatedCashback);
        progressbarCashback.setProgress(progress);
    }

    public CustomViewRefPartiallyClaimed(View view) {
        super(view);
    }

    @OnClick(R.id.btnShopMore)
    void onClickShopMore() {
        // As with onClickEarnedCashBackInfo, setActionListener must have been called before this
        // runs.
        actionListener4.onAction(R.id.btnShopMore);
    }

    @OnClick(R.id.ivCashBackEarnedInfo)
    void onClickEarnedCashBackInfo() {
        actionListener4.onAction(R.id.ivCashBackEarnedInfo);
    }
}
