/*
 * Maps a gift card item layout onto typed fields: a card with background and foreground images, a
 * name, a dotted divider view, a redeem-as label and a redeem button. It has no includes,
 * variables or observed fields. mapBindings fills 8 slots, with the ConstraintLayout root at 0 and
 * ids 1 to 7 from the map. The private constructor passes those seven views to the superclass and
 * then requests the first rebind through invalidateAll.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class GiftCardItemBinding3 extends GiftCardItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray viewsWithIds;
    // views
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;
    static {
        // No included layouts, so mapBindings receives null for the include description.
        INCLUDES = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cardGC, 1);
        viewsWithIds.put(R.id.imgBgGiftCard, 2);
        viewsWithIds.put(R.id.imgGiftCard, 3);
        viewsWithIds.put(R.id.txtGiftCardName, 4);
        viewsWithIds.put(R.id.viewDotLine, 5);
        viewsWithIds.put(R.id.txtRedeemAs, 6);
        viewsWithIds.put(R.id.btnGCRedeemNow, 7);
    }

    public GiftCardItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 8 covers the root slot plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, viewsWithIds));
    }
    private GiftCardItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: btnGCRedeemNow (slot 7) comes first, and
        // viewDotLine (slot 5) comes last as a plain View. A reordered map entry must be matched
        // here, or the cast fails at runtime.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.view.View) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag, since nothing is bound.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single 0x1 bit so hasPendingBindings returns true until the next pass.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because there are no local fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value without storing it.
        return true;
    }
}
