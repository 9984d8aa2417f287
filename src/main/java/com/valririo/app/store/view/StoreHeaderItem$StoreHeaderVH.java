/*
 * View holder type for the store header; its constructor hands BaseViewHolder a null view and a
 * null adapter.
 */
package com.valririo.app.store.view;

import com.valririo.app.util.recyclerview.BaseViewHolder;

class StoreHeaderItem$StoreHeaderVH extends BaseViewHolder {
    protected StoreHeaderItem$StoreHeaderVH() {
        super(null, null);
    }
}
