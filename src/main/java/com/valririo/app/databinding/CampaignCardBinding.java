/*
 * Maps a card layout onto typed fields: a square image view and a title text view. Nothing is
 * observed and no values are bound. mapBindings fills three slots: the CardView root at 0, the
 * image at 1 and the title at 2. The constructor clears the root's tag, registers the binding on
 * the root view, and calls invalidateAll to set the dirty flag and request a rebind.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class CampaignCardBinding extends CampaignBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray viewsWithIds;
    // views
    private final CardView cardView;
    // runtime
    private long mDirtyFlags = -1;
    static {
        INCLUDES = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.campaignImageView, 1);
        viewsWithIds.put(R.id.titleTextView, 2);
    }

    public CampaignCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 equals the root plus the two mapped ids; a smaller count would leave no slot for a
        // mapped index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, viewsWithIds));
    }
    private CampaignCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange returning false for every change.
        super(bindingComponent, root, 0
                , (com.valririo.app.customview.image.SquareImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; it is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0L;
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
            // Sets the single 0x1 bit, replacing the -1 initial value.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it; this class has no variable fields.
        return true;
    }
}
