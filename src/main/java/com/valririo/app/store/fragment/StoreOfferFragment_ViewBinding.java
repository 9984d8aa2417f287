/*
 * Binds the offers recycler view into StoreOfferFragment and clears it on unbind. unbind works
 * once: it nulls the target reference, so a second call throws IllegalStateException.
 */
package com.valririo.app.store.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;

public class StoreOfferFragment_ViewBinding implements Unbinder {

    private StoreOfferFragment target;

    public StoreOfferFragment_ViewBinding(StoreOfferFragment target, View source) {
        this.target = target;

        // Fails with an error if the layout lacks rcvStoreOffers or that view is not a
        // FlexibleRecyclerView.
        target.rcvStoreOffers = Utils.findRequiredViewAsType(source, R.id.rcvStoreOffers,
                "field 'rcvStoreOffers'", FlexibleRecyclerView.class);
    }

    @Override
    public void unbind() {
        StoreOfferFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcvStoreOffers = null;
    }
}
