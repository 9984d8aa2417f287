/*
 * Connects the transaction spinner view to the fragment's mSpinner field and clears it again on
 * unbind, on top of the bindings made by the list fragment base.
 */
package com.valririo.app.report.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.internal.Utils;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment_ViewBinding;

public class TransactionsFragment_ViewBinding extends FlexibleListFragment_ViewBinding {
  private TransactionsFragment target;

  public TransactionsFragment_ViewBinding(TransactionsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout has no transactionTypeSpinner view or that view is not an
    // AppCompatSpinner.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.transactionTypeSpinner, "field 'mSpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    TransactionsFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;

    super.unbind();
  }
}
