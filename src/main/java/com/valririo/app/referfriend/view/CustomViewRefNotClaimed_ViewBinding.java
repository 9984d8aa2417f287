/*
 * Looks up tvReferralAmount in the source for a CustomViewRefNotClaimed, leaving the field null if
 * the view is absent, and clears the field again on unbind.
 */
package com.valririo.app.referfriend.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class CustomViewRefNotClaimed_ViewBinding implements Unbinder {
  private CustomViewRefNotClaimed target;

  public CustomViewRefNotClaimed_ViewBinding(CustomViewRefNotClaimed target, View source) {
    this.target = target;

    target.tvReferralAmount = Utils.findOptionalViewAsType(source, R.id.tvReferralAmount, "field 'tvReferralAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomViewRefNotClaimed target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any later unbind throw IllegalStateException.
    this.target = null;

    target.tvReferralAmount = null;
  }
}
