/*
 * Concrete binding with no variables that fills the GiftCardShareBinding fields from a
 * thirteen-slot array built by mapBindings. The public constructor maps the tree, the private one
 * casts each slot and passes it up, clears a tag, attaches the binding to the root and marks it
 * dirty. dirtyFlags, guarded by the binding's monitor, is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share. A rebind clears the flag and writes nothing to any
 * view.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;

/**
 * The superclass is GiftCardShareBinding, so the views are reached through the field names that
 * class declares.
 */
public class StoreItemBindingImpl extends GiftCardShareBinding {

    /**
     * Null means the layout has no include tags for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 12, and slot 0 holds the root. For example, barrierTop maps to slot
        // 4, and that slot is passed first to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewStore, 1);
        sViewsWithIds.put(R.id.textViewStoreName, 2);
        sViewsWithIds.put(R.id.textViewDescription, 3);
        sViewsWithIds.put(R.id.barrierTop, 4);
        sViewsWithIds.put(R.id.textViewTrack, 5);
        sViewsWithIds.put(R.id.verticalDivider, 6);
        sViewsWithIds.put(R.id.textViewCashback, 7);
        sViewsWithIds.put(R.id.textViewShare, 8);
        sViewsWithIds.put(R.id.imageViewFacebook, 9);
        sViewsWithIds.put(R.id.imageViewTwitter, 10);
        sViewsWithIds.put(R.id.imageViewWhatsApp, 11);
        sViewsWithIds.put(R.id.imageViewTelegram, 12);
    }

    /**
     * Starts at -1L, with all bits set. invalidateAll in the constructor narrows it to 0x1, and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;

    public StoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 = twelve mapped ids + root at slot 0. Missing ids leave null slots, so the matching
        // fields end up null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private StoreItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in sequence: 4, 0, 9, 1, 12,
        // 10, 11, 7, 3, 8, 2, 5, 6. Each cast must match the view class in the layout or
        // construction throws ClassCastException. Slots 9 to 12 are all AppCompatImageView, so
        // misordering them would compile silently.
        super(bindingComponent, root, 0
                , (Barrier) bindings[4]
                , (MaterialCardView) bindings[0]
                , (AppCompatImageView) bindings[9]
                , (DDImageView) bindings[1]
                , (AppCompatImageView) bindings[12]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[11]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (View) bindings[6]
        );
        // Clears the plain tag the layout put on this view, which mapBindings used while mapping.
        this.giftCardView.setTag(null);

        // Attaches the binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called after every field is assigned, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices because there is no variable or observed field needing its own bit.
            dirtyFlags = 0x1L;
        }
        // Runs outside the lock and only schedules executeBindings for later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reading under the same monitor as the writers avoids seeing a stale flag from
            // another thread.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, nothing can report a change, so this always
        // declines.
        return false;
    }

    // No bound variables; only the dirty flags are cleared.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings report false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id by returning true without storing anything.
        return true;
    }
}
