/*
 * Binds a layout that has a RelativeLayout root, a ViewStub and a table row with a confirm text
 * view, and no bound variables. The stub is wrapped in a ViewStubProxy that is told its containing
 * binding, so a layout inflated from it later gets its own binding. invalidateAll sets the dirty
 * flag and schedules a pass. executeBindings clears the flag and then runs the stub's binding, if
 * there is one. hasPendingBindings reports only this binding's flag.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.valririo.app.R;

public class EmailConfirmBinding2 extends EmailConfirmBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIndexById;
    static {
        viewIndexById = new SparseIntArray();
        // Slot 0 is the RelativeLayout root, passed to the superclass as rootView instead of being
        // kept in a private field of its own.
        viewIndexById.put(R.id.view_stub, 1);
        viewIndexById.put(R.id.layout_email_confirm, 2);
        viewIndexById.put(R.id.confirmBtn, 3);
    }
    private long mDirtyFlags = -1L;

    public EmailConfirmBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexById));
    }
    private EmailConfirmBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are in alphabetical order of id, so confirmBtn (slot 3) leads and the root
        // (slot 0) comes third.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TableRow) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , new ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        this.rootView.setTag(null);
        // Links the proxy to this binding, so a layout inflated from the stub is bound with this
        // binding's component.
        this.viewStub.setContainingBinding(this);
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
        // run the bindings of the layout inflated from the stub, if any
        if (this.viewStub.getBinding() != null) {
            // The child's pass runs synchronously inside this one, after this binding's flag is
            // already cleared.
            ViewDataBinding.executeBindingsOn(this.viewStub.getBinding());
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
        // Any id is reported as set, and the value is discarded.
        return true;
    }
}
