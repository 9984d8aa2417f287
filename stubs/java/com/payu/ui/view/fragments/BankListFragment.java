// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.payu.ui.viewmodel.SearchViewModel;

public class BankListFragment extends Fragment {
    public SearchViewModel searchViewModel;
    public double additionalAmount;
    public View multiCurrencyBaseLayout;
    public TextView multiCurrencyTitle;
    public TextView equivalentAmountText;
    public ImageView multiCurrencyIcon;
    public ImageView drawableIcon;

    public static void trackClick(BankListFragment fragment, String event) {
    }
}
