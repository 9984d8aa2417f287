/*
 * Section that holds one login/signup button; a click reports btnLoginSignup's id to the listener
 * set through setActionListener.
 */
package com.valririo.app.referfriend.view;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class CustomViewLoginSignup extends BaseReferralView {

    ReferralActionListener actionListener2;

    @Override
    public void setActionListener(ReferralActionListener buttonClickListener){
        super.setActionListener(buttonClickListener);
        this.actionListener2 = buttonClickListener;
    }

    @BindView(R.id.btnLoginSignup)
    MaterialButton btnLoginSignup;
    public CustomViewLoginSignup(View view) {
        super(view);
    }

    @OnClick(R.id.btnLoginSignup)
    void onClickLoginButton(){
        // The listener is used without a null check, so setActionListener must be called before
        // the button can be clicked.
        actionListener2.onAction(R.id.btnLoginSignup);
    }
}
