/*
 * Concrete binding for a header layout with no bound variables. mapBindings fills a fourteen-slot
 * array (the root plus thirteen ids), and the private constructor passes every slot, including the
 * root, to ZingCashHeaderBinding. After construction the root's tag is cleared, the binding is
 * attached to the root and a rebind is requested. dirtyFlags, read and written under the binding's
 * monitor, records whether that rebind is still pending, and executeBindings only resets it.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class ZingCashHeaderBindingImpl extends ZingCashHeaderBinding {

    /**
     * Null means the layout has no include tags to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each id to a slot from 1 to 13, with slot 0 reserved for the root. For example,
        // guideMiddle maps to slot 11, which becomes the second constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardHeader, 1);
        sViewsWithIds.put(R.id.imgZingCash, 2);
        sViewsWithIds.put(R.id.labelRedeemable, 3);
        sViewsWithIds.put(R.id.txtZingCash, 4);
        sViewsWithIds.put(R.id.imgArrowDropDown, 5);
        sViewsWithIds.put(R.id.txtHeaderCB, 6);
        sViewsWithIds.put(R.id.imgCircle, 7);
        sViewsWithIds.put(R.id.txtHeaderRewards, 8);
        sViewsWithIds.put(R.id.layoutExpanded, 9);
        sViewsWithIds.put(R.id.labelZingCashType, 10);
        sViewsWithIds.put(R.id.guideMiddle, 11);
        sViewsWithIds.put(R.id.labelBalance, 12);
        sViewsWithIds.put(R.id.layoutZingCashType, 13);
    }

    /**
     * All bits are set at first. invalidateAll then sets it to 0x1, and executeBindings sets it to
     * 0.
     */
    private long dirtyFlags = -1L;

    public ZingCashHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 = thirteen ids + root. An id missing from the inflated tree leaves its slot null, and
        // that field receives null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ZingCashHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ZingCashHeaderBinding's parameter order: slots 1, 11, 5, 7, 2, 12, 3,
        // 10, 0, 9, 13, 6, 8, 4. Each cast must match the layout's view class or construction
        // throws ClassCastException. The three AppCompatImageView slots (5, 7, 2) and the six
        // AppCompatTextView slots can be reordered without any compile error, which would mix up
        // the fields.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (Guideline) bindings[11]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[10]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[9]
                , (LinearLayout) bindings[13]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[4]
        );
        // Clears the plain tag the layout set on this view. mapBindings has already read it while
        // building the array.
        this.layoutCartHeader.setTag(null);

        // Stores this binding on the root so it can be recovered from that view.
        setRootTag(root);
        // Placed after all fields are assigned, so the pending rebind never runs against a partly
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since no variables or observed fields need separate bits.
            dirtyFlags = 0x1L;
        }
        // Only schedules executeBindings, and does so outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the monitor that the two writers also hold.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    // No bound variables; only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After the reset, hasPendingBindings is false until invalidateAll runs again.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps no reference to the value.
        return true;
    }
}
