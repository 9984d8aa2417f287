/*
 * Binds a table row holding two buttons, with no variables and no observed data. The constructor
 * maps three slots, passes the two buttons to the superclass, keeps the row and calls
 * invalidateAll. After that, mDirtyFlags only moves between 0x1 after an invalidation and 0 after
 * executeBindings, which binds nothing.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;

public class SocialLoginButtonsBindingImpl extends LoginButtonsBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final TableRow tableRow;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The buttons fill slots 1 and 2, and slot 0 is the row root.
        viewsWithIds.put(R.id.facebook_button, 1);
        viewsWithIds.put(R.id.google_btn, 2);
    }
    private long mDirtyFlags = -1L;

    public SocialLoginButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private SocialLoginButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // There are zero observed local fields, so onFieldChange has nothing to dispatch and
        // always returns false.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
                , (MaterialButton) bindings[2]
                );
        this.tableRow = (android.widget.TableRow) bindings[0];
        // The row's mapping tag is cleared, and setRootTag stores this binding on the root
        // instead.
        this.tableRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
