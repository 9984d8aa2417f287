/*
 * Section with a refer-friend button whose clicks reach the stored listener as btnReferFriend's
 * id; the button itself is not kept as a field.
 */
package com.valririo.app.referfriend.view;

import android.view.View;

import butterknife.OnClick;

import com.valririo.app.R;

public class CustomViewRefClaimed extends BaseReferralView {

    private ReferralActionListener actionListener3;

    @Override
    public void setActionListener(ReferralActionListener buttonClickListener) {
        super.setActionListener(buttonClickListener);
        this.actionListener3 = buttonClickListener;
    }


    public CustomViewRefClaimed(View view) {
        super(view);
    }

    @OnClick(R.id.btnReferFriend)
    void onClickReferFriend() {
        // setActionListener must be called first, since there is no null check here.
        actionListener3.onAction(R.id.btnReferFriend);
    }
}
