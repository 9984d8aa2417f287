/*
 * Assigns all eighteen views of a transaction history row onto a TransactionVH and clears every
 * one of them on unbind. Several targets are fetched as plain Views because the holder only
 * changes their visibility or background.
 */
package com.valririo.app.report.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class TransactionItem$TransactionVH_ViewBinding implements Unbinder {
  private TransactionItem.TransactionVH target;

  public TransactionItem$TransactionVH_ViewBinding(TransactionItem.TransactionVH target,
      View source) {
    this.target = target;

    // Plain findRequiredView does no cast, so a view of any type with the transactionInfo id
    // satisfies this field.
    target.infoLayout = Utils.findRequiredView(source, R.id.transactionInfo, "field 'infoLayout'");
    target.storeImageView = Utils.findRequiredViewAsType(source, R.id.storeImage, "field 'storeImageView'", ImageView.class);
    target.storeNameTextView = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeNameTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTextView'", TextView.class);
    target.earningTextView = Utils.findRequiredViewAsType(source, R.id.earning, "field 'earningTextView'", TextView.class);
    target.paymentModeTextView = Utils.findRequiredViewAsType(source, R.id.paymentMode, "field 'paymentModeTextView'", TextView.class);
    target.trackedDateTextView = Utils.findRequiredViewAsType(source, R.id.trackedDate, "field 'trackedDateTextView'", TextView.class);
    target.validateDateTextView = Utils.findRequiredViewAsType(source, R.id.validatedDate, "field 'validateDateTextView'", TextView.class);
    target.trackedStatusTextView = Utils.findRequiredViewAsType(source, R.id.tracked, "field 'trackedStatusTextView'", TextView.class);
    target.validateStatusTextView = Utils.findRequiredViewAsType(source, R.id.validate, "field 'validateStatusTextView'", TextView.class);
    // line11 is the connector whose background the item recolors to match the validation state.
    target.line11 = Utils.findRequiredView(source, R.id.line11, "field 'line11'");
    target.paymentModeRow = Utils.findRequiredViewAsType(source, R.id.paymentModeTableRow, "field 'paymentModeRow'", TableRow.class);
    // mExpireAtTextView holds the expiry date, and expiryTextTextView holds the label shown before
    // it.
    target.mExpireAtTextView = Utils.findRequiredViewAsType(source, R.id.expiredDateText, "field 'mExpireAtTextView'", TextView.class);
    target.mEarningMode = Utils.findRequiredViewAsType(source, R.id.earningModeText, "field 'mEarningMode'", TextView.class);
    // Several field names differ from their ids. paidModeTextView is bound to paymentModeTextView,
    // while the field paymentModeTextView is bound to paymentMode, and paymentModeRow to
    // paymentModeTableRow.
    target.paidModeTextView = Utils.findRequiredViewAsType(source, R.id.paymentModeTextView, "field 'paidModeTextView'", TextView.class);
    target.expiryTextTextView = Utils.findRequiredViewAsType(source, R.id.expiryText, "field 'expiryTextTextView'", TextView.class);
    target.expireLayout = Utils.findRequiredView(source, R.id.expireLayout, "field 'expireLayout'");
    // No listener is set on trInfo here; TransactionVH attaches its own click handler in its
    // constructor.
    target.trInfo = Utils.findRequiredView(source, R.id.trInfo, "field 'trInfo'");
  }

  @Override
  public void unbind() {
    TransactionItem.TransactionVH target = this.target;
    // Only field references are cleared, because this class registered no listeners that would
    // need detaching.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLayout = null;
    target.storeImageView = null;
    target.storeNameTextView = null;
    target.amountTextView = null;
    target.earningTextView = null;
    target.paymentModeTextView = null;
    target.trackedDateTextView = null;
    target.validateDateTextView = null;
    target.trackedStatusTextView = null;
    target.validateStatusTextView = null;
    target.line11 = null;
    target.paymentModeRow = null;
    target.mExpireAtTextView = null;
    target.mEarningMode = null;
    target.paidModeTextView = null;
    target.expiryTextTextView = null;
    target.expireLayout = null;
    target.trInfo = null;
  }
}
