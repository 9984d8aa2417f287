/*
 * Binds a card layout with a title text view and an HtmlTextView description, and no bound
 * variables. mapBindings fills a three-slot array, where slot 0 is the CardView root, kept
 * privately, and slots 2 and 1 go to the superclass in that order. invalidateAll sets the dirty
 * flag and schedules a rebind, and executeBindings clears it; nothing else changes the flag.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class TitleDescriptionCardBinding extends IplCampaignInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.titleTextView, 1);
        viewIndexById.put(R.id.descriptionTextView, 2);
    }
    // views
    private final CardView cardRoot;
    private long mDirtyFlags = -1L;

    public TitleDescriptionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 counts the two mapped ids plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIndexById));
    }
    private TitleDescriptionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The description (slot 2) comes before the title (slot 1) because the superclass takes
        // its views in alphabetical order of id; swapping them would fail at the HtmlTextView cast
        // only if the types differ at runtime.
        super(bindingComponent, root, 0
            , (com.valririo.app.html.HtmlTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's mapping tag before setRootTag links the root view to this binding.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object data, int callbackArg_0) {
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
        // Returns true for any id without keeping the value.
        return true;
    }
}
