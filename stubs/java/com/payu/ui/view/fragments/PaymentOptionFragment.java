// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.payu.base.models.PaymentOption;
import com.payu.ui.viewmodel.CheckoutViewModel;
import com.payu.ui.viewmodel.PaymentOptionViewModel;

public class PaymentOptionFragment extends Fragment {
    public CheckoutViewModel checkoutViewModel;
    public PaymentOptionViewModel paymentOptionViewModel;
    public PaymentOption paymentOption;
    public View payButton;
    public View actionLayout;
    public View inputLayout;
    public View statusView;
    public TextView actionText;
    public TextView offerMessageText;

    public void setEnabledState(boolean disabled) {
    }
}
