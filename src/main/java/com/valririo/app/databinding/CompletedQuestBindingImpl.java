/*
 * Builds the completed-quest binding from an inflated tree whose root is a ConstraintLayout.
 * mapBindings fills a three-slot array, with the id table placing the back text at slot 1 and the
 * list at slot 2, and the constructor casts these into the parent's fields. The binding observes
 * nothing, so dirtyFlags only records whether invalidateAll has scheduled a rebind that
 * executeBindings has not yet cleared.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;

public class CompletedQuestBindingImpl extends CompletedQuestBinding  {
  private static final IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.txtBackButton, 1);
    viewsWithIds.put(R.id.revCompletedQuest, 2);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;public CompletedQuestBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three slots: 0 for the root, and 1 and 2 for the two ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private CompletedQuestBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes the list first, so slot 2 is passed before slot 1 here; the 0 means there
    // are no observed local fields.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root has no public field and is kept only so its tag can be cleared after mapping.
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
