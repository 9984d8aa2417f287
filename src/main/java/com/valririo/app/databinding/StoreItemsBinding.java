/*
 * Gives typed access to a store section's label, a view-all text, a divider and a RecyclerView,
 * all stored once by the protected constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StoreItemsBinding extends ViewDataBinding {
    /**
     * This class assigns no adapter or layout manager to the RecyclerView; it only hands out the
     * view.
     */
    @NonNull
    public final RecyclerView itemsRecycler;
    @NonNull
    public final AppCompatTextView storeLabelText;
    @NonNull
    public final AppCompatTextView viewAllText;
    @NonNull
    public final View divider;

    protected StoreItemsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , RecyclerView itemsRecycler
        , AppCompatTextView storeLabelText
        , AppCompatTextView viewAllText
        , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemsRecycler = itemsRecycler;
        this.storeLabelText = storeLabelText;
        this.viewAllText = viewAllText;
        this.divider = divider;
    }

}
