/*
 * Public view holder type for the store more-info row; its constructor passes a null view and a
 * null adapter to BaseViewHolder.
 */
package com.valririo.app.store.view;

import com.valririo.app.util.recyclerview.BaseViewHolder;

public class StoreMoreInfoItem$StoreMoreInfoVH extends BaseViewHolder {
    protected StoreMoreInfoItem$StoreMoreInfoVH() {
        super(null, null);
    }
}
