// Stand-in for PayU CheckoutPro UI (not served by the registry) that lets the tree's observer classes compile.
package com.payu.ui.model.models;

import androidx.fragment.app.Fragment;

public class FragmentRequest {
    public Fragment fragment;
    public boolean replace;
    public String tag;
}
