/*
 * Renders one step of a delivery timeline as a recycler row: an icon, a label and an optional
 * date, coloured by the step's status flag. The adapter inflates item_delivery_tracking through
 * getLayoutRes and builds a DeliveryTrackingVH in createViewHolder. bindViewHolder then copies
 * fields from the held Tracking into those views.
 */
package com.valririo.app.myvoucher.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.networkapi.model.Tracking;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class DeliveryTrackingItem extends BaseRecyclerItem<DeliveryTrackingItem.DeliveryTrackingVH> {
  private final Tracking tracking;

  public DeliveryTrackingItem(Context context, Tracking tracking) {
    super(context);
    this.tracking = tracking;
  }

  @Override
  public boolean equals(Object o) {
    return false;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_delivery_tracking;
  }

  @Override
  public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DeliveryTrackingVH holder, int position, List<Object> payloads) {
    holder.imageViewTracking.loadImage(tracking.imageUrl);
    // SRC_IN tints only the loaded image's shape: primary when status is true, secondary_text when
    // it is false.
    holder.imageViewTracking.setColorFilter(ContextCompat.getColor(context, tracking.status ? R.color.primary : R.color.secondary_text), PorterDuff.Mode.SRC_IN);
    holder.textViewTrackingStatus.setText(tracking.label);
    // Same colour mapping as the icon, written with the condition inverted.
    holder.textViewTrackingStatus.setTextColor(ContextCompat.getColor(context, !tracking.status ? R.color.secondary_text : R.color.primary));
    // Holders are reused, so the visible branch must set VISIBLE again; an empty createdAt gives
    // GONE, which removes the date's space.
    if (StringUtils.hasValue(tracking.createdAt)) {
      holder.textViewTrackingDate.setVisibility(View.VISIBLE);
      holder.textViewTrackingDate.setText(tracking.createdAt);
    } else {
      holder.textViewTrackingDate.setVisibility(View.GONE);
    }
  }

  @Override
  public DeliveryTrackingVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
    return new DeliveryTrackingVH(view, adapter);
  }

  class DeliveryTrackingVH extends BaseViewHolder {
    @BindView(R.id.textViewTrackingStatus)
    AppCompatTextView textViewTrackingStatus;
    @BindView(R.id.textViewTrackingDate)
    AppCompatTextView textViewTrackingDate;
    @BindView(R.id.imageViewTracking)
    DDImageView imageViewTracking;

    DeliveryTrackingVH(View view, FlexibleAdapter adapter) {
      super(view, adapter);
    }
  }
}
