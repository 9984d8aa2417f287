/*
 * Connects a DeliveryTrackingDividerVH to its view: the constructor finds the divider in source by
 * id and stores it on the holder, and unbind clears it again. unbind sets target to null before
 * clearing, so a second call throws IllegalStateException.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.DividerView;

public class DeliveryTrackingDividerItem$DeliveryTrackingDividerVH_ViewBinding implements Unbinder {
  private DeliveryTrackingDividerItem.DeliveryTrackingDividerVH target;

  public DeliveryTrackingDividerItem$DeliveryTrackingDividerVH_ViewBinding(
      DeliveryTrackingDividerItem.DeliveryTrackingDividerVH target, View source) {
    this.target = target;

    target.dividerTracking = Utils.findRequiredViewAsType(source, R.id.dividerTracking, "field 'dividerTracking'", DividerView.class);
  }

  @Override
  public void unbind() {
    DeliveryTrackingDividerItem.DeliveryTrackingDividerVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerTracking = null;
  }
}
