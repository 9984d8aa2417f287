/*
 * Binds a card layout's root and five child views into the typed fields of StoreInfoBinding2, with
 * no variables and no observable fields. The static map gives each child id a slot from 1 to 5.
 * mapBindings fills a 6-slot array whose slot 0 is the root card, and the private constructor
 * casts each slot for the superclass. The only state is a dirty flag: invalidateAll raises it and
 * schedules a rebind, and executeBindings clears it.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

public class CashbackItemBinding extends StoreInfoBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is kept for the root card, so the five child ids take slots 1 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.storeImg, 1);
        sViewsWithIds.put(R.id.storeNameTextView, 2);
        sViewsWithIds.put(R.id.mrpTextView, 3);
        sViewsWithIds.put(R.id.nrpTextView, 4);
        sViewsWithIds.put(R.id.cashbackTextView, 5);
    }
    // views
    private final CardView mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before executeBindings() first clears it.
     */
    private long mDirtyFlags = -1L;
    public CashbackItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the array size: root slot 0 plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CashbackItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order; for example
        // cashbackTextView sits in slot 5 but is passed first.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (DDImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read from variables, so a pass only resets the flags and
            // hasPendingBindings() turns false.
            mDirtyFlags = 0;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled while storing nothing.
        return true;
    }
}
