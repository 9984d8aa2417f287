/*
 * Binds the offers list adapter to a given StoreCashBackInfoItem and forwards each offer action,
 * with the view that was clicked, to that item's onOfferClick.
 */
package com.valririo.app.store.view;

import android.view.View;

import com.valririo.app.networkapi.model.Offers;

class OffersAdapterImpl extends StoreCashBackInfoItem.OffersListAdapter {
    final StoreCashBackInfoItem item;
    OffersAdapterImpl(final StoreCashBackInfoItem item) {
        item.super();
        this.item = item;
    }


    @Override
    public void onOfferAction(View view, Offers offers) {
        item.onOfferClick(view, offers);
    }
}
