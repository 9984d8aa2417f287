/*
 * Binds the checkout summary layout, covering coupon, gift card, fees, discounts, totals, cashback
 * and safety sections, to the typed view fields of CartInfoBinding. A static id-to-slot table
 * tells mapBindings where to put each of the 47 identified views. Slot 0 holds the root, giving a
 * 48-entry array. The private constructor casts every slot, root included, and passes them all to
 * the superclass. The binding has no variables or observables, so its dirty-flag methods only
 * track whether a rebind has been requested since the last execution.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class CheckoutSummaryBinding extends CartInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Filled once per class load. Each id gets a distinct slot from 1 to 47. Adding a view means
     * giving it the next unused slot and raising the count passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cardCoupon, 1);
        viewsWithIds.put(R.id.editTextCouponCode, 2);
        viewsWithIds.put(R.id.lottieLoader, 3);
        viewsWithIds.put(R.id.btnApplyCoupon, 4);
        viewsWithIds.put(R.id.btnRemoveCoupon, 5);
        viewsWithIds.put(R.id.icCoupon, 6);
        viewsWithIds.put(R.id.txtCoupon, 7);
        viewsWithIds.put(R.id.groupCouponText, 8);
        viewsWithIds.put(R.id.dividerCoupon, 9);
        viewsWithIds.put(R.id.labelHaveGiftCard, 10);
        viewsWithIds.put(R.id.btnApplyGiftCard, 11);
        viewsWithIds.put(R.id.infoAddGC, 12);
        viewsWithIds.put(R.id.icAppliedGC, 13);
        viewsWithIds.put(R.id.btnChangeGC, 14);
        viewsWithIds.put(R.id.cardCartInfo, 15);
        viewsWithIds.put(R.id.txtTotalGC, 16);
        viewsWithIds.put(R.id.txtGCAmount, 17);
        viewsWithIds.put(R.id.labelHandlingFees, 18);
        viewsWithIds.put(R.id.labelHandlingInclusive, 19);
        viewsWithIds.put(R.id.txtHandlingFees, 20);
        viewsWithIds.put(R.id.labelZCCharges, 21);
        viewsWithIds.put(R.id.labelZCInclusive, 22);
        viewsWithIds.put(R.id.txtZCCharges, 23);
        viewsWithIds.put(R.id.divider, 24);
        viewsWithIds.put(R.id.labelDiscount, 25);
        viewsWithIds.put(R.id.txtDiscount, 26);
        viewsWithIds.put(R.id.labelCouponDiscount, 27);
        viewsWithIds.put(R.id.txtCouponDiscount, 28);
        viewsWithIds.put(R.id.labelZingCash, 29);
        viewsWithIds.put(R.id.txtZingCash, 30);
        viewsWithIds.put(R.id.labelGiftCard, 31);
        viewsWithIds.put(R.id.txtGiftCard, 32);
        viewsWithIds.put(R.id.divider1, 33);
        viewsWithIds.put(R.id.labelTotalPayable, 34);
        viewsWithIds.put(R.id.txtTotalPayable, 35);
        viewsWithIds.put(R.id.labelTotalCB, 36);
        viewsWithIds.put(R.id.txtTotalCB, 37);
        viewsWithIds.put(R.id.cb_desc, 38);
        viewsWithIds.put(R.id.divider2, 39);
        viewsWithIds.put(R.id.labelEffectivePrice, 40);
        viewsWithIds.put(R.id.txtEffectivePrice, 41);
        viewsWithIds.put(R.id.txtEffectivePriceDesc, 42);
        viewsWithIds.put(R.id.viewCBBackground, 43);
        viewsWithIds.put(R.id.groupTotalCB, 44);
        viewsWithIds.put(R.id.cardSafety, 45);
        viewsWithIds.put(R.id.txtSafety, 46);
        viewsWithIds.put(R.id.txtContactUs, 47);
    }

    public CheckoutSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // 48 is the array size: 47 mapped ids plus the root at slot 0. A slot above 47 in the
        // table would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, includes, viewsWithIds));
    }
    private CheckoutSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. For example, the first four are the
        // buttons at slots 4, 11, 14 and 5; the root ConstraintLayout from slot 0 is the 31st; and
        // the plain View at slot 43 is last, for 48 views in total. The three divider Views at
        // slots 24, 33 and 39 are passed as android.view.View, not as a text type. A mismatched
        // cast throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[39]
            , (com.google.android.material.divider.MaterialDivider) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (android.view.View) bindings[43]
            );
        // Clears the tag on the inherited layoutCartInfo view so the marker used to locate it is
        // not left on the view.
        this.layoutCartInfo.setTag(null);

        // Stores this binding on the root so it can be found from the inflated view.
        setRootTag(root);
        // Must come after super and the tag clearing, because it schedules a rebind that expects
        // every field to be set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier state with the single bit 1. That is enough here because
                // only pending-or-not matters.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings next runs.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed objects, so this always reports no
        // change.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag and does nothing else; no view is updated here.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and value but keeps none, so callers get true even though the
        // binding ignores the value.
        return true;
    }
}
