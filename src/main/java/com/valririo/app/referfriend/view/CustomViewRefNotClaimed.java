/*
 * Section that shows a referral amount string in tvReferralAmount; it handles no clicks.
 */
package com.valririo.app.referfriend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valririo.app.R;

public class CustomViewRefNotClaimed extends BaseReferralView {

    @BindView(R.id.tvReferralAmount)
    TextView tvReferralAmount;

    public void setReferralAmount(String amount){
        // The view is bound as optional, so it is null when the layout lacks it, and the amount is
        // then dropped.
        if (null != tvReferralAmount) {
            tvReferralAmount.setText(amount);
        }
    }

    public CustomViewRefNotClaimed(View view) {
        super(view);
    }
}
