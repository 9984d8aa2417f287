/*
 * Recycler row that invites the user to download a store's app. createViewHolder builds a
 * DownloadAppVH, and bindViewHolder loads the store photo, formats the download text with the
 * store name and shows a styled cashback or rewards line when a payout exists. A tap on the
 * download button is passed to the adapter's item click listener with the row position. Items
 * compare equal by store slug.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class DownloadAppItem extends BaseRecyclerItem<DownloadAppItem.DownloadAppVH> {

    /**
     * Assigned only in the constructor and read by bindViewHolder, equals and getStore.
     */
    private Store store;


    /**
     * Equality is by store slug alone, and a null slug on this item's store throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DownloadAppItem) {
            DownloadAppItem searchStoreItem = (DownloadAppItem) o;
            return store.slug.equals(searchStoreItem.store.slug);
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, DownloadAppVH holder, int position, List<Object> payloads) {
        ImageUtils.loadUrl(holder.mDownloadImage, store.photoUrl);
        // download_earn_cashback is a format string that receives the store name as its argument.
        holder.mDownloadText.setText(context.getString(R.string.download_earn_cashback, store.name));
        // The span text is the same as in the header item, but the colours differ: "Earn Upto " is
        // in secondary_text at 0.9 size, and the bold payout is in primary. For example, payout
        // "50" with rewardType true gives "Earn Upto 50 Rewards".
        if (StringUtils.hasValue(store.payout)) {
            holder.mCashbackText.setText(new com.fueled.snippety.core.Truss()
                    .appendSelective("Earn Upto ",
                            new com.fueled.snippety.core.Snippety()
                                    .textColor(androidx.core.content.ContextCompat.getColor(context, R.color.secondary_text))
                                    .relativeSize(0.9f))
                    .appendSelective(store.payout + (store.rewardType ? " Rewards" : " Cashback"),
                            new com.fueled.snippety.core.Snippety()
                                    .textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD)
                                    .textColor(androidx.core.content.ContextCompat.getColor(context, R.color.primary)))
                    .build());
            // Visibility is set in both branches, because recycled holders keep the state from
            // their last bind.
            holder.mCashbackText.setVisibility(View.VISIBLE);
        } else holder.mCashbackText.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_download_app_item;
    }

    @Override
    public DownloadAppVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DownloadAppVH(view, adapter);
    }

    /**
     * Inner holder whose view fields are assigned and cleared by its binding class.
     */
    class DownloadAppVH extends BaseViewHolder {
        @BindView(R.id.downloadImage)
        protected ImageView mDownloadImage;
        @BindView(R.id.downloadText)
        protected TextView mDownloadText;
        @BindView(R.id.cashbackText)
        protected TextView mCashbackText;

        DownloadAppVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        /**
         * Passes the tapped view and the holder's flexible adapter position to the adapter's item
         * click listener, which must be set.
         */
        @OnClick
        void onShopNow(View view) {
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }

    }

    public Store getStore() {
        return store;
    }

    /**
     * Protected, so only subclasses or classes in this package can create instances.
     */
    protected DownloadAppItem(Context context, Store store) {
        super(context);
        this.store = store;
    }
}
