/*
 * Binds the seller details layout, a CustomNestedScrollView root holding a ConstraintLayout with
 * an included search bar, to its parent's fields; this binding binds no data of its own. The
 * search bar has its own binding. This binding links it as a child, observes it as local field 0
 * and invalidates it together with itself. It also rebinds the search bar at the end of each pass,
 * and hasPendingBindings() reports work pending in either binding.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valririo.app.R;
import com.valririo.app.customview.CustomNestedScrollView;

/**
 * Dirty bit 0x1 marks a change in the included search bar and bit 0x2 is the one invalidateAll() sets, so any
 * nonzero value means a pass is pending. The constructor's call to invalidateAll() replaces the initial -1.
 */
public class SellerDetailsBinding extends SellerGiftCardActivityBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final CustomNestedScrollView nestedScrollView;
    private long dirtyFlags = -1;

    static {
        // The array is sized to the 22 slots that mapBindings uses below.
        includes = new ViewDataBinding.IncludedLayouts(22);
        // The view in slot 1 contains one include of layout_search_bar, and that include's binding
        // goes in slot 2.
        includes.setIncludes(1, new String[]{"layout_search_bar"}, new int[]{2}, new int[]{R.layout.layout_search_bar});
        // Mapped ids start at 3 because slot 0 is the root, slot 1 is the ConstraintLayout holding
        // the include and slot 2 is the include itself; 21 is the last, which gives 22 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imgSeller, 3);
        viewsWithIds.put(R.id.imgArrow1, 4);
        viewsWithIds.put(R.id.imgSellerList, 5);
        viewsWithIds.put(R.id.imgArrow2, 6);
        viewsWithIds.put(R.id.imgSellerPaid, 7);
        viewsWithIds.put(R.id.txtSeller, 8);
        viewsWithIds.put(R.id.txtSellerList, 9);
        viewsWithIds.put(R.id.txtSellerPaid, 10);
        viewsWithIds.put(R.id.barrierSeller, 11);
        viewsWithIds.put(R.id.lottieLoader, 12);
        viewsWithIds.put(R.id.recentlySoldLayout, 13);
        viewsWithIds.put(R.id.recentlySold, 14);
        viewsWithIds.put(R.id.recentlySoldRecyclerView, 15);
        viewsWithIds.put(R.id.reviewCardView, 16);
        viewsWithIds.put(R.id.reviewRecyclerView, 17);
        viewsWithIds.put(R.id.ivPrevPage, 18);
        viewsWithIds.put(R.id.ivNextPage, 19);
        viewsWithIds.put(R.id.detailsView, 20);
        viewsWithIds.put(R.id.details, 21);
    }

    public SellerDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }

    private SellerDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single localFieldId, 0, that onFieldChange routes to the search bar
        // handler.
        super(bindingComponent, root, 1
                , (Barrier) bindings[11]
                , (AppCompatTextView) bindings[21]
                , (CardView) bindings[20]
                , (SearchBarBinding) bindings[2]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[19]
                , (AppCompatImageView) bindings[18]
                , (LottieAnimationView) bindings[12]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[14]
                , (RelativeLayout) bindings[13]
                , (RecyclerView) bindings[15]
                , (RelativeLayout) bindings[16]
                , (RecyclerView) bindings[17]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]
        );
        // Marks the search bar binding as contained in this one, so any rebind it requests is
        // forwarded to this binding.
        this.setContainedBinding(frameLayout);
        this.mainConstraint.setTag(null);
        // Slot 0, the scroll view, is the root and is kept here because the parent has no field
        // for it.
        this.nestedScrollView = (CustomNestedScrollView) bindings[0];
        this.nestedScrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are read under the lock first; the child is asked only when
        // nothing is pending here, and that check runs outside the lock.
        return this.frameLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        // The child is invalidated too, so a full rebind also covers the search bar.
        this.frameLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Only local field 0, the search bar binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onSearchBarChanged((SearchBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onSearchBarChanged(SearchBarBinding SearchBar, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            // Returning true tells the caller that a rebind is needed; bit 0x1 stays set until
            // executeBindings() clears it.
            return true;
        }
        // Any other field id from the search bar leaves this binding's flags unchanged.
        return false;
    }

    /**
     * All bits are cleared, then executeBindingsOn is called with the search bar. No view of this
     * layout is set from data here.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(frameLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }
}
