/*
 * Binds a collapsing-toolbar screen that embeds two included layouts, an intro and an intro video,
 * each with its own binding. Changes flow up through onFieldChange into a three-bit dirty mask.
 * Execution, pending checks and invalidation all cascade from this binding into both child
 * bindings, so the children always rebind together with this one.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valririo.app.R;

public class PrepaidCardBinding extends PrepaidCardIntroBinding {
   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds;
   private long dirtyFlags;

   static {
      // The five-slot include table registers layout_prepaid_card_intro for slot 3 under the view
      // at slot 0, and the video layout for slot 2 under slot 1. mapBindings therefore places
      // binding objects in slots 2 and 3, not views.
      ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
      includes = includedLayouts;
      includedLayouts.setIncludes(0, new String[]{"layout_prepaid_card_intro"}, new int[]{3}, new int[]{R.layout.layout_prepaid_card_intro});
      includes.setIncludes(1, new String[]{"layout_prepaid_card_intro_video"}, new int[]{2}, new int[]{R.layout.layout_prepaid_card_intro_video});
      SparseIntArray sparseIntArray = new SparseIntArray();
      viewsWithIds = sparseIntArray;
      sparseIntArray.put(R.id.app_bar, 4);
   }

   public PrepaidCardBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
   }

   /**
    * Under the whole-object field id 0, sets bit 1 and reports the change; any other field id is
    * ignored.
    */
   private boolean onChangeInLayoutCardIntro(BulkOrderBinding bulkOrderBinding, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1;
         }

         return true;
      }

      return false;
   }

   /**
    * Same as for the intro, but sets bit 2. A change to the video layout alone therefore leaves
    * dirtyFlags at 2.
    */
   private boolean onChangeInVideoLayout(PrepaidCardBinding2 prepaidCardBinding2, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 2;
         }

         return true;
      }

      return false;
   }

   @Override // androidx.databinding.ViewDataBinding
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         }

         return this.onChangeInVideoLayout((PrepaidCardBinding2)object, fieldId);
      }

      return this.onChangeInLayoutCardIntro((BulkOrderBinding)object, fieldId);
   }

   @Override // androidx.databinding.ViewDataBinding
   protected void executeBindings() {
      synchronized (this) {
         // Clears its own flags first, then runs each child's pending bindings, video layout
         // before intro.
         this.dirtyFlags = 0;
      }

      ViewDataBinding.executeBindingsOn(this.inVideoLayout);
      ViewDataBinding.executeBindingsOn(this.inLayoutCardIntro);
   }

   @Override // androidx.databinding.ViewDataBinding
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Its own nonzero flags answer first. Otherwise either child's pending state makes this
         // true as well.
         if (this.dirtyFlags != 0) {
            return true;
         }
      }

      if (this.inVideoLayout.hasPendingBindings()) {
         return true;
      }

      return this.inLayoutCardIntro.hasPendingBindings();
   }

   @Override // androidx.databinding.ViewDataBinding
   public void invalidateAll() {
      synchronized (this) {
         // Bit 4 marks a full invalidation, separate from the child-change bits 1 and 2.
         this.dirtyFlags = 4;
      }

      // Forces both children to rebind completely before scheduling this binding's own rebind.
      this.inVideoLayout.invalidateAll();
      this.inLayoutCardIntro.invalidateAll();
      requestRebind();
   }

   private PrepaidCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The 2 declares two locally observed objects, and the two included bindings come from slots
      // 3 and 2.
      super(bindingComponent, view, 2, (AppBarLayout) bindings[4], (CollapsingToolbarLayout) bindings[1], (CoordinatorLayout) bindings[0], (BulkOrderBinding) bindings[3], (PrepaidCardBinding2) bindings[2]);
      // Starts with every bit set; invalidateAll at the end replaces this with 4.
      this.dirtyFlags = -1;
      this.collapsingToolbar.setTag(null);
      this.coordinatorLayout.setTag(null);
      // Registers each included binding as contained in this one before the first invalidation
      // cascades to them.
      setContainedBinding(this.inLayoutCardIntro);
      setContainedBinding(this.inVideoLayout);
      setRootTag(view);
      invalidateAll();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable without keeping it.
        return true;
    }
}
