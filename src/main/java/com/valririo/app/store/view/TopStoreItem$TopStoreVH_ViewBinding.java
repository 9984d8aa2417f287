/*
 * ButterKnife binding that fills a TopStoreVH's image, payout, offer-count and name fields from
 * the inflated strip item and clears them on unbind. It keeps the target so unbind can null the
 * same four fields, and allows unbind only once.
 */
package com.valririo.app.store.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class TopStoreItem$TopStoreVH_ViewBinding implements Unbinder {
    private TopStoreItem.TopStoreVH target;

    /**
     * Each lookup fails with the quoted field name if its id is absent from source or the view is
     * not of the requested type.
     */
    public TopStoreItem$TopStoreVH_ViewBinding(TopStoreItem.TopStoreVH target, View source) {
        this.target = target;
        target.storeImageView = Utils.findRequiredViewAsType(source, R.id.storeImg, "field 'storeImageView'", ImageView.class);
        target.cashBackTxt = Utils.findRequiredViewAsType(source, R.id.cashbackText, "field 'cashBackTxt'", TextView.class);
        target.offerCount = Utils.findRequiredViewAsType(source, R.id.offer_count, "field 'offerCount'", TextView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target first makes a second unbind throw instead of clearing the holder
        // again.
        TopStoreItem.TopStoreVH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storeImageView = null;
        target.cashBackTxt = null;
        target.offerCount = null;
        target.storeName = null;
    }
}
