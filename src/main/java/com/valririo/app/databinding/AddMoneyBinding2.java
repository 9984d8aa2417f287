/*
 * Wires an inflated add-money screen layout to typed view fields with no bound expressions. A
 * static table gives each view id a slot, and mapBindings fills a 19-entry array by walking the
 * root view. The private constructor casts each slot and passes it to the superclass. The dirty
 * flag only records that a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class AddMoneyBinding2 extends AddMoneyBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array. Ids take slots 1 to 18 and slot 0 is
     * left for the root, which is why mapBindings is asked for 19 slots.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imgCard, 1);
        viewsWithIds.put(R.id.cardDenominations, 2);
        viewsWithIds.put(R.id.labelAmount, 3);
        viewsWithIds.put(R.id.flowDenomination, 4);
        viewsWithIds.put(R.id.tv500, 5);
        viewsWithIds.put(R.id.tv1000, 6);
        viewsWithIds.put(R.id.tv2000, 7);
        viewsWithIds.put(R.id.tv3000, 8);
        viewsWithIds.put(R.id.tv5000, 9);
        viewsWithIds.put(R.id.labelOtherAmount, 10);
        viewsWithIds.put(R.id.amountTextInputLayout, 11);
        viewsWithIds.put(R.id.etOtherAmount, 12);
        viewsWithIds.put(R.id.checkBoxApplyValririoEarning, 13);
        viewsWithIds.put(R.id.tvValririoEarningAmount, 14);
        viewsWithIds.put(R.id.divider, 15);
        viewsWithIds.put(R.id.labelBalance, 16);
        viewsWithIds.put(R.id.tvBalanceAmount, 17);
        viewsWithIds.put(R.id.btnAddMoney, 18);
    }

    // views
    private final NestedScrollView scrollView;

    public AddMoneyBinding2(DataBindingComponent bindingComponent, View root) {
        // Walks the view tree once, putting each found view at the slot its id maps to, then hands
        // the filled array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private AddMoneyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: amountTextInputLayout
        // is slot 11 but comes first, and btnAddMoney, slot 18, comes second. Each cast throws
        // ClassCastException if the inflated view has another type.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // The root NestedScrollView sits in slot 0 and is kept here because the superclass
        // constructor takes no root view.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag the root carried while its views were being located.
        this.scrollView.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every view field is assigned, so that a rebind only ever sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending. Since there are no expressions, the
                // single bit 1 is enough.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change is ever
        // reported.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so executing the bindings only clears the pending
            // state.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value without storing them, so nothing set here reaches the
        // views.
        return true;
    }
}
