package com.valririo.app.util.recyclerview;

import android.content.Context;

import com.valririo.app.preferences.UserPreferences;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * Base of the app's list items: keeps the context, the user's session and the adapter that last bound the item, so
 * an item can redraw itself.
 */
public abstract class BaseRecyclerItem<VH extends BaseViewHolder> extends AbstractFlexibleItem<VH> {
    protected final Context context;
    protected final UserPreferences session;
    protected FlexibleAdapter<IFlexible> adapter;

    public BaseRecyclerItem(Context context) {
        this.context = context;
        this.session = context == null ? null : new UserPreferences(context);
    }

    /** Redraws the item where the adapter shows it. */
    protected void redraw(IFlexible item) {
        if (adapter == null) return;
        int position = adapter.getGlobalPositionOf(item);
        if (position >= 0) adapter.notifyItemChanged(position);
    }
}
