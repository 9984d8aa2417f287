// Stand-in for FlexibleAdapter 5 (not served by the registry): base of the list items.
package eu.davidea.flexibleadapter.items;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {
    protected boolean mEnabled = true, mHidden = false;

    /** Items are told apart by equals: the adapter finds an item's position with it. */
    @Override
    public abstract boolean equals(Object o);

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public boolean isHidden() {
        return mHidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        mHidden = hidden;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        return 1;
    }

    /** By default the layout is the view type. */
    @Override
    public int getItemViewType() {
        return getLayoutRes();
    }

    @Override
    public void unbindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
    }
}
