/*
 * Maps a match info card onto typed fields: a radio group with three radio buttons, three arrow
 * images separated by two Space views, an empty-state view with a logo and text, a RecyclerView
 * and a show-more text. It has no includes, variables or observed fields. mapBindings fills 15
 * slots, with the CardView root at 0 and ids 1 to 14 from the map. The constructor passes slots 1
 * to 14 to the superclass, clears the root's tag, registers the binding on the root and calls
 * invalidateAll.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class IplLeaderboardBinding extends IplMatchInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray viewsWithIds;
    // views
    private final CardView cardView;
    // runtime
    private long mDirtyFlags = -1;
    static {
        INCLUDES = null;
        viewsWithIds = new SparseIntArray();
        // Each value is the array slot for that id; the constructor's casts read these exact
        // indices.
        viewsWithIds.put(R.id.radioGroup, 1);
        viewsWithIds.put(R.id.upcomingButton, 2);
        viewsWithIds.put(R.id.resultButton, 3);
        viewsWithIds.put(R.id.leaderBoardButton, 4);
        viewsWithIds.put(R.id.arrowOne, 5);
        viewsWithIds.put(R.id.tempView, 6);
        viewsWithIds.put(R.id.arrowTow, 7);
        viewsWithIds.put(R.id.tempView2, 8);
        viewsWithIds.put(R.id.arrowThree, 9);
        viewsWithIds.put(R.id.emptyView, 10);
        viewsWithIds.put(R.id.ipl_logo, 11);
        viewsWithIds.put(R.id.emptyTextView, 12);
        viewsWithIds.put(R.id.recyclerView, 13);
        viewsWithIds.put(R.id.showMoreButton, 14);
    }

    public IplLeaderboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 15 is the root plus the fourteen mapped ids; adding an id needs a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, viewsWithIds));
    }
    private IplLeaderboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: arrowOne (slot 5), arrowThree (slot 9), then
        // arrowTow (slot 7). Slots 6 and 8 are Space views, and slots 2, 3 and 4 are the radio
        // buttons, passed in the order leaderBoardButton, resultButton, upcomingButton.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (android.widget.RelativeLayout) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
                , (android.widget.RadioGroup) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.legacy.widget.Space) bindings[6]
                , (androidx.legacy.widget.Space) bindings[8]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag mapBindings used to find the root card.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag; no values are bound, so the pass has nothing else to do.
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
            // Bit 0x1 marks a full rebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value and stores nothing.
        return true;
    }
}
