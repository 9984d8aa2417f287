/*
 * Section that shows the referral code and reports taps on the copy icon to the stored listener as
 * ivCopyReferral's id.
 */
package com.valririo.app.referfriend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;

public class CustomViewReferralCode extends BaseReferralView {

    private ReferralActionListener actionListener5;

    @Override
    public void setActionListener(ReferralActionListener buttonClickListener) {
        super.setActionListener(buttonClickListener);
        this.actionListener5 = buttonClickListener;
    }

    public void setReferralCode(String referralCode){
        // tvReferralCode is bound as optional, so with a layout that lacks it the code is simply
        // not shown rather than causing a failure.
        if (null != tvReferralCode) {
            tvReferralCode.setText(referralCode);
        }
    }

    @BindView(R.id.tvReferralCode)
    TextView tvReferralCode;

    public CustomViewReferralCode(View view) {
        super(view);
    }

    @OnClick(R.id.ivCopyReferral)
    void onClickCopyButton(){
        // setActionListener must have been called beforehand.
        actionListener5.onAction(R.id.ivCopyReferral);
    }
}
