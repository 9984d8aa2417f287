/*
 * Data binding that finds a banner image, three Space views and two image-and-text pairs by id and
 * passes them to LuckyWinnerBinding in slot order. It binds no variables: invalidateAll flags a
 * rebind, hasPendingBindings reports the flag, and executeBindings clears it without touching any
 * view.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class LuckyWinnerCardBinding extends LuckyWinnerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 fix the constructor's argument order. For example, winnerOneImageView in
        // slot 5 becomes the fifth view argument, cast to CircleImageView.
        sViewsWithIds.put(R.id.luckyBannerImageView, 1);
        sViewsWithIds.put(R.id.tempView1, 2);
        sViewsWithIds.put(R.id.tempView2, 3);
        sViewsWithIds.put(R.id.tempView3, 4);
        sViewsWithIds.put(R.id.winnerOneImageView, 5);
        sViewsWithIds.put(R.id.winnerOneTextView, 6);
        sViewsWithIds.put(R.id.winnerTwoImageView, 7);
        sViewsWithIds.put(R.id.winnerTwoTextView, 8);
    }

    private long mDirtyFlags = -1;

    public LuckyWinnerCardBinding(DataBindingComponent bindingComponent, View root) {
        // Size 9 covers the eight ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LuckyWinnerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three Space views under the temp ids draw nothing. A mismatched view class in the
        // layout throws ClassCastException here.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.legacy.widget.Space) bindings[2]
                , (androidx.legacy.widget.Space) bindings[3]
                , (androidx.legacy.widget.Space) bindings[4]
                , (com.valririo.app.customview.image.CircleImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (com.valririo.app.customview.image.CircleImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings is true until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it.
        return true;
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
}
