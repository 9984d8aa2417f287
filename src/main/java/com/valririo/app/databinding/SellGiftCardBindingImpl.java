/*
 * Concrete binding for a gift-card sell form that maps the view tree into 28 slots and hands them
 * to the SellerFormPageBinding constructor. A static SparseIntArray ties each view id to a slot,
 * leaving slot 0 for the root card, and the private constructor casts each slot to its widget type
 * in the order the base constructor expects, which is not slot order. It then clears the layout
 * tag on topCardLayout, registers itself on the root view and marks itself dirty. The dirty flag
 * only signals that a rebind is pending, since executeBindings sets no view values.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valririo.app.R;

public class SellGiftCardBindingImpl extends SellerFormPageBinding {

    /**
     * null because this layout has no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    /**
     * The initializer runs right after the base constructor returns and before invalidateAll sets
     * the flag to 1; executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        // Filled once when the class loads; ids take slots 1 to 27, so slot 0 stays free for the
        // root.
        final SparseIntArray sparseIntArray = viewsWithIds = new SparseIntArray();
        sparseIntArray.put(R.id.cardInputLayout, 1);
        sparseIntArray.put(R.id.cardInputEditText, 2);
        sparseIntArray.put(R.id.pinInputLayout, 3);
        sparseIntArray.put(R.id.pinInputEditText, 4);
        sparseIntArray.put(R.id.expireInputLayout, 5);
        sparseIntArray.put(R.id.expireInputEditText, 6);
        sparseIntArray.put(R.id.currentValueInputLayout, 7);
        sparseIntArray.put(R.id.currentValueInputEditText, 8);
        sparseIntArray.put(R.id.expectedValueInputLayout, 9);
        sparseIntArray.put(R.id.expectedValueInputEditText, 10);
        sparseIntArray.put(R.id.expectedValueTextView, 11);
        sparseIntArray.put(R.id.labelRedemptionType, 12);
        sparseIntArray.put(R.id.rgRedemptionType, 13);
        sparseIntArray.put(R.id.rbOnline, 14);
        sparseIntArray.put(R.id.rbOffline, 15);
        sparseIntArray.put(R.id.rbBoth, 16);
        sparseIntArray.put(R.id.groupSubCategory, 17);
        sparseIntArray.put(R.id.labelSubCategory, 18);
        sparseIntArray.put(R.id.spinnerSubCategory, 19);
        sparseIntArray.put(R.id.minimumRedemptionInputLayout, 20);
        sparseIntArray.put(R.id.minimumRedemptionInputEditText, 21);
        sparseIntArray.put(R.id.redemptionTerms, 22);
        sparseIntArray.put(R.id.additionalInputLayout, 23);
        sparseIntArray.put(R.id.additionalInputEditText, 24);
        sparseIntArray.put(R.id.termsCheckbox, 25);
        sparseIntArray.put(R.id.term_and_condition, 26);
        sparseIntArray.put(R.id.confirmSellerBtn, 27);
    }

    public SellGiftCardBindingImpl(final androidx.databinding.DataBindingComponent dataBindingComponent, final View root) {
        // 28 is the root slot plus the 27 mapped ids; the size must exceed the highest index in
        // viewsWithIds.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 28, SellGiftCardBindingImpl.includes, SellGiftCardBindingImpl.viewsWithIds));
    }

    private SellGiftCardBindingImpl(final androidx.databinding.DataBindingComponent dataBindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first two
        // are slots 24 and 23, and the CardView at slot 0 comes last. Each cast must match the
        // view class in the layout, or construction throws ClassCastException.
        super(dataBindingComponent, root, 0, (TextInputEditText) bindings[24], (TextInputLayout) bindings[23], (TextInputEditText) bindings[2], (TextInputLayout) bindings[1], (MaterialButton) bindings[27], (TextInputEditText) bindings[8], (TextInputLayout) bindings[7], (TextInputEditText) bindings[10], (TextInputLayout) bindings[9], (AppCompatTextView) bindings[11], (TextInputEditText) bindings[6], (TextInputLayout) bindings[5], (Group) bindings[17], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[18], (TextInputEditText) bindings[21], (TextInputLayout) bindings[20], (TextInputEditText) bindings[4], (TextInputLayout) bindings[3], (AppCompatRadioButton) bindings[16], (AppCompatRadioButton) bindings[15], (AppCompatRadioButton) bindings[14], (AppCompatTextView) bindings[22], (RadioGroup) bindings[13], (AppCompatSpinner) bindings[19], (AppCompatTextView) bindings[26], (AppCompatCheckBox) bindings[25], (CardView) bindings[0]);
        // Clears the layout tag on topCardLayout, then setRootTag stores this binding on the root
        // view so it can be found from the view.
        this.topCardLayout.setTag(null);
        this.setRootTag(root);
        // Sets the flag to 1 and schedules a rebind that later runs executeBindings.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables or expressions are bound, so the only work is clearing the pending flag
            // under the lock.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use when they write the
        // flag.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind request is made outside the lock, after the flag is already set.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, since the base gets 0 local fields, so nothing ever
        // reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
