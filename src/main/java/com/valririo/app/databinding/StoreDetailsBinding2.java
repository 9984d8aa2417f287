/*
 * Binds the store details screen: 21 views with ids plus the included seller form page, whose
 * binding becomes a contained child. mapBindings fills 24 slots. The private constructor casts
 * slots 1 to 22 and passes them to the superclass, with slot 8 as the form binding. It then
 * registers the child, tags the root and invalidates. Afterwards invalidateAll dirties both
 * bindings, hasPendingBindings checks both, and executeBindings clears this binding's flag before
 * running the child's bindings.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class StoreDetailsBinding2 extends SellerSubmitGiftCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The form page is included in the scrolling column (tag binding_23) under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The include's binding is stored in slot 8 and inflated from the seller form page layout.
        // The parent view at slot 23 is used only while mapping and is not passed to the
        // superclass.
        sIncludes.setIncludes(23,
                new String[] {"layout_seller_form_page"},
                new int[] {8},
                new int[] {R.layout.layout_seller_form_page});
        // The ids skip 8 because that slot holds the included form's binding rather than a plain
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.allListingTextView, 1);
        sViewsWithIds.put(R.id.contactUsButton, 2);
        sViewsWithIds.put(R.id.currentListingTextView, 3);
        sViewsWithIds.put(R.id.detailTextView, 4);
        sViewsWithIds.put(R.id.feesArrow, 5);
        sViewsWithIds.put(R.id.feesCardView, 6);
        sViewsWithIds.put(R.id.feesRecyclerView, 7);
        sViewsWithIds.put(R.id.listingArrow, 9);
        sViewsWithIds.put(R.id.listingView, 10);
        sViewsWithIds.put(R.id.mDetailsCardView, 11);
        sViewsWithIds.put(R.id.premiumSellerView, 12);
        sViewsWithIds.put(R.id.processingFeesTextView, 13);
        sViewsWithIds.put(R.id.processingView, 14);
        sViewsWithIds.put(R.id.rateCardView, 15);
        sViewsWithIds.put(R.id.rateViewRecycler, 16);
        sViewsWithIds.put(R.id.storeDetailsText, 17);
        sViewsWithIds.put(R.id.tableRow, 18);
        sViewsWithIds.put(R.id.textView18, 19);
        sViewsWithIds.put(R.id.textView21, 20);
        sViewsWithIds.put(R.id.verifiedImageView, 21);
        sViewsWithIds.put(R.id.viewTextView, 22);
    }

    private long mDirtyFlags = -1;

    public StoreDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // Twenty-four slots: the root, 21 views with ids, the form binding at 8 and the column at
        // 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private StoreDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the slot order 1 to 22. Slot 8 is passed as the
        // SellerFormPageBinding that backs the inLayoutSellerFormPage field.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (com.valririo.app.databinding.SellerFormPageBinding) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (android.view.View) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        );
        ((View) bindings[0]).setTag(null);
        // Registering the form binding routes its rebind requests through this binding, so the
        // whole screen rebinds in one pass.
        setContainedBinding(this.inLayoutSellerFormPage);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The form is dirtied before the rebind request, so the single scheduled pass updates both
        // bindings.
        inLayoutSellerFormPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached with this binding's own flag clear; pending work in the form alone still counts.
        if (inLayoutSellerFormPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the form's pending bindings after this binding's flag has been reset, completing
        // the rebind of both.
        executeBindingsOn(inLayoutSellerFormPage);
    }
}
