/*
 * Butter Knife binding for MissingCashbackItem's view holder: the constructor finds each view in
 * the row by id and stores it in the matching holder field, and unbind() releases them.
 * Utils.findRequiredViewAsType throws an exception naming the field when an id is absent or the
 * view has another type, so the row layout must contain all fourteen views with the types shown.
 */
package com.valririo.app.support.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class MissingCashbackItem$MissingCashbackVH_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind to mark the binding as released.
   */
  private MissingCashbackItem.MissingCashbackVH target;

  public MissingCashbackItem$MissingCashbackVH_ViewBinding(MissingCashbackItem.MissingCashbackVH target,
      View source) {
    this.target = target;

    target.orderDateText = Utils.findRequiredViewAsType(source, R.id.orderDateTextView, "field 'orderDateText'", TextView.class);
    // mArrowImageView is bound to the view with id selectText, which must be an ImageView.
    target.mArrowImageView = Utils.findRequiredViewAsType(source, R.id.selectText, "field 'mArrowImageView'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    target.llOrderShipment = Utils.findRequiredViewAsType(source, R.id.llOrderShipment, "field 'llOrderShipment'", LinearLayout.class);
    target.rgOrderShipped = Utils.findRequiredViewAsType(source, R.id.rgOrderShipped, "field 'rgOrderShipped'", RadioGroup.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", RadioButton.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.trShippingDate = Utils.findRequiredViewAsType(source, R.id.trShippingDate, "field 'trShippingDate'", TableRow.class);
    target.tvShippingDate = Utils.findRequiredViewAsType(source, R.id.tvShippingDate, "field 'tvShippingDate'", TextView.class);
    target.llShipmentInfo = Utils.findRequiredViewAsType(source, R.id.llShipmentInfo, "field 'llShipmentInfo'", LinearLayout.class);
    target.tvShipmentInfo = Utils.findRequiredViewAsType(source, R.id.tvShipmentInfo, "field 'tvShipmentInfo'", TextView.class);
    target.btnContinueShopping = Utils.findRequiredViewAsType(source, R.id.btnContinueShopping, "field 'btnContinueShopping'", Button.class);
    target.trOrderDate = Utils.findRequiredViewAsType(source, R.id.trOrderDate, "field 'trOrderDate'", TableRow.class);
  }

  @Override
  public void unbind() {
    MissingCashbackItem.MissingCashbackVH target = this.target;
    // Clearing target before the fields makes a second unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views, so the holder must not
    // touch them after unbind.
    target.orderDateText = null;
    target.mArrowImageView = null;
    target.mainLayout = null;
    target.llOrderShipment = null;
    target.rgOrderShipped = null;
    target.rbYes = null;
    target.rbNo = null;
    target.llDate = null;
    target.trShippingDate = null;
    target.tvShippingDate = null;
    target.llShipmentInfo = null;
    target.tvShipmentInfo = null;
    target.btnContinueShopping = null;
    target.trOrderDate = null;
  }
}
