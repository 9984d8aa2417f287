/*
 * Connects BankDetailsFragment's annotated fields to views in the inflated layout and routes
 * clicks on the remove and add buttons to the fragment's handlers. The constructor fills each
 * field from the source view, throwing when a required id is absent or has the wrong type, and
 * keeps both clicked views so unbind can detach their listeners. unbind reverses this exactly
 * once.
 */
package com.valririo.app.profile.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class BankDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private BankDetailsFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View removeBankView;

  /**
   * The add button has no fragment field; this reference exists only for listener removal.
   */
  private View addBankButtonView;

  public BankDetailsFragment_ViewBinding(final BankDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.addBankDetails = Utils.findRequiredView(source, R.id.addBankDetails, "field 'addBankDetails'");
    target.bankExpandLayout = Utils.findRequiredView(source, R.id.bankExpandLayout, "field 'bankExpandLayout'");
    target.bankStatusTextView = Utils.findRequiredViewAsType(source, R.id.bankStatus, "field 'bankStatusTextView'", AppCompatTextView.class);
    target.bankNameTextView = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankNameTextView'", AppCompatTextView.class);
    target.accountNumberTextView = Utils.findRequiredViewAsType(source, R.id.accountNumber, "field 'accountNumberTextView'", AppCompatTextView.class);
    target.accountNameTextView = Utils.findRequiredViewAsType(source, R.id.accountName, "field 'accountNameTextView'", AppCompatTextView.class);
    target.ifscCodeTextView = Utils.findRequiredViewAsType(source, R.id.ifscCode, "field 'ifscCodeTextView'", AppCompatTextView.class);
    target.bankAddressTextView = Utils.findRequiredViewAsType(source, R.id.bankAddress, "field 'bankAddressTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.removeBank, "field 'removeButton' and method 'onRemoveBankClick'");
    target.removeButton = Utils.castView(view, R.id.removeBank, "field 'removeButton'", AppCompatImageView.class);
    removeBankView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap starts one removal
    // check rather than two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveBankClick();
      }
    });
    // addBankButton is bound only for its click, separate from the addBankDetails container whose
    // visibility the fragment toggles.
    view = Utils.findRequiredView(source, R.id.addBankButton, "method 'onAddBankClick'");
    addBankButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddBankClick();
      }
    });
  }

  @Override
  public void unbind() {
    BankDetailsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addBankDetails = null;
    target.bankExpandLayout = null;
    target.bankStatusTextView = null;
    target.bankNameTextView = null;
    target.accountNumberTextView = null;
    target.accountNameTextView = null;
    target.ifscCodeTextView = null;
    target.bankAddressTextView = null;
    target.removeButton = null;

    removeBankView.setOnClickListener(null);
    removeBankView = null;
    addBankButtonView.setOnClickListener(null);
    addBankButtonView = null;
  }
}
