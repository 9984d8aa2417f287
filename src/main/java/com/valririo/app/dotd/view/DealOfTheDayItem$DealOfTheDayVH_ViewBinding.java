/*
 * Fills the eight view fields of a DealOfTheDayItem.DealOfTheDayVH from source and clears them on
 * unbind. It registers no click listeners, so taps on this row are not routed to the holder.
 */
package com.valririo.app.dotd.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.SquareImageView;

public class DealOfTheDayItem$DealOfTheDayVH_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, after which further unbind calls throw.
   */
  private DealOfTheDayItem.DealOfTheDayVH target;

  public DealOfTheDayItem$DealOfTheDayVH_ViewBinding(DealOfTheDayItem.DealOfTheDayVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class.
    // imageViewProduct must be a SquareImageView because bindViewHolder calls its loadImage.
    target.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.imageViewProduct, "field 'imageViewProduct'", SquareImageView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textViewProductName, "field 'textViewProductName'", AppCompatTextView.class);
    target.textViewDealPrice = Utils.findRequiredViewAsType(source, R.id.textViewDealPrice, "field 'textViewDealPrice'", AppCompatTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", AppCompatTextView.class);
    target.textViewOffPercent = Utils.findRequiredViewAsType(source, R.id.textViewOffPercent, "field 'textViewOffPercent'", AppCompatTextView.class);
    target.textViewTimer = Utils.findRequiredViewAsType(source, R.id.textViewTimer, "field 'textViewTimer'", AppCompatTextView.class);
    target.textViewZOTD = Utils.findRequiredViewAsType(source, R.id.textViewZOTD, "field 'textViewZOTD'", AppCompatTextView.class);
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DealOfTheDayItem.DealOfTheDayVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled. The holder's countDownTimer and attachListener are left as
    // they are by unbind.
    target.imageViewProduct = null;
    target.textViewProductName = null;
    target.textViewDealPrice = null;
    target.textViewPrice = null;
    target.textViewOffPercent = null;
    target.textViewTimer = null;
    target.textViewZOTD = null;
    target.textViewCashback = null;
  }
}
