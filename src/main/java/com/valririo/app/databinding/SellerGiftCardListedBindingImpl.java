/*
 * Concrete binding for the seller gift-card listing layout. The public constructor has
 * ViewDataBinding map the view tree into a 39-slot array using an id-to-slot table, and the
 * private constructor casts each slot and passes it to the parent in field order. It then clears
 * the root RelativeLayout's tag, tags the root with this binding and marks everything dirty. With
 * no variables or observed fields, one flag tracks state: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SellerGiftCardListedBindingImpl extends SellerGiftCardListedBinding {
  /**
   * No included layouts, so nothing extra is mapped beyond the id table.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns each view id a slot from 1 to 38 in layout order; slot 0 stays reserved for the root
   * container. A view whose id is missing here is not captured, and its slot would stay null.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.valririo.app.R.id.nestedScrollView, 1);
    sViewsWithIds.put(com.valririo.app.R.id.imageView6, 2);
    sViewsWithIds.put(com.valririo.app.R.id.textView15, 3);
    sViewsWithIds.put(com.valririo.app.R.id.textView16, 4);
    sViewsWithIds.put(com.valririo.app.R.id.viewOne, 5);
    sViewsWithIds.put(com.valririo.app.R.id.sellGiftTextView, 6);
    sViewsWithIds.put(com.valririo.app.R.id.textView19, 7);
    sViewsWithIds.put(com.valririo.app.R.id.statusTextView, 8);
    sViewsWithIds.put(com.valririo.app.R.id.textView20, 9);
    sViewsWithIds.put(com.valririo.app.R.id.estimatedTextView, 10);
    sViewsWithIds.put(com.valririo.app.R.id.estimatedMsgTextView, 11);
    sViewsWithIds.put(com.valririo.app.R.id.textView23, 12);
    sViewsWithIds.put(com.valririo.app.R.id.emailTextView, 13);
    sViewsWithIds.put(com.valririo.app.R.id.textView25, 14);
    sViewsWithIds.put(com.valririo.app.R.id.phoneNoTextView, 15);
    sViewsWithIds.put(com.valririo.app.R.id.storeImageView, 16);
    sViewsWithIds.put(com.valririo.app.R.id.storeNameTitle, 17);
    sViewsWithIds.put(com.valririo.app.R.id.storeLiveState, 18);
    sViewsWithIds.put(com.valririo.app.R.id.linearLayout3, 19);
    sViewsWithIds.put(com.valririo.app.R.id.linearLayout5, 20);
    sViewsWithIds.put(com.valririo.app.R.id.currentValueText, 21);
    sViewsWithIds.put(com.valririo.app.R.id.listedPriceText, 22);
    sViewsWithIds.put(com.valririo.app.R.id.listingDateTextView, 23);
    sViewsWithIds.put(com.valririo.app.R.id.dividerOne, 24);
    sViewsWithIds.put(com.valririo.app.R.id.cardWrapper, 25);
    sViewsWithIds.put(com.valririo.app.R.id.cardNumberTextView, 26);
    sViewsWithIds.put(com.valririo.app.R.id.pinWrapper, 27);
    sViewsWithIds.put(com.valririo.app.R.id.pinTextView, 28);
    sViewsWithIds.put(com.valririo.app.R.id.expiryWrapper, 29);
    sViewsWithIds.put(com.valririo.app.R.id.expiryTextView, 30);
    sViewsWithIds.put(com.valririo.app.R.id.dividerTwo, 31);
    sViewsWithIds.put(com.valririo.app.R.id.commentWrapper, 32);
    sViewsWithIds.put(com.valririo.app.R.id.commentTextView, 33);
    sViewsWithIds.put(com.valririo.app.R.id.imageView8, 34);
    sViewsWithIds.put(com.valririo.app.R.id.textView21, 35);
    sViewsWithIds.put(com.valririo.app.R.id.textView27, 36);
    sViewsWithIds.put(com.valririo.app.R.id.contactUsButton, 37);
    sViewsWithIds.put(com.valririo.app.R.id.btnViewListings, 38);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // dirty flags
  private long mDirtyFlags = -1L;

  public SellerGiftCardListedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 39 slots cover the root plus 38 id'd views. The count must be at least the highest slot in
    // the table plus one, or mapBindings would index past the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }
  private SellerGiftCardListedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order follows the id table, but the arguments follow the parent's field order, so
    // each cast picks its slot from the table. For example btnViewListings, the first argument, is
    // mapped to slot 38 and so reads bindings[38]; cardNumberTextView, the second, is mapped to
    // 26. Adding a view means updating the table, the slot count and this list together.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[38]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        , (com.google.android.material.button.MaterialButton) bindings[37]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[31]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.ImageView) bindings[16]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
        , (android.view.View) bindings[5]
        );
    // Slot 0 holds the root, a RelativeLayout, which is not exposed as a public field.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag once mapping has read it.
    this.mboundView0.setTag(null);
    // Tags the root with this binding, which is how DataBindingUtil.getBinding finds it from the
    // view.
    setRootTag(root);
    // The dirty flag starts at -1, so bindings are pending even before this; the call also queues
    // the first rebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so executing bindings only marks the state clean.
        mDirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the starting -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Every invalidation collapses to the single flag 1, since there is only one thing to refresh.
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Queues a rebind that later runs executeBindings and resets the flag.
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so every id falls to default and reports no change.
    switch (localFieldId) {
      default:
        return false;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without keeping the value.
        return true;
    }
}
