/*
 * Concrete binding for the cashback layout: it maps the inflated tree into an array of views,
 * passes them to the base class and keeps the root scroll view. Its dirty flag only records
 * whether a rebind is pending; executeBindings sets no view values, so a rebind just clears the
 * flag.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.valririo.app.R;

public class HowToEarnCashbackBindingImpl extends HowToEarnCashbackBinding {

    /**
     * null because the layout has no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * take slots 1 to 4.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * -1 during construction, 1 after invalidateAll, 0 after executeBindings; guarded by this
     * object's lock.
     */
    private long dirtyFlags;
    private final NestedScrollView nestedScrollView;

    static {
        viewsWithIds = new SparseIntArray();
        HowToEarnCashbackBindingImpl.viewsWithIds.put(R.id.imgThumb, 1);
        HowToEarnCashbackBindingImpl.viewsWithIds.put(R.id.ytPlayerView, 2);
        HowToEarnCashbackBindingImpl.viewsWithIds.put(R.id.rcvStores, 3);
        HowToEarnCashbackBindingImpl.viewsWithIds.put(R.id.btnViewAll, 4);
    }

    public HowToEarnCashbackBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view) {
        // 5 is the array size: the root at slot 0 plus the four id-mapped views, so it must exceed
        // the highest index in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, HowToEarnCashbackBindingImpl.includes, HowToEarnCashbackBindingImpl.viewsWithIds));
    }

    private HowToEarnCashbackBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, in its parameter order
        // rather than slot order; 0 observable fields are tracked.
        super(bindingComponent, view, 0, (MaterialButton) bindings[4], (ImageView) bindings[1], (RecyclerView) bindings[3], (YouTubePlayerView) bindings[2]);
        this.dirtyFlags = -1L;
        (this.nestedScrollView = (NestedScrollView) bindings[0]).setTag((Object) null);
        this.setRootTag(view);
        // Sets the flag to 1 and asks the base to schedule a rebind, which later runs
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
