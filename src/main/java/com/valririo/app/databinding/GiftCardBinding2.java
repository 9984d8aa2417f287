/*
 * Data binding that gathers twenty views of a gift card form and passes them to GiftCardBinding in
 * one constructor call. The views range from a barrier and groups through inputs, buttons, a
 * loader and a list to text fields. The id-to-slot table decides which view becomes which
 * argument, so the table, the slot count and the argument order must change together. No variables
 * are bound, so the rebind cycle only toggles a dirty flag.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class GiftCardBinding2 extends GiftCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 20. For example, giftCodeInput goes to slot 10, and the constructor
     * casts it to TextInputEditText and passes it as the tenth view argument.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footerBarrier, 1);
        sViewsWithIds.put(R.id.addGiftCardButton, 2);
        sViewsWithIds.put(R.id.continueButton, 3);
        sViewsWithIds.put(R.id.addGiftCardGroup, 4);
        sViewsWithIds.put(R.id.appliedGroup, 5);
        sViewsWithIds.put(R.id.balanceGroup, 6);
        sViewsWithIds.put(R.id.closeIcon, 7);
        sViewsWithIds.put(R.id.infoIcon, 8);
        sViewsWithIds.put(R.id.stripImage, 9);
        sViewsWithIds.put(R.id.giftCodeInput, 10);
        sViewsWithIds.put(R.id.giftPinInput, 11);
        sViewsWithIds.put(R.id.addMoreLabel, 12);
        sViewsWithIds.put(R.id.giftCardLabel, 13);
        sViewsWithIds.put(R.id.giftCodeLayout, 14);
        sViewsWithIds.put(R.id.giftPinLayout, 15);
        sViewsWithIds.put(R.id.loaderView, 16);
        sViewsWithIds.put(R.id.revAppliedCode, 17);
        sViewsWithIds.put(R.id.balanceAmountText, 18);
        sViewsWithIds.put(R.id.errorText, 19);
        sViewsWithIds.put(R.id.infoText, 20);
    }

    private long mDirtyFlags = -1;

    public GiftCardBinding2(DataBindingComponent bindingComponent, View root) {
        // 21 is one more than the twenty ids, which keeps slot 0 for the view whose tag the
        // private constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private GiftCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class declared in the layout, or construction fails with
        // ClassCastException. Barrier and Group are ConstraintLayout helpers, which draw nothing
        // themselves.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.constraintlayout.widget.Group) bindings[4]
                , (androidx.constraintlayout.widget.Group) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[15]
                , (com.airbnb.lottie.LottieAnimationView) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (com.google.android.material.textview.MaterialTextView) bindings[20]
        );
        ((View) bindings[0]).setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; executeBindings then only resets the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under this binding's own lock, the same lock that hasPendingBindings and
            // executeBindings take.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    }
}
