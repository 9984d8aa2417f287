package com.valririo.app.util.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * Base of list items whose holders bind their own views (no ButterKnife).
 */
public abstract class BaseRecyclerItem2<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {
    protected final Context context;

    public BaseRecyclerItem2(Context context) {
        this.context = context;
    }
}
