/*
 * Applies each posted FragmentRequest to the activity's fragment_container by replacing whatever
 * fragment sits there, committing immediately.
 */
package com.payu.ui.view.activities;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.payu.ui.R;
import com.payu.ui.model.models.FragmentRequest;

public final class FragmentReplaceObserver<T> implements Observer {
    public final CheckoutActivity activity;

    public FragmentReplaceObserver(CheckoutActivity checkoutActivity) {
        this.activity = checkoutActivity;
    }

    @Override
    public final void onChanged(Object t) {
        FragmentRequest fragmentRequest = (FragmentRequest) t;
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        // replace=true puts the transaction on the back stack under the request's tag, so Back
        // restores the previous fragment; replace=false instead tags the fragment itself, making
        // it findable by tag but leaving no back-stack entry.
        if (fragmentRequest.replace) {
            transaction.replace(R.id.fragment_container, fragmentRequest.fragment).addToBackStack(fragmentRequest.tag).commit();
        } else {
            transaction.replace(R.id.fragment_container, fragmentRequest.fragment, fragmentRequest.tag).commit();
        }
    }
}
