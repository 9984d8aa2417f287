/*
 * Butter Knife binding for RejectedCashbackItem's holder: finds the five text views by id and
 * wires selectTextView to the holder's onItemClick through a DebouncingOnClickListener, which
 * drops rapid repeat taps. unbind() releases the fields and removes that listener.
 */
package com.valririo.app.support.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class RejectedCashbackItem$RejectedCashbackVH_ViewBinding implements Unbinder {
  private RejectedCashbackItem.RejectedCashbackVH target;

  /**
   * Kept so unbind() can remove the click listener from the same view.
   */
  private View selectView;

  public RejectedCashbackItem$RejectedCashbackVH_ViewBinding(
      final RejectedCashbackItem.RejectedCashbackVH target, View source) {
    this.target = target;

    target.storeNameTxt = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeNameTxt'", TextView.class);
    target.transactionIdTxt = Utils.findRequiredViewAsType(source, R.id.transactionID, "field 'transactionIdTxt'", TextView.class);
    target.amountTxt = Utils.findRequiredViewAsType(source, R.id.amountText, "field 'amountTxt'", TextView.class);
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'dateTxt'", TextView.class);
    target.earningTxt = Utils.findRequiredViewAsType(source, R.id.earningText, "field 'earningTxt'", TextView.class);
    View view;
    // findRequiredView throws if the layout has no selectTextView; the description names the
    // method it feeds.
    view = Utils.findRequiredView(source, R.id.selectTextView, "method 'onItemClick'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RejectedCashbackItem.RejectedCashbackVH target = this.target;
    // target is cleared first, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeNameTxt = null;
    target.transactionIdTxt = null;
    target.amountTxt = null;
    target.dateTxt = null;
    target.earningTxt = null;

    selectView.setOnClickListener(null);
    selectView = null;
  }
}
