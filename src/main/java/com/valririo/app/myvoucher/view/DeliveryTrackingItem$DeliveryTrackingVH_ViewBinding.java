/*
 * Attaches the three views of a DeliveryTrackingVH: the constructor finds the status text, the
 * date text and the tracking image in source by id, checks each one's type, and assigns them to
 * the holder. unbind sets target to null first, so a second call throws IllegalStateException, and
 * then nulls all three fields so the holder keeps no views.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class DeliveryTrackingItem$DeliveryTrackingVH_ViewBinding implements Unbinder {
  private DeliveryTrackingItem.DeliveryTrackingVH target;

  public DeliveryTrackingItem$DeliveryTrackingVH_ViewBinding(DeliveryTrackingItem.DeliveryTrackingVH target,
      View source) {
    this.target = target;

    target.textViewTrackingStatus = Utils.findRequiredViewAsType(source, R.id.textViewTrackingStatus, "field 'textViewTrackingStatus'", AppCompatTextView.class);
    target.textViewTrackingDate = Utils.findRequiredViewAsType(source, R.id.textViewTrackingDate, "field 'textViewTrackingDate'", AppCompatTextView.class);
    target.imageViewTracking = Utils.findRequiredViewAsType(source, R.id.imageViewTracking, "field 'imageViewTracking'", DDImageView.class);
  }

  @Override
  public void unbind() {
    DeliveryTrackingItem.DeliveryTrackingVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTrackingStatus = null;
    target.textViewTrackingDate = null;
    target.imageViewTracking = null;
  }
}
