/*
 * Connects each view field of OrderDetailItem.OrderDetailVH to the view with the matching ID under
 * the row's root view, and later clears those fields again. The constructor does every lookup at
 * once through ButterKnife's Utils. Those helpers throw if a required ID is missing from the
 * layout or its view is of the wrong class, so the layout must contain every ID listed here.
 * unbind undoes the constructor field by field and works only once. The stored target reference is
 * the one piece of state that tells a live binding from a cleared one.
 */
package com.valririo.app.myvoucher.view;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

/**
 * Implements Unbinder so the owner can release all of the holder's views through a single call.
 */
public class OrderDetailItem$OrderDetailVH_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and later calls use that null to
   * detect a repeat.
   */
  private OrderDetailItem.OrderDetailVH target;

  /**
   * Lookups run in order. A failing lookup throws at once, so fields set before it stay assigned
   * and the fields after it are never set.
   */
  public OrderDetailItem$OrderDetailVH_ViewBinding(OrderDetailItem.OrderDetailVH target,
      View source) {
    this.target = target;
    // findRequiredViewAsType both finds the view and casts it to the given class. The quoted text
    // only names the field in the exception message.
    target.orderDateInputLayout = Utils.findRequiredViewAsType(source, R.id.orderDateInputLayout, "field 'orderDateInputLayout'", TextInputLayout.class);
    target.orderDateEditText = Utils.findRequiredViewAsType(source, R.id.orderDateEditText, "field 'orderDateEditText'", TextInputEditText.class);
    target.amountInputLayout = Utils.findRequiredViewAsType(source, R.id.amountInputLayout, "field 'amountInputLayout'", TextInputLayout.class);
    target.amountEditText = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'amountEditText'", TextInputEditText.class);
    target.detailsInputLayout = Utils.findRequiredViewAsType(source, R.id.detailsInputLayout, "field 'detailsInputLayout'", TextInputLayout.class);
    target.detailsEditText = Utils.findRequiredViewAsType(source, R.id.detailsEditText, "field 'detailsEditText'", TextInputEditText.class);
    target.addressInputLayout = Utils.findRequiredViewAsType(source, R.id.addressInputLayout, "field 'addressInputLayout'", TextInputLayout.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", TextInputEditText.class);
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.reasonText, "field 'reasonText'", AppCompatTextView.class);
    // findRequiredView returns a plain View with no cast, matching fields declared as View in the
    // holder.
    target.recipientView = Utils.findRequiredView(source, R.id.recipientView, "field 'recipientView'");
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", AppCompatTextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'emailTextView'", AppCompatTextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobileTextView, "field 'mobileTextView'", AppCompatTextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", AppCompatTextView.class);
    // This field is cast to TextView rather than AppCompatTextView, matching its declared type in
    // the holder.
    target.mTotalAmountText = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'mTotalAmountText'", TextView.class);
    // The field name and the ID differ: mValririoDebitLayout is bound to R.id.valririoEarningLayout,
    // and mValririoDebitAmountText further down to R.id.valririoEarningText.
    target.mValririoDebitLayout = Utils.findRequiredView(source, R.id.valririoEarningLayout, "field 'mValririoDebitLayout'");
    target.mPayuDebitLayout = Utils.findRequiredView(source, R.id.payuDebitLayout, "field 'mPayuDebitLayout'");
    target.mValririoGifCardLayout = Utils.findRequiredView(source, R.id.valririoGifCardLayout, "field 'mValririoGifCardLayout'");
    target.couponDiscountLayout = Utils.findRequiredView(source, R.id.couponDiscountLayout, "field 'couponDiscountLayout'");
    target.mValririoDebitAmountText = Utils.findRequiredViewAsType(source, R.id.valririoEarningText, "field 'mValririoDebitAmountText'", AppCompatTextView.class);
    target.tvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.tvCouponDiscount, "field 'tvCouponDiscount'", AppCompatTextView.class);
    target.mPayuDebitAmountText = Utils.findRequiredViewAsType(source, R.id.payuAmountText, "field 'mPayuDebitAmountText'", AppCompatTextView.class);
    target.mValririoGiftCardText = Utils.findRequiredViewAsType(source, R.id.valririoGiftCardText, "field 'mValririoGiftCardText'", AppCompatTextView.class);
    target.gcChargesWrapper = Utils.findRequiredView(source, R.id.gcChargesWrapper, "field 'gcChargesWrapper'");
    target.gcChargesTextView = Utils.findRequiredViewAsType(source, R.id.gcChargesTextView, "field 'gcChargesTextView'", AppCompatTextView.class);
    target.walletChargesWrapper = Utils.findRequiredView(source, R.id.walletChargesWrapper, "field 'walletChargesWrapper'");
    target.walletChargesTextView = Utils.findRequiredViewAsType(source, R.id.walletChargesTextView, "field 'walletChargesTextView'", AppCompatTextView.class);
    target.gatewayChargesWrapper = Utils.findRequiredView(source, R.id.gatewayChargesWrapper, "field 'gatewayChargesWrapper'");
    target.gatewayChargesTextView = Utils.findRequiredViewAsType(source, R.id.gatewayChargesTextView, "field 'gatewayChargesTextView'", AppCompatTextView.class);
    target.productDiscountWrapper = Utils.findRequiredView(source, R.id.productDiscountWrapper, "field 'productDiscountWrapper'");
    target.productDiscountTextView = Utils.findRequiredViewAsType(source, R.id.productDiscountTextView, "field 'productDiscountTextView'", AppCompatTextView.class);
    target.valririoCashback = Utils.findRequiredViewAsType(source, R.id.valririoCashback, "field 'valririoCashback'", AppCompatTextView.class);
    target.effectivePrice = Utils.findRequiredViewAsType(source, R.id.effectivePrice, "field 'effectivePrice'", AppCompatTextView.class);
    target.totalPaidWrapper = Utils.findRequiredView(source, R.id.totalPaidWrapper, "field 'totalPaidWrapper'");
    target.totalToPaidWrapper = Utils.findRequiredView(source, R.id.totalToPaidWrapper, "field 'totalToPaidWrapper'");
    target.totalToPaidAmount = Utils.findRequiredViewAsType(source, R.id.totalToPaidAmount, "field 'totalToPaidAmount'", AppCompatTextView.class);
    target.codChargesWrapper = Utils.findRequiredView(source, R.id.codChargesWrapper, "field 'codChargesWrapper'");
    target.codWrapper = Utils.findRequiredView(source, R.id.codWrapper, "field 'codWrapper'");
    target.codTextView = Utils.findRequiredViewAsType(source, R.id.codTextView, "field 'codTextView'", AppCompatTextView.class);
    target.codChargesTextView = Utils.findRequiredViewAsType(source, R.id.codChargesTextView, "field 'codChargesTextView'", AppCompatTextView.class);
    target.tvHandlingCharges = Utils.findRequiredViewAsType(source, R.id.tvHandlingCharges, "field 'tvHandlingCharges'", AppCompatTextView.class);
    // The view with this ID must be a TableRow, because the type check throws for any other class.
    target.layoutHandlingCharges = Utils.findRequiredViewAsType(source, R.id.layoutHandlingCharges, "field 'layoutHandlingCharges'", TableRow.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so the holder's fields can still be cleared after this.target is
    // reset.
    OrderDetailItem.OrderDetailVH target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference to the holder before the holder's fields are cleared.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. A field added to one
    // list must also be added to the other.
    target.orderDateInputLayout = null;
    target.orderDateEditText = null;
    target.amountInputLayout = null;
    target.amountEditText = null;
    target.detailsInputLayout = null;
    target.detailsEditText = null;
    target.addressInputLayout = null;
    target.addressEditText = null;
    target.reasonText = null;
    target.recipientView = null;
    target.nameTextView = null;
    target.emailTextView = null;
    target.mobileTextView = null;
    target.messageTextView = null;
    target.mTotalAmountText = null;
    target.mValririoDebitLayout = null;
    target.mPayuDebitLayout = null;
    target.mValririoGifCardLayout = null;
    target.couponDiscountLayout = null;
    target.mValririoDebitAmountText = null;
    target.tvCouponDiscount = null;
    target.mPayuDebitAmountText = null;
    target.mValririoGiftCardText = null;
    target.gcChargesWrapper = null;
    target.gcChargesTextView = null;
    target.walletChargesWrapper = null;
    target.walletChargesTextView = null;
    target.gatewayChargesWrapper = null;
    target.gatewayChargesTextView = null;
    target.productDiscountWrapper = null;
    target.productDiscountTextView = null;
    target.valririoCashback = null;
    target.effectivePrice = null;
    target.totalPaidWrapper = null;
    target.totalToPaidWrapper = null;
    target.totalToPaidAmount = null;
    target.codChargesWrapper = null;
    target.codWrapper = null;
    target.codTextView = null;
    target.codChargesTextView = null;
    target.tvHandlingCharges = null;
    target.layoutHandlingCharges = null;
  }
}
