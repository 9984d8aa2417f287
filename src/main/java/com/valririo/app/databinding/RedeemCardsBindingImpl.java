/*
 * Concrete CashbackCardBinding for a layout of three cards, two arrow images, a dash view and
 * three day labels, with nothing bound from data. The public constructor collects ten slots
 * through mapBindings. The private constructor casts nine of them into the superclass, keeps slot
 * 0 as the root layout, and calls invalidateAll to queue a rebind. That rebind runs
 * executeBindings, which only resets dirtyFlags, so hasPendingBindings reports false afterwards.
 */
package com.valririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valririo.app.R;

public class RedeemCardsBindingImpl extends CashbackCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Ids take slots 1 to 9 and the root takes slot 0, matching the count of 10 passed to
        // mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.icArrowStart, 1);
        viewIds.put(R.id.icArrowEnd, 2);
        viewIds.put(R.id.viewDash, 3);
        viewIds.put(R.id.cardShopOnline, 4);
        viewIds.put(R.id.cardCBTrack, 5);
        viewIds.put(R.id.cardRedeemCB, 6);
        viewIds.put(R.id.txtToday, 7);
        viewIds.put(R.id.txtCBTrackDays, 8);
        viewIds.put(R.id.txtRedeemDays, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // non-zero while a rebind is pending
    private long dirtyFlags = -1L;

    public RedeemCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewIds));
    }
    private RedeemCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order 5, 6, 4, 2, 1, 8, 9, 7, 3 follows CashbackCardBinding's parameters:
        // cardCBTrack in slot 5 comes first, and viewDash in slot 3 comes last as a plain View. A
        // new view therefore needs both a viewIds entry and a cast in the right position.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[3]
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
