/*
 * Binds a header with a card, a switch, several images and labels and an expandable section, with
 * no variables or observed data. The constructor maps fifteen slots, hands them to the superclass
 * in its parameter order, clears cartHeaderLayout's mapping tag and calls invalidateAll.
 * mDirtyFlags holds 0x1 after an invalidation and 0 after executeBindings, which sets no view
 * state.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.valririo.app.R;

public class ZingCashToggleBindingImpl extends ZingCashHeaderBinding2 {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // There are no includes. Ids fill slots 1 to 14, and slot 0 is the root.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cardHeader, 1);
        viewsWithIds.put(R.id.imgZingCash, 2);
        viewsWithIds.put(R.id.txtZingCash, 3);
        viewsWithIds.put(R.id.imgArrowDropDown, 4);
        viewsWithIds.put(R.id.layoutZingCashToggle, 5);
        viewsWithIds.put(R.id.icCheck, 6);
        viewsWithIds.put(R.id.switchZingCash, 7);
        viewsWithIds.put(R.id.viewForTooltip, 8);
        viewsWithIds.put(R.id.layoutExpanded, 9);
        viewsWithIds.put(R.id.labelZingCashType, 10);
        viewsWithIds.put(R.id.guideMiddle, 11);
        viewsWithIds.put(R.id.labelBalance, 12);
        viewsWithIds.put(R.id.divider, 13);
        viewsWithIds.put(R.id.layoutZingCashType, 14);
    }
    private long mDirtyFlags = -1L;

    public ZingCashToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private ZingCashToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // There are zero observed local fields. The arguments are chosen by slot to match the
        // superclass parameters, so slot 0 comes ninth, among the three constraint layouts.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (View) bindings[13]
                , (Guideline) bindings[11]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (LinearLayout) bindings[14]
                , (SwitchCompat) bindings[7]
                , (AppCompatTextView) bindings[3]
                , (View) bindings[8]
                );
        // Clears the tag used to find this view during mapping. setRootTag then stores the binding
        // on the root.
        this.cartHeaderLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit this binding uses, which makes hasPendingBindings return true
                // until the next pass.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
