/*
 * Binds an item layout that has a ConstraintLayout root and eight child views with ids, and no
 * bound variables. The public constructor has the data binding library walk the inflated tree into
 * a nine-slot array. The private constructor then hands slots 1 to 8 to the superclass as typed
 * views and keeps slot 0 as the root. The dirty flag starts at -1, invalidateAll sets it to 1 and
 * schedules a rebind, and executeBindings only clears it. So hasPendingBindings stays true until
 * the first binding pass runs.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class AddedGiftCardItemBinding extends AppliedGcBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * numbering starts at 1 and the array size passed below is 9.
     */
    private static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.layoutAddedGC, 1);
        viewIndexById.put(R.id.labelCode, 2);
        viewIndexById.put(R.id.txtCodeSeparator, 3);
        viewIndexById.put(R.id.txtCode, 4);
        viewIndexById.put(R.id.labelValueApplied, 5);
        viewIndexById.put(R.id.txtValueSeparator, 6);
        viewIndexById.put(R.id.txtValueApplied, 7);
        viewIndexById.put(R.id.icDelete, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public AddedGiftCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIndexById));
    }
    private AddedGiftCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, which takes views in alphabetical order of
        // id, so the delete icon (slot 8) comes first. Swapping two of the same-typed text views
        // would still compile but would wire the wrong fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root for mapping; setRootTag then links the root view back to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object data, int callbackArg_0) {
        // The local field count is 0 and no observable is ever registered, so no data change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and drops the value, since this class has no
        // variable fields.
        return true;
    }
}
