/*
 * Binds the gift card payment form layout to its root and thirteen child views found by id. The
 * public constructor maps the view tree into a fourteen-slot array, with index 0 for the root and
 * 1 to 13 from the static table. The private constructor then hands the typed views to the
 * superclass and marks the binding dirty. executeBindings updates no view, so a rebind only resets
 * the dirty flag.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class GiftCardFormBinding extends GiftCardPaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 13 with no gaps. Adding a view id here needs a larger slot count in
        // the mapBindings call and a cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clHeader, 1);
        sViewsWithIds.put(R.id.ivBackGiftCard, 2);
        sViewsWithIds.put(R.id.addGiftCardTextView, 3);
        sViewsWithIds.put(R.id.tvCheckBalance, 4);
        sViewsWithIds.put(R.id.giftCardInputView, 5);
        sViewsWithIds.put(R.id.llOffer, 6);
        sViewsWithIds.put(R.id.offerTextView, 7);
        sViewsWithIds.put(R.id.etGiftCardCode, 8);
        sViewsWithIds.put(R.id.etGiftCardPin, 9);
        sViewsWithIds.put(R.id.trCaptcha, 10);
        sViewsWithIds.put(R.id.cbNotARobot, 11);
        sViewsWithIds.put(R.id.btnAdd, 12);
        sViewsWithIds.put(R.id.rcvAppliedGiftCard, 13);
    }

    private long mDirtyFlags;

    public GiftCardFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    // clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: return false;
        }
    }

    // whether any dirty flag is set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    // marks the binding dirty
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private GiftCardFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical order of the view id names, not their slots, which
        // is why the root at bindings[0] is passed last. A slot whose view does not match its cast
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0, (AppCompatTextView)bindings[3], (MaterialButton)bindings[12], (CheckBox)bindings[11], (ConstraintLayout)bindings[1], (AppCompatEditText)bindings[8], (AppCompatEditText)bindings[9], (ConstraintLayout)bindings[5], (ImageView)bindings[2], (LinearLayout)bindings[6], (AppCompatTextView)bindings[7], (RecyclerView)bindings[13], (TableRow)bindings[10], (AppCompatTextView)bindings[4], (ConstraintLayout)bindings[0]);
        this.mDirtyFlags = -1L;
        this.valririoPaymentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
