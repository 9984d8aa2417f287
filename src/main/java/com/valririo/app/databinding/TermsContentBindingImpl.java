/*
 * Concrete TermsDialogBinding for a layout with a title and an HtmlTextView body, binding no data.
 * mapBindings fills three slots, the root plus two ids. The private constructor hands slots 2 and
 * 1 to the superclass in that order, keeps the root ConstraintLayout, links itself via setRootTag
 * and queues a rebind whose executeBindings only clears dirtyFlags.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;
import com.valririo.app.html.HtmlTextView;

public class TermsContentBindingImpl extends TermsDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // titleTextView takes slot 1 and termsTextView slot 2. Any new id needs a slot below the
        // count passed to mapBindings, so adding one means raising 3 to 4.
        viewIds.put(R.id.titleTextView, 1);
        viewIds.put(R.id.termsTextView, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public TermsContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private TermsContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HtmlTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
