/*
 * Concrete payment summary binding that inflates four included layouts and tracks each as a child
 * binding. The static tables tell the library which container holds which include and which slots
 * carry ids, and the constructor wires the resulting slots into the superclass. Each child is
 * registered with setContainedBinding so its lifecycle follows this one, and a change reported by
 * a child sets that child's own dirty bit through onFieldChange. executeBindings,
 * hasPendingBindings and invalidateAll each act on this binding's flags and then repeat the call
 * on all four children.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class PaymentSummaryBindingImpl extends PaymentSummaryBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final NestedScrollView scrollView;
  private final LinearLayout containerLayout;
  /**
   * Bit layout: 1 other payment modes, 2 offers and payment, 4 gift card, 8 amount summary, 16
   * full invalidation; -1 is replaced by 16 when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1;

  static {
    // Eleven slots in total: 0 the scroll view root, 1 and 2 the containers, 3 to 6 the included
    // bindings and 7 to 10 the views with ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // Slot 1 is the container holding the amount summary include, which lands in slot 3.
    sIncludes.setIncludes(1, new String[]{"layout_order_amount_summery"}, new int[]{3}, new int[]{R.layout.layout_order_amount_summery});
    // Slot 2 holds three includes in order, offers to slot 4, gift card to slot 5 and other
    // payment modes to slot 6; the constructor below depends on these numbers.
    sIncludes.setIncludes(2, new String[]{"layout_offers_and_payment_modes", "layout_valririo_gift_card", "layout_other_payment_modes"}, new int[]{4, 5, 6}, new int[]{R.layout.layout_offers_and_payment_modes, R.layout.layout_valririo_gift_card, R.layout.layout_other_payment_modes});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTimer, 7);
    sViewsWithIds.put(R.id.llbottomInfo, 8);
    sViewsWithIds.put(R.id.tvContactUs, 9);
    sViewsWithIds.put(R.id.btnBottomInfo, 10);
  }

  public PaymentSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The slot count of 11 must match the highest index used in the tables plus one, or later
    // casts index past the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PaymentSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 4 reserves the ids 0 to 3 that onFieldChange switches on; slot 2
    // becomes llDynamicLayout and slot 10 the bottom info button.
    super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.valririo.app.databinding.AmountDetailsBinding) bindings[3]
            , (com.valririo.app.databinding.PaymentOptionsBinding) bindings[4]
            , (com.valririo.app.databinding.PaymentSubTypeBinding) bindings[6]
            , (com.valririo.app.databinding.GiftCardPaymentBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
    );
    // Links each child binding to this one so the library can drive the children together with
    // their parent.
    this.setContainedBinding(layoutAmountSummery);
    this.setContainedBinding(layoutOfferAndPayment);
    this.setContainedBinding(layoutOtherPaymentModes);
    this.setContainedBinding(layoutValririoGiftCard);
    this.llDynamicLayout.setTag(null);
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    // Slot 1, the container of the amount include, is kept privately because the superclass
    // exposes no field for it.
    this.containerLayout = (LinearLayout) bindings[1];
    this.containerLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  private boolean onChangeAmountSummaryLayout(AmountDetailsBinding AmountSummaryLayout, int fieldId) {
    // Only a change reported with field id 0 marks the section dirty; any other id returns false
    // and leaves the flags unchanged.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      // Sets bit 8; an amount change therefore never clears bits already set by the other
      // sections.
      dirtyFlags |= 8L;
    }
    return true;
  }

  private boolean onChangeOfferAndPaymentLayout(PaymentOptionsBinding OfferAndPaymentLayout, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    return true;
  }

  private boolean onChangeOtherPaymentModesLayout(PaymentSubTypeBinding OtherPaymentModesLayout, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    return true;
  }

  private boolean onChangeGiftCardLayout(GiftCardPaymentBinding giftCardLayout, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 4L;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids map as 0 other payment modes, 1 offers and payment, 2 gift card, 3 amount summary;
    // for example a change on local id 2 with field id 0 sets bit 4 and returns true, and an
    // unknown id returns false.
    switch (localFieldId) {
      case 0:
        return onChangeOtherPaymentModesLayout((com.valririo.app.databinding.PaymentSubTypeBinding) object, fieldId);
      case 1:
        return onChangeOfferAndPaymentLayout((com.valririo.app.databinding.PaymentOptionsBinding) object, fieldId);
      case 2:
        return onChangeGiftCardLayout((com.valririo.app.databinding.GiftCardPaymentBinding) object, fieldId);
      case 3:
        return onChangeAmountSummaryLayout((com.valririo.app.databinding.AmountDetailsBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared under the lock before the children run, so a change reported during the
    // children's pass sets fresh bits that the next pass picks up.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Runs each child's pending bindings in the order amount, offers, gift card, other payment
    // modes.
    ViewDataBinding.executeBindingsOn(layoutAmountSummery);
    ViewDataBinding.executeBindingsOn(layoutOfferAndPayment);
    ViewDataBinding.executeBindingsOn(layoutValririoGiftCard);
    ViewDataBinding.executeBindingsOn(layoutOtherPaymentModes);
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if this binding has any dirty bit or if any child still has its own
    // pending bindings, checked in the same order as executeBindings.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (layoutAmountSummery.hasPendingBindings()) {
      return true;
    }
    if (layoutOfferAndPayment.hasPendingBindings()) {
      return true;
    }
    if (layoutValririoGiftCard.hasPendingBindings()) {
      return true;
    }
    if (layoutOtherPaymentModes.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with bit 16 instead of OR-ing it in, then invalidates each child before
      // requesting one rebind of this binding.
      dirtyFlags = 16L;
    }
    layoutAmountSummery.invalidateAll();
    layoutOfferAndPayment.invalidateAll();
    layoutValririoGiftCard.invalidateAll();
    layoutOtherPaymentModes.invalidateAll();
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
