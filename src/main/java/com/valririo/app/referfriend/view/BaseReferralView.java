/*
 * Base for referral screen sections: the constructor binds the subclass's annotated views and
 * clicks to the given view, and listeners receive the clicked view's id.
 */
package com.valririo.app.referfriend.view;

import android.view.View;

import butterknife.ButterKnife;

public class BaseReferralView {
    private ReferralActionListener actionListener;
    public BaseReferralView(View view) {
        ButterKnife.bind(this,view);
    }

    public void setActionListener(ReferralActionListener buttonClickListener){
        this.actionListener = buttonClickListener;
    }


    public interface ReferralActionListener{
        void onAction(int actionId);
    }
}
