/*
 * View holder type for the empty-offer row; its constructor passes a null view and a null adapter
 * to BaseViewHolder.
 */
package com.valririo.app.store.view;

import com.valririo.app.util.recyclerview.BaseViewHolder;

class StoreOfferEmptyItem$StoreOfferEmptyVH extends BaseViewHolder {
    protected StoreOfferEmptyItem$StoreOfferEmptyVH() {
        super(null, null);
    }
}
