/*
 * Connects a PriceCompareItem.PriceCompareVH to its layout. The store image, price text and rating
 * bar are looked up and stored in the holder, and the row view gets a debouncing listener that
 * calls onItemClick. unbind runs once, nulling those fields and removing the listener.
 */
package com.valririo.app.dotd.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class PriceCompareItem$PriceCompareVH_ViewBinding implements Unbinder {
  private PriceCompareItem.PriceCompareVH target;

  /**
   * Kept only so unbind can remove the click listener, since the holder has no field for this
   * view.
   */
  private View itemView;

  public PriceCompareItem$PriceCompareVH_ViewBinding(
      final PriceCompareItem.PriceCompareVH target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another class. DDImageView
    // is needed for the loadImage call in bindViewHolder.
    target.imageViewStore = Utils.findRequiredViewAsType(source, R.id.imageViewStore, "field 'imageViewStore'", DDImageView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", AppCompatTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.itemView, "method 'onItemClick'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PriceCompareItem.PriceCompareVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewStore = null;
    target.textViewPrice = null;
    target.ratingBar = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
