/*
 * Supplies one recycler row for a step in delivery tracking: a dashed divider whose dash colour
 * follows the step's status. The adapter inflates item_delivery_tracking_divider via getLayoutRes,
 * wraps it with createViewHolder, and bindViewHolder colours the divider from the Tracking this
 * item holds.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.customview.DividerView;
import com.valririo.app.networkapi.model.Tracking;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class DeliveryTrackingDividerItem extends BaseRecyclerItem<DeliveryTrackingDividerItem.DeliveryTrackingDividerVH> {
    /**
     * Tracking step whose status picks the dash colour; set only by the constructor.
     */
    private final Tracking tracking;

    public DeliveryTrackingDividerItem(Context context, Tracking tracking) {
        super(context);
        this.tracking = tracking;
    }

    @Override
    public boolean equals(Object o) {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_delivery_tracking_divider;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DeliveryTrackingDividerVH holder, int position, List<Object> payloads) {
        // A true status draws the dashes in the primary colour and false draws them in
        // secondary_text, using the context passed to super.
        holder.dividerTracking.setDashColor(ContextCompat.getColor(context, tracking.status ? R.color.primary : R.color.secondary_text));
    }

    @Override
    public DeliveryTrackingDividerVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DeliveryTrackingDividerVH(view, adapter);
    }

    class DeliveryTrackingDividerVH extends BaseViewHolder {
        @BindView(R.id.dividerTracking)
        DividerView dividerTracking;

        DeliveryTrackingDividerVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }
    }
}
