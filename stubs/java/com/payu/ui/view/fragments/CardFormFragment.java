// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.view.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

public class CardFormFragment extends Fragment {
    public View backgroundView;
    public View optionView;
}
