// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.view.fragments;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import com.payu.ui.viewmodel.CheckoutViewModel;
import com.payu.ui.viewmodel.PaymentOptionViewModel;

public class SavedCardFragment extends Fragment {
    public CheckoutViewModel checkoutViewModel;
    public PaymentOptionViewModel viewModel;
    public View recyclerView;
    public View contentView;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public boolean skipNavigation;
    public boolean isSiMode;
    public boolean isAlternateFlow;
    public String initiatedFrom;
    public String selectedBin;
    public String paymentCategory;
}
