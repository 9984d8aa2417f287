// Stand-in for FlexibleAdapter 5 (not served by the registry): a view holder that reports clicks
// to the adapter's OnItemClickListener.
package eu.davidea.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.FlexibleAdapter;

public abstract class FlexibleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected final FlexibleAdapter mAdapter;

    public FlexibleViewHolder(View view, FlexibleAdapter adapter) {
        this(view, adapter, false);
    }

    /**
     * The stickyHeader argument is ignored in this stub; the library uses it to let the view act
     * as a sticky header.
     */
    public FlexibleViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view);
        mAdapter = adapter;
        if (adapter != null && adapter.mItemClickListener != null) {
            view.setOnClickListener(this);
        }
    }

    public final int getFlexibleAdapterPosition() {
        return getAdapterPosition();
    }

    public View getContentView() {
        return itemView;
    }

    @Override
    public void onClick(View view) {
        int position = getFlexibleAdapterPosition();
        if (position != RecyclerView.NO_POSITION && mAdapter != null && mAdapter.mItemClickListener != null) {
            mAdapter.mItemClickListener.onItemClick(view, position);
        }
    }
}
