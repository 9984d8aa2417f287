/*
 * View holder type for category payout rows, constructed with a null view and a null adapter.
 */
package com.valririo.app.store.view;

import com.valririo.app.util.recyclerview.BaseViewHolder;

class CategoryPayoutItem$CategoryPayoutVH extends BaseViewHolder {
    protected CategoryPayoutItem$CategoryPayoutVH() {
        super(null, null);
    }
}
