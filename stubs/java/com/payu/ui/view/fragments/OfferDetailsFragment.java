// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.view.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class OfferDetailsFragment extends Fragment {
    public TextView errorText;
    public TextView subtitleText;
}
