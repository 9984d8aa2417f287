/*
 * Binds the payout rates adapter to a given StoreCashBackInfoItem over the given payout list and
 * forwards each shop-now URL, with that item's store, to onCategoryClick.
 */
package com.valririo.app.store.view;

import com.valririo.app.networkapi.model.Payout;

import java.util.List;

class RatesAdapterImpl extends StoreCashBackInfoItem.PayoutRatesAdapter {
    final StoreCashBackInfoItem item;
    RatesAdapterImpl(final StoreCashBackInfoItem item, List<Payout> allPayouts) {
        item.super(allPayouts);
        this.item = item;
    }


    @Override
    public void onPayoutClick(String categoryUrl) {
        item.onCategoryClick(categoryUrl,item.store);
    }



}
