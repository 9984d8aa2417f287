/*
 * View binding for an included header block. bind takes the include's root view, casts it to
 * LinearLayout and looks up nine child views by id within that subtree only. The cart screen
 * binding does this when it is constructed.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.valririo.app.R;

/**
 * View binding of the cart screen's wallet (cashback) header (R.layout.layout_cart_summary_header),
 * written from CartActivityNew.
 */
public final class LayoutCartSummaryHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout layoutWallet;
    public final AppCompatTextView txtZingCash;
    public final LinearLayout layoutWalletToggle;
    public final SwitchCompat switchUseWallet;
    public final AppCompatImageView imgWalletSelected;
    /**
     * Typed as plain View, so any view class with this id is accepted.
     */
    public final View viewWalletDisabled;
    public final AppCompatImageView imgArrowDropDown;
    public final LinearLayout layoutWalletDetails;
    public final LinearLayout layoutExclusiveAmounts;

    private LayoutCartSummaryHeaderBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById also matches the root itself, so any of these ids may resolve to rootView.
        // A missing id leaves its field null.
        layoutWallet = rootView.findViewById(R.id.layoutWallet);
        txtZingCash = rootView.findViewById(R.id.txtZingCash);
        layoutWalletToggle = rootView.findViewById(R.id.layoutWalletToggle);
        switchUseWallet = rootView.findViewById(R.id.switchUseWallet);
        imgWalletSelected = rootView.findViewById(R.id.imgWalletSelected);
        viewWalletDisabled = rootView.findViewById(R.id.viewWalletDisabled);
        imgArrowDropDown = rootView.findViewById(R.id.imgArrowDropDown);
        layoutWalletDetails = rootView.findViewById(R.id.layoutWalletDetails);
        layoutExclusiveAmounts = rootView.findViewById(R.id.layoutExclusiveAmounts);
    }

    public static LayoutCartSummaryHeaderBinding bind(View view) {
        // A view that is not a LinearLayout throws ClassCastException. A null view passes the cast
        // and then fails at the constructor's first findViewById.
        return new LayoutCartSummaryHeaderBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
