/*
 * Binds a leaderboard row layout, made of a LinearLayout root with a header row and rank, user
 * name and correct-prediction texts, to its parent's fields; no data is bound. The constructor
 * maps the views, clears the root tag and marks the binding as pending.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class PredictionRankBinding extends IplLeaderboardItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The root is slot 0, so these ids take slots 1 to 4 and the array size below is 5.
        viewsWithIds.put(R.id.llHeaderView, 1);
        viewsWithIds.put(R.id.tvRank, 2);
        viewsWithIds.put(R.id.tvUserName, 3);
        viewsWithIds.put(R.id.tvCorrectPredictions, 4);
    }

    public PredictionRankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private PredictionRankBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the parent's parameter order, slots 1, 4, 2 and 3, each cast to
        // the type the parent expects.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        // The root LinearLayout is not a parent field, so this class keeps it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock that invalidateAll() and executeBindings() use
            // when they write them.
            return this.dirtyFlags != 0;
        }
    }

    /**
     * A single bit, 0x1, stands for all pending work. executeBindings() only clears it because this layout has
     * no data expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no change is routed here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
