/*
 * Assigns the four invoice row TextViews from the inflated view onto an InvoiceVH and sets them
 * back to null on unbind.
 */
package com.valririo.app.report.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class InvoiceItem$InvoiceVH_ViewBinding implements Unbinder {
  private InvoiceItem.InvoiceVH target;

  public InvoiceItem$InvoiceVH_ViewBinding(InvoiceItem.InvoiceVH target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so a layout mismatch
    // shows up here rather than at a later setText.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.paymentDate = Utils.findRequiredViewAsType(source, R.id.paymentDate, "field 'paymentDate'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceItem.InvoiceVH target = this.target;
    // Clearing target before the fields means a second unbind call hits the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.paymentDate = null;
    target.date = null;
    target.statusText = null;
  }
}
