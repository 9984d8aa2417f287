/*
 * Binds the quest list screen, which includes the empty-quest layout as a child binding, to twelve
 * views with ids plus that child. mapBindings fills fourteen slots. The private constructor casts
 * them, registers the child as contained, tags the root and invalidates. Invalidation, pending
 * checks and rebinds all cascade to the child: invalidateAll dirties both, hasPendingBindings
 * checks both, and executeBindings clears this binding's flag and then runs the child's bindings.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class QuestListBinding extends QuestBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: the root at 0, views with ids at 1 to 7 and 9 to 13, and slot 8 for the
        // included empty-state binding. That is why the id list below skips 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits directly under the root, index 0, and its binding is stored in slot 8.
        sIncludes.setIncludes(0,
                new String[] {"layout_empty_quest"},
                new int[] {8},
                new int[] {R.layout.layout_empty_quest});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyBarrier, 1);
        sViewsWithIds.put(R.id.viewAllButton, 2);
        sViewsWithIds.put(R.id.viewAllAvailableButton, 3);
        sViewsWithIds.put(R.id.descOptInText, 4);
        sViewsWithIds.put(R.id.bottomDivider, 5);
        sViewsWithIds.put(R.id.topDivider, 6);
        sViewsWithIds.put(R.id.questBannerImage, 7);
        sViewsWithIds.put(R.id.optInLabel, 9);
        sViewsWithIds.put(R.id.activeQuestList, 10);
        sViewsWithIds.put(R.id.optInQuestList, 11);
        sViewsWithIds.put(R.id.activeQuestText, 12);
        sViewsWithIds.put(R.id.completeQuestText, 13);
    }

    private long mDirtyFlags = -1;

    public QuestListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private QuestListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]
                , (com.valririo.app.customview.image.DDImageView) bindings[7]
                , (com.valririo.app.databinding.EmptyQuestBinding) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        );
        ((View) bindings[0]).setTag(null);
        // Registering the child routes its rebind requests through this binding, so the empty
        // state is rebound with the list screen.
        setContainedBinding(this.emptyLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The child is dirtied before this binding requests a rebind, so the single scheduled pass
        // finds both marked.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding is clean at this point, so an invalidation of the empty layout alone still
        // reports pending work.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        // The child's pending bindings run as part of this pass, after this binding's own flag is
        // reset.
        executeBindingsOn(emptyLayout);
    }
}
