/*
 * Builds the cash-back rates binding from an inflated view tree and tracks whether a rebind is
 * pending. mapBindings walks the tree into a 20-slot array using the include table and the id
 * table, and the private constructor casts each slot into the parent's fields. dirtyFlags records
 * pending work: invalidateAll and changes in the included card set bits, hasPendingBindings
 * reports them, and executeBindings clears them and then runs the included card's bindings. The
 * screen binds no variables of its own, so a binding pass only forwards to inKnowCB.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valririo.app.R;
import com.valririo.app.html.HtmlTextView;

public class CashBackRatesBindingImpl extends CashBackRatesBinding  {
  private static final IncludedLayouts includedLayouts;

  static {
    includedLayouts = new IncludedLayouts(20);
    // The layout_know_cb include sits inside the view at slot 1 (linearContainer), and its binding
    // is placed at slot 2, which the constructor later casts to CashbackCardBinding.
    includedLayouts.setIncludes(1, new String[]{"layout_know_cb"}, new int[]{2}, new int[]{R.layout.layout_know_cb});
  }

  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its slot in the bindings array. For example, R.id.btnCashBackRateShop
    // goes to slot 7, which becomes btnCashBackRateShop. Slots 0 to 2 are not listed because they
    // hold the root, the container and the include.
    viewsWithIds.put(R.id.labelTopCashBack, 3);
    viewsWithIds.put(R.id.cardCashBackRates, 4);
    viewsWithIds.put(R.id.linearCashBackRates, 5);
    viewsWithIds.put(R.id.revCashBackRates, 6);
    viewsWithIds.put(R.id.btnCashBackRateShop, 7);
    viewsWithIds.put(R.id.cardShowMoreRate, 8);
    viewsWithIds.put(R.id.btnShowMoreRate, 9);
    viewsWithIds.put(R.id.labelKnowCashBack, 10);
    viewsWithIds.put(R.id.cardKnowYourCB, 11);
    viewsWithIds.put(R.id.txtMissingCBAccepted, 12);
    viewsWithIds.put(R.id.txtRedemptionType, 13);
    viewsWithIds.put(R.id.btnImportantTerms, 14);
    viewsWithIds.put(R.id.cardImportantTerms, 15);
    viewsWithIds.put(R.id.labelMissingCb, 16);
    viewsWithIds.put(R.id.txtMissingCashBack, 17);
    viewsWithIds.put(R.id.labelAlsoRemember, 18);
    viewsWithIds.put(R.id.txtAlsoRemember, 19);
  }

  private final ConstraintLayout rootLayout;

  private final LinearLayout linearContainer;

  // bit 0: included inKnowCB changed, bit 1: full invalidation
  private long dirtyFlags = -1L;public CashBackRatesBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 20 is the slot count: slots 0 to 19 cover the root, the container, the include and the 17
    // ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
  }

  private CashBackRatesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields; the only one, id 0, is the included card
    // binding.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[7]
        , (MaterialButton) bindings[14]
        , (MaterialButton) bindings[9]
        , (MaterialCardView) bindings[4]
        , (MaterialCardView) bindings[15]
        , (MaterialCardView) bindings[11]
        , (MaterialCardView) bindings[8]
        , (CashbackCardBinding) bindings[2]
        , (MaterialTextView) bindings[18]
        , (AppCompatTextView) bindings[10]
        , (MaterialTextView) bindings[16]
        , (AppCompatTextView) bindings[3]
        , (LinearLayout) bindings[5]
        , (RecyclerView) bindings[6]
        , (HtmlTextView) bindings[19]
        , (MaterialTextView) bindings[12]
        , (HtmlTextView) bindings[17]
        , (MaterialTextView) bindings[13]
        );
    // Marks inKnowCB as contained in this binding, so rebind requests from the card are routed
    // through this one.
    this.setContainedBinding(inKnowCB);
    // Slots 0 and 1 have no public field. They are kept privately so their tags can be cleared,
    // since mapBindings located them by tag.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.linearContainer = (LinearLayout) bindings[1];
    this.linearContainer.setTag(null);
    this.setRootTag(root);
    // Replaces the -1 the field started with by bit 1 and schedules the first rebind, which runs
    // after the fields and the root tag are in place.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The flags are cleared before the child runs, so a card change that arrives during the
        // child's pass sets bit 0 again and stays pending rather than being lost.
        dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(inKnowCB);
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    // The included card is invalidated as well, so a full rebind also refreshes its views.
    inKnowCB.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      // Pending work in the included card counts as pending here, even when this binding's own
      // flags are zero.
      if (inKnowCB.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch(localFieldId) {
      case 0 :
        return onInKnowCBChanged((CashbackCardBinding) variable, fieldId);
    }
    return false;
  }

  /**
   * Only field id 0 sets bit 0 and reports the change as handled; any other field id from the card
   * is ignored and returns false.
   */
  private boolean onInKnowCBChanged(CashbackCardBinding InKnowCB, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
