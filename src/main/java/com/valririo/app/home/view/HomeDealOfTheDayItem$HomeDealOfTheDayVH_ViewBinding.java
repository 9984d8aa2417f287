/*
 * Connects a deal-of-the-day view holder to its layout. The constructor looks up the four
 * countdown text views and the product image by id and stores them in the holder's fields. It also
 * sends debounced taps on the image to the holder's onItemClick. unbind reverses this by nulling
 * the fields and removing the click listener, and it can succeed once per binding.
 */
package com.valririo.app.home.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class HomeDealOfTheDayItem$HomeDealOfTheDayVH_ViewBinding implements Unbinder {
  private HomeDealOfTheDayItem.HomeDealOfTheDayVH target;

  /**
   * Kept so unbind can remove the click listener from the same view the constructor set it on.
   */
  private View viewImageViewProduct;

  public HomeDealOfTheDayItem$HomeDealOfTheDayVH_ViewBinding(final HomeDealOfTheDayItem.HomeDealOfTheDayVH target,
      View source) {
    this.target = target;

    View view;
    target.textViewDays = Utils.findRequiredViewAsType(source, R.id.textViewDays, "field 'textViewDays'", AppCompatTextView.class);
    target.textViewHours = Utils.findRequiredViewAsType(source, R.id.textViewHours, "field 'textViewHours'", AppCompatTextView.class);
    target.textViewMinutes = Utils.findRequiredViewAsType(source, R.id.textViewMinutes, "field 'textViewMinutes'", AppCompatTextView.class);
    target.textViewSeconds = Utils.findRequiredViewAsType(source, R.id.textViewSeconds, "field 'textViewSeconds'", AppCompatTextView.class);
    // The image view is both a field and the click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.imageViewProduct, "field 'imageViewProduct' and method 'onItemClick'");
    target.imageViewProduct = Utils.castView(view, R.id.imageViewProduct, "field 'imageViewProduct'", DDImageView.class);
    viewImageViewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeDealOfTheDayItem.HomeDealOfTheDayVH target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDays = null;
    target.textViewHours = null;
    target.textViewMinutes = null;
    target.textViewSeconds = null;
    target.imageViewProduct = null;

    viewImageViewProduct.setOnClickListener(null);
    viewImageViewProduct = null;
  }
}
