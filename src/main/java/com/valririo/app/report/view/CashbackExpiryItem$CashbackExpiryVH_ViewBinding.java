/*
 * Looks up the expiry-date and cashback TextViews in an inflated row view, stores them on a
 * CashbackExpiryVH, and clears them again on unbind.
 */
package com.valririo.app.report.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class CashbackExpiryItem$CashbackExpiryVH_ViewBinding implements Unbinder {
  private CashbackExpiryItem.CashbackExpiryVH target;

  public CashbackExpiryItem$CashbackExpiryVH_ViewBinding(CashbackExpiryItem.CashbackExpiryVH target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, makes the lookup throw, so the layout must
    // contain both ids.
    target.expiryDateTextView = Utils.findRequiredViewAsType(source, R.id.expiryDateTextView, "field 'expiryDateTextView'", TextView.class);
    target.cashbackTextView = Utils.findRequiredViewAsType(source, R.id.cashbackTextView, "field 'cashbackTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CashbackExpiryItem.CashbackExpiryVH target = this.target;
    // Clearing target first means a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expiryDateTextView = null;
    target.cashbackTextView = null;
  }
}
