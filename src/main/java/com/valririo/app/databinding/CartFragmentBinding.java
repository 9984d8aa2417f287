/*
 * Binds the cart screen layout. At construction mapBindings resolves 25 views into fixed array
 * slots, two of which are included sub-layouts, and the constructor hands them to the parent
 * binding's fields. The static tables map view ids and include positions to those slots. Dirty
 * bits track the header include (0x1), the info include (0x2) and a full refresh (0x4).
 * executeBindings clears them and runs the includes' pending bindings, and hasPendingBindings
 * stays true while any bit is set or either include has work.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class CartFragmentBinding extends CartActivityBinding {
  /**
   * Says which slots hold included layouts. It is built in the static block so that mapBindings
   * can bind the header into slot 2 and the info panel into slot 3.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps plain view ids to their slot in the bindings array; slots 4 through 24 are filled from
   * this table.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Bit set of pending work, guarded by synchronized(this) in the methods below.
   */
  private long mDirtyFlags;

  public CartFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree and returns 25 slots, filled from the two static tables.
    // The private constructor then casts each slot to its widget type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));

  }

  private CartFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 2 is the count of locally observed fields, matching the two include cases in
    // onFieldChange. Arguments follow the parent constructor's parameter order, not slot order;
    // for example slot 24 (btnAddItems) comes first.
    super(bindingComponent, root, 2
      , (MaterialButton) bindings[24]
      , (MaterialButton) bindings[13]
      , (MaterialButton) bindings[18]
      , (CardView) bindings[15]
      , (CheckBox) bindings[6]
      , (NestedScrollView) bindings[4]
      , (Group) bindings[19]
      , (Group) bindings[20]
      , (AppCompatImageView) bindings[9]
      , (AppCompatImageView) bindings[8]
      , (AppCompatImageView) bindings[21]
      , (ZingCashHeaderBinding2) bindings[2]
      , (CartInfoBinding) bindings[3]
      , (AppCompatTextView) bindings[7]
      , (AppCompatTextView) bindings[10]
      , (AppCompatTextView) bindings[17]
      , (ConstraintLayout) bindings[1]
      , (ConstraintLayout) bindings[5]
      , (LottieAnimationView) bindings[14]
      , (RecyclerView) bindings[12]
      , (ConstraintLayout) bindings[0]
      , (AppCompatTextView) bindings[23]
      , (AppCompatTextView) bindings[22]
      , (AppCompatTextView) bindings[16]
      , (AppCompatTextView) bindings[11]
      );
    // Starts with all bits set. invalidateAll at the end replaces this with the single
    // full-refresh bit 0x4.
    this.mDirtyFlags = -1L;
    // Links both included bindings to this one as contained children.
    setContainedBinding(this.inLayoutCartHeader);
    setContainedBinding(this.inLayoutCartInfo);
    // Clears the binding tags that mapBindings used to locate these views.
    this.rootLayout.setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    // Tags the root with this binding so it can be looked up from the view.
    setRootTag(root);
    // Marks everything dirty and schedules the first bind pass.
    invalidateAll();
  }

  /**
   * Field id 0 sets bit 0x1 under the lock and returns true, so the caller requests a rebind. Any
   * other field id returns false and leaves the flags alone.
   */
  private boolean onChangeLayoutCartHeader(ZingCashHeaderBinding2 inLayoutCartHeader, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeLayoutCartInfo(CartInfoBinding inLayoutCartInfo, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes by local field id: 0 is the cart header include and 1 the cart info include. Unknown
    // ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutCartHeader((ZingCashHeaderBinding2) object, fieldId);
      case 1 :
        return onChangeLayoutCartInfo((CartInfoBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared under the lock before any work, so a change that arrives mid-pass sets a
    // fresh bit and gets another pass. No views of this layout itself are set here; only the
    // includes are executed.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(inLayoutCartHeader);
    ViewDataBinding.executeBindingsOn(inLayoutCartInfo);
  }

  @Override
  public boolean hasPendingBindings() {
    // Example: right after invalidateAll the flags are 0x4, so this returns true at once. After
    // executeBindings they are 0, so the answer depends on the two includes.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (inLayoutCartHeader.hasPendingBindings()) {
        return true;
    }
    if (inLayoutCartInfo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x4 drops any include bits, since the full refresh covers them. The includes
        // are invalidated too, then requestRebind schedules executeBindings.
        mDirtyFlags = 0x4L;
    }
    inLayoutCartHeader.invalidateAll();
    inLayoutCartInfo.invalidateAll();
    requestRebind();
  }

  static {
    // 25 matches the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(25);
    // The header layout sits directly under the root view (slot 0) and its binding lands in slot
    // 2.
    sIncludes.setIncludes(0, new String[] {"layout_cart_header"}, new int[] {2}, new int[] {R.layout.layout_cart_header});
    // The info layout sits inside the view at slot 1 and its binding lands in slot 3.
    sIncludes.setIncludes(1, new String[] {"layout_cart_info"}, new int[] {3}, new int[] {R.layout.layout_cart_info});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentScrollView, 4);
    sViewsWithIds.put(R.id.layoutGift, 5);
    sViewsWithIds.put(R.id.checkGift, 6);
    sViewsWithIds.put(R.id.labelGift, 7);
    sViewsWithIds.put(R.id.icInfo, 8);
    sViewsWithIds.put(R.id.icEdit, 9);
    sViewsWithIds.put(R.id.labelInYourCart, 10);
    sViewsWithIds.put(R.id.txtTime, 11);
    sViewsWithIds.put(R.id.revLineCart, 12);
    sViewsWithIds.put(R.id.btnAddMoreGift, 13);
    sViewsWithIds.put(R.id.lottieCoupon, 14);
    sViewsWithIds.put(R.id.cardFooter, 15);
    sViewsWithIds.put(R.id.txtFinalAmount, 16);
    sViewsWithIds.put(R.id.labelViewPaymentDetails, 17);
    sViewsWithIds.put(R.id.btnProceed, 18);
    sViewsWithIds.put(R.id.groupContent, 19);
    sViewsWithIds.put(R.id.groupEmptyCart, 20);
    sViewsWithIds.put(R.id.imgEmptyCart, 21);
    sViewsWithIds.put(R.id.txtEmptyTitle, 22);
    sViewsWithIds.put(R.id.txtEmptyDesc, 23);
    sViewsWithIds.put(R.id.btnAddItems, 24);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
