/*
 * ButterKnife binding that fills a StoreVH's four view fields from the inflated row and later
 * clears them. The constructor keeps the target so unbind can null those same fields, and unbind
 * may run only once per binding.
 */
package com.valririo.app.store.view;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class StoreItem$StoreVH_ViewBinding implements Unbinder {
    private StoreItem.StoreVH target;

    /**
     * Each lookup fails, naming the quoted field, if its id is missing from source or the view is
     * not of the requested type, so the row layout must contain all four views.
     */
    public StoreItem$StoreVH_ViewBinding(StoreItem.StoreVH target, View source) {
        this.target = target;
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", AppCompatTextView.class);
        target.storeCashback = Utils.findRequiredViewAsType(source, R.id.store_cashback, "field 'storeCashback'", AppCompatTextView.class);
        target.offerCount = Utils.findRequiredViewAsType(source, R.id.offer_count, "field 'offerCount'", AppCompatTextView.class);
        target.storeImage = Utils.findRequiredViewAsType(source, R.id.storeImage, "field 'storeImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first means a second unbind hits the null check
        // and throws instead of touching the holder again.
        StoreItem.StoreVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storeName = null;
        target.storeCashback = null;
        target.offerCount = null;
        target.storeImage = null;
    }
}
