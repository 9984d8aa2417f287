/*
 * Wraps one RecentLink as a FlexibleAdapter row. The adapter inflates layout_recent_link, builds a
 * RecentLinkVH from it through createViewHolder, and then calls bindViewHolder to show the link's
 * url and store name. Item identity depends only on the url. A click on the row or on any of its
 * three buttons goes to the adapter's item click listener along with the clicked view, so the
 * listener can tell the actions apart by view id.
 */
package com.valririo.app.getlink.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.RecentLink;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class RecentLinkItem extends BaseRecyclerItem<RecentLinkItem.RecentLinkVH> {

    private final RecentLink recentLink;

    public RecentLinkItem(Context context, RecentLink recentLink) {
        super(context);
        this.recentLink = recentLink;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RecentLinkItem) {
            RecentLinkItem item = (RecentLinkItem) o;
            // Only url is compared, so two links with different store names but the same url count
            // as equal; hashCode uses the same key to stay consistent.
            return recentLink.url.equals(item.recentLink.url);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return recentLink.url.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, RecentLinkVH holder, int position, List<Object> payloads) {
        // Payloads are ignored, so each bind rewrites both texts in full.
        holder.linkTextView.setText(recentLink.url);
        holder.storeNameTextView.setText(recentLink.storeName);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_recent_link;
    }

    @Override
    public RecentLinkVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new RecentLinkVH(view, adapter);
    }

    public RecentLink getRecentLink() {
        return recentLink;
    }

    class RecentLinkVH extends BaseViewHolder {

        @BindView(R.id.textViewRecentLink)
        AppCompatTextView linkTextView;
        @BindView(R.id.textViewStoreName)
        AppCompatTextView storeNameTextView;

        RecentLinkVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick({R.id.rootView, R.id.buttonShare, R.id.buttonCopy, R.id.buttonWhatsApp})
        protected void onItemClick(View view) {
            // The position comes from the adapter at click time, so it stays correct after rows
            // above this one are inserted or removed.
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }
    }
}
