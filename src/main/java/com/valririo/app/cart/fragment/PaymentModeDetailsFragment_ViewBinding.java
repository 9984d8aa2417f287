/*
 * Connects the annotated fields of PaymentModeDetailsFragment to views in an inflated layout and
 * later releases them. The constructor looks up every id inside source and stores the found view
 * in the matching field of target; unbind sets all those fields back to null and drops the
 * reference to target. The fragment's views are usable only between these two calls, and unbind
 * may run once, since a second call throws.
 */
package com.valririo.app.cart.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valririo.app.R;

public class PaymentModeDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; it is null afterwards, which is how a
   * repeated unbind is detected.
   */
  private PaymentModeDetailsFragment target;

  /**
   * source is the root searched for each id, and target is the fragment whose fields receive the
   * views.
   */
  public PaymentModeDetailsFragment_ViewBinding(PaymentModeDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view is not of the given class, so a layout lacking any of these views fails
    // here rather than at first use.
    target.mLineItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.lineItemRecyclerView, "field 'mLineItemRecyclerView'", RecyclerView.class);
    target.mTotalAmountTextView = Utils.findRequiredViewAsType(source, R.id.totalAmountTextView, "field 'mTotalAmountTextView'", AppCompatTextView.class);
    target.mHandlingFeesTextView = Utils.findRequiredViewAsType(source, R.id.handlingFeesTextView, "field 'mHandlingFeesTextView'", AppCompatTextView.class);
    target.mTotalCashBackTextView = Utils.findRequiredViewAsType(source, R.id.totalCashBackTextView, "field 'mTotalCashBackTextView'", AppCompatTextView.class);
    // Wrapper rows are fetched with findRequiredView, which checks presence but not type; the
    // fragment only toggles their visibility.
    target.appliedEarningsWrapper = Utils.findRequiredView(source, R.id.appliedEarningsWrapper, "field 'appliedEarningsWrapper'");
    target.mAppliedEarningsTextView = Utils.findRequiredViewAsType(source, R.id.appliedEarningsTextView, "field 'mAppliedEarningsTextView'", AppCompatTextView.class);
    target.appliedGiftCardsWrapper = Utils.findRequiredView(source, R.id.appliedGiftCardsWrapper, "field 'appliedGiftCardsWrapper'");
    target.mAppliedGiftCardTextView = Utils.findRequiredViewAsType(source, R.id.appliedGiftCardTextView, "field 'mAppliedGiftCardTextView'", AppCompatTextView.class);
    target.gcChargesWrapper = Utils.findRequiredView(source, R.id.gcChargesWrapper, "field 'gcChargesWrapper'");
    target.gcChargesTextView = Utils.findRequiredViewAsType(source, R.id.gcChargesTextView, "field 'gcChargesTextView'", AppCompatTextView.class);
    target.walletChargesWrapper = Utils.findRequiredView(source, R.id.walletChargesWrapper, "field 'walletChargesWrapper'");
    target.walletChargesTextView = Utils.findRequiredViewAsType(source, R.id.walletChargesTextView, "field 'walletChargesTextView'", AppCompatTextView.class);
    target.gatewayChargesWrapper = Utils.findRequiredView(source, R.id.gatewayChargesWrapper, "field 'gatewayChargesWrapper'");
    target.gatewayChargesTextView = Utils.findRequiredViewAsType(source, R.id.gatewayChargesTextView, "field 'gatewayChargesTextView'", AppCompatTextView.class);
    target.gcCashbackWrapper = Utils.findRequiredView(source, R.id.gcCashbackWrapper, "field 'gcCashbackWrapper'");
    target.gcCashbackTextView = Utils.findRequiredViewAsType(source, R.id.gcCashbackTextView, "field 'gcCashbackTextView'", AppCompatTextView.class);
    target.walletCashbackWrapper = Utils.findRequiredView(source, R.id.walletCashbackWrapper, "field 'walletCashbackWrapper'");
    target.walletCashbackTextView = Utils.findRequiredViewAsType(source, R.id.walletCashbackTextView, "field 'walletCashbackTextView'", AppCompatTextView.class);
    target.gatewayCashbackWrapper = Utils.findRequiredView(source, R.id.gatewayCashbackWrapper, "field 'gatewayCashbackWrapper'");
    target.gatewayCashbackTextView = Utils.findRequiredViewAsType(source, R.id.gatewayCashbackTextView, "field 'gatewayCashbackTextView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PaymentModeDetailsFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the view hierarchy is no longer referenced by the fragment; any
    // later use of these fields in the fragment sees null.
    target.mLineItemRecyclerView = null;
    target.mTotalAmountTextView = null;
    target.mHandlingFeesTextView = null;
    target.mTotalCashBackTextView = null;
    target.appliedEarningsWrapper = null;
    target.mAppliedEarningsTextView = null;
    target.appliedGiftCardsWrapper = null;
    target.mAppliedGiftCardTextView = null;
    target.gcChargesWrapper = null;
    target.gcChargesTextView = null;
    target.walletChargesWrapper = null;
    target.walletChargesTextView = null;
    target.gatewayChargesWrapper = null;
    target.gatewayChargesTextView = null;
    target.gcCashbackWrapper = null;
    target.gcCashbackTextView = null;
    target.walletCashbackWrapper = null;
    target.walletCashbackTextView = null;
    target.gatewayCashbackWrapper = null;
    target.gatewayCashbackTextView = null;
  }
}
