/*
 * On each true value from a Boolean LiveData, prepares the offers bottom sheet held by
 * CheckoutActivity: the close icon is wired to CloseOfferClickListener, the toolbar to
 * LayoutFocusClickListener, and a BankListFragment carrying the activity's offersList is placed
 * into the sheet fragment's offersContainer. It depends on bottomSheetView and bottomSheetFragment
 * already being set on the activity, and each missing piece silently skips its step. False values
 * do nothing.
 */
package com.payu.ui.view.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.payu.base.models.PayUOfferDetails;
import com.payu.ui.R;
import com.payu.ui.view.fragments.BankListFragment;

import java.util.ArrayList;

public final class OffersObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public OffersObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onChanged(Object t) {
        if (((Boolean) t).booleanValue()) {
            CheckoutActivity checkoutActivity = this.activity;
            View sheetView = checkoutActivity.bottomSheetView;
            ImageView imageView = sheetView != null ? (ImageView) sheetView.findViewById(R.id.ivCloseIcon) : null;
            if (imageView != null) {
                imageView.setOnClickListener(new CloseOfferClickListener(checkoutActivity));
            }
            sheetView = this.activity.bottomSheetView;
            RelativeLayout relativeLayout = sheetView != null ? (RelativeLayout) sheetView.findViewById(R.id.rlOfferToolbar) : null;
            if (relativeLayout != null) {
                relativeLayout.setOnClickListener(new LayoutFocusClickListener(relativeLayout));
            }
            // The offers list is hosted through the bottom sheet fragment's child FragmentManager,
            // so its lifetime is tied to the sheet rather than the activity.
            Fragment fragment = this.activity.bottomSheetFragment;
            if (fragment != null) {
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                if (childFragmentManager != null) {
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    if (transaction != null) {
                        int containerId = R.id.offersContainer;
                        ArrayList<PayUOfferDetails> offerList = this.activity.offersList;
                        Fragment bankListFragment = new BankListFragment();
                        Bundle bundle = new Bundle();
                        // BankListFragment reads its offers from the "offersList" argument key; a
                        // null list is stored as null.
                        bundle.putParcelableArrayList("offersList", offerList);
                        bankListFragment.setArguments(bundle);
                        // Replacing under the "BankFragment" tag without a back-stack entry means
                        // a repeated true value swaps in a fresh fragment rather than stacking
                        // another one.
                        FragmentTransaction replaceTransaction = transaction.replace(containerId, bankListFragment, "BankFragment");
                        if (replaceTransaction != null) {
                            replaceTransaction.commit();
                        }
                    }
                }
            }
        }
    }
}
