/*
 * Decides what SavedCardFragment does when a Boolean LiveData changes. If the host's
 * skipNavigation flag is set, it only posts true to the checkout view model's hideBottomSheet,
 * whatever the value. Otherwise a true value hides the bottom sheet and then posts a
 * FragmentRequest that swaps in a new PaymentOptionFragment, passing the host's initiatedFrom
 * under "initiated_from". A false value with skipNavigation unset does nothing.
 */
package com.payu.ui.view.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.payu.ui.model.models.FragmentRequest;
import com.payu.ui.viewmodel.CheckoutViewModel;

public final class NavigationObserver<T> implements Observer {
    public final SavedCardFragment host;

    public NavigationObserver(SavedCardFragment savedCardFragment) {
        this.host = savedCardFragment;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean it = (Boolean) t;
        // skipNavigation is checked before the value, so a false value still hides the sheet when
        // it is set.
        if (this.host.skipNavigation) {
            CheckoutViewModel checkoutViewModel = this.host.checkoutViewModel;
            if (checkoutViewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> hideBottomSheet = checkoutViewModel.hideBottomSheet;
                if (hideBottomSheet != null) {
                    hideBottomSheet.setValue(true);
                }
            }
            checkoutViewModel = this.host.checkoutViewModel;
            if (checkoutViewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> hideBottomSheet = checkoutViewModel.hideBottomSheet;
                if (hideBottomSheet != null) {
                    hideBottomSheet.setValue(true);
                }
            }
        } else if (it.booleanValue()) {
            CheckoutViewModel checkoutViewModel = this.host.checkoutViewModel;
            if (checkoutViewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> hideBottomSheet = checkoutViewModel.hideBottomSheet;
                if (hideBottomSheet != null) {
                    hideBottomSheet.setValue(true);
                }
            }
            // The sheet is hidden before the replacement request is posted, so observers see the
            // two changes in that order.
            checkoutViewModel = this.host.checkoutViewModel;
            if (checkoutViewModel != null) {
                androidx.lifecycle.MutableLiveData<FragmentRequest> fragmentRequests = checkoutViewModel.fragmentRequest;
                if (fragmentRequests != null) {
                    FragmentRequest fragmentRequest = new FragmentRequest();
                    String initiatedFrom = this.host.initiatedFrom;
                    Fragment fragment = new PaymentOptionFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("initiated_from", initiatedFrom);
                    fragment.setArguments(bundle);
                    fragmentRequest.fragment = fragment;
                    // replace=false means, as FragmentReplaceObserver reads it, that the new
                    // fragment is tagged "ReplacedFragment" and no back-stack entry is made.
                    fragmentRequest.replace = false;
                    fragmentRequest.tag = "ReplacedFragment";
                    fragmentRequests.setValue(fragmentRequest);
                }
            }
        }
    }
}
