/*
 * Binds OrderCancellationActivity's view fields to the views with matching ids in source and
 * routes taps on the cancel-order button to onCancelButtonClick. unbind reverses all of it. The
 * constructor needs every listed id to be present in source, because each findRequired call fails
 * when its view is missing.
 */
package com.valririo.app.myvoucher.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDActivity_ViewBinding;
import com.valririo.app.customview.image.DDImageView;

public class OrderCancellationActivity_ViewBinding extends DDActivity_ViewBinding {
  private OrderCancellationActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View cancelButton;

  public OrderCancellationActivity_ViewBinding(final OrderCancellationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.spinnerCancelReasons = Utils.findRequiredViewAsType(source, R.id.spinnerCancelReasons, "field 'spinnerCancelReasons'", AppCompatSpinner.class);
    target.imageViewProduct = Utils.findRequiredViewAsType(source, R.id.imageViewProduct, "field 'imageViewProduct'", DDImageView.class);
    target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textViewProductName, "field 'textViewProductName'", AppCompatTextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", AppCompatTextView.class);
    target.textViewCashback = Utils.findRequiredViewAsType(source, R.id.textViewCashback, "field 'textViewCashback'", AppCompatTextView.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.viewShare = Utils.findRequiredView(source, R.id.viewShare, "field 'viewShare'");
    view = Utils.findRequiredView(source, R.id.buttonCancelOrder, "method 'onCancelButtonClick'");
    cancelButton = view;
    // The debouncing listener ignores a rapid second tap, so a double tap runs onCancelButtonClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderCancellationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCancelReasons = null;
    target.imageViewProduct = null;
    target.textViewProductName = null;
    target.textViewPrice = null;
    target.textViewCashback = null;
    target.bottomLayout = null;
    target.viewShare = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    cancelButton.setOnClickListener(null);
    cancelButton = null;

    // The superclass clears its own bindings last, after this class's fields.
    super.unbind();
  }
}
