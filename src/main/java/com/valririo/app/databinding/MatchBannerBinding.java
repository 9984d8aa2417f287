/*
 * Binds the match banner layout, whose root is a ConstraintLayout, to the typed view fields of its
 * parent class; no data is bound. The static table maps each view id to a slot, the public
 * constructor fills a slot array from the view tree, and the private constructor hands those slots
 * to the parent and keeps the root. A dirty flag guarded by the instance lock records whether a
 * binding pass is pending.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class MatchBannerBinding extends IplCampaignHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps a view id to its index in the array that mapBindings fills; slot 0 is the root, so the
     * ids here take slots 1 to 24.
     */
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * All bits start set, and the constructor's call to invalidateAll() narrows the value to 0x1.
     */
    private long dirtyFlags = -1;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bannerImageView, 1);
        viewsWithIds.put(R.id.ipl_logo, 2);
        viewsWithIds.put(R.id.titleView, 3);
        viewsWithIds.put(R.id.titleTextView, 4);
        viewsWithIds.put(R.id.dividerOne, 5);
        viewsWithIds.put(R.id.arrow_indicator, 6);
        viewsWithIds.put(R.id.rlMatch1, 7);
        viewsWithIds.put(R.id.dividerMatchOne, 8);
        viewsWithIds.put(R.id.arrow_match1_indicator, 9);
        viewsWithIds.put(R.id.llMatch1, 10);
        viewsWithIds.put(R.id.teamOneImageView, 11);
        viewsWithIds.put(R.id.teamOneTextView, 12);
        viewsWithIds.put(R.id.versus1TextView, 13);
        viewsWithIds.put(R.id.teamTwoImageView, 14);
        viewsWithIds.put(R.id.teamTwoTextView, 15);
        viewsWithIds.put(R.id.rlMatch2, 16);
        viewsWithIds.put(R.id.dividerMatchTwo, 17);
        viewsWithIds.put(R.id.arrow_match2_indicator, 18);
        viewsWithIds.put(R.id.llMatch2, 19);
        viewsWithIds.put(R.id.teamThreeImageView, 20);
        viewsWithIds.put(R.id.teamThreeTextView, 21);
        viewsWithIds.put(R.id.versus2TextView, 22);
        viewsWithIds.put(R.id.teamFourImageView, 23);
        viewsWithIds.put(R.id.teamFourTextView, 24);
    }

    public MatchBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count of 25 covers the root in slot 0 plus slots 1 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewsWithIds));
    }

    private MatchBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order, so each index and
        // cast must match that view's type in the layout, or a ClassCastException is thrown here.
        // Zero local fields means nothing is observed.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[18]
                , (AppCompatImageView) bindings[1]
                , (View) bindings[8]
                , (View) bindings[17]
                , (View) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[19]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[16]
                , (AppCompatImageView) bindings[23]
                , (AppCompatTextView) bindings[24]
                , (AppCompatImageView) bindings[11]
                , (AppCompatTextView) bindings[12]
                , (AppCompatImageView) bindings[20]
                , (AppCompatTextView) bindings[21]
                , (AppCompatImageView) bindings[14]
                , (AppCompatTextView) bindings[15]
                , (AppCompatTextView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[22]
        );
        // The root is not one of the parent's fields, so this class keeps its own reference to it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * A single bit, 0x1, stands for all pending work. Nothing in this class reads data, so executeBindings()
     * only clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        // This call runs outside the lock and schedules executeBindings() rather than running it
        // immediately.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs handling.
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
        // Any variable id is accepted without being stored; returning true reports it as handled.
        return true;
    }
}
