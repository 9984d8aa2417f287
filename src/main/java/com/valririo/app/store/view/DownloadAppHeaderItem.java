/*
 * Recycler item for a store's app-download header that wraps one Store. createViewHolder builds a
 * DownloadAppHeaderVH, and bindViewHolder fills it with the store name, photo, a styled cashback
 * or rewards line and the tracking and validation times. The holder is an inner class, so it reads
 * this item's store and context. Tapping the shop button is forwarded to the adapter's item click
 * listener, tapping share calls the subclass's share with store.url, and tapping show-more toggles
 * how many description lines are shown and then refreshes the adapter.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public abstract class DownloadAppHeaderItem extends BaseRecyclerItem<DownloadAppHeaderItem.DownloadAppHeaderVH> {

    /**
     * Store shown by this item; its slug decides equality, and the inner holder reads it when the
     * share icon is tapped.
     */
    private final Store store;

    public DownloadAppHeaderItem(Context context, Store store) {
        super(context);
        this.store = store;
    }

    /**
     * Two header items are equal when their store slugs match, whatever the other fields hold; a
     * null slug on this item's store makes the comparison throw NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof DownloadAppHeaderItem) {
            DownloadAppHeaderItem searchStoreItem = (DownloadAppHeaderItem) o;
            return store.slug.equals(searchStoreItem.store.slug);
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final DownloadAppHeaderVH holder, int position, List<Object> payloads) {
        holder.mStoreName.setText(store.name);
        ImageUtils.loadUrl(holder.mStoreImg, store.photoUrl);
        // The button label is set on every bind, so a recycled holder always shows
        // install_and_earn.
        holder.mShopButton.setText(context.getString(R.string.install_and_earn));
        // The cashback line has two spans: "Earn Upto " in the accent colour at 0.9 relative size,
        // then the payout in bold accent. The suffix is " Rewards" when rewardType is true and "
        // Cashback" otherwise; for example, payout "10%" with rewardType false gives "Earn Upto
        // 10% Cashback".
        if (StringUtils.hasValue(store.payout)) {
            holder.mCashback.setText(new com.fueled.snippety.core.Truss()
                    .appendSelective("Earn Upto ",
                            new com.fueled.snippety.core.Snippety()
                                    .textColor(androidx.core.content.ContextCompat.getColor(context, R.color.accent))
                                    .relativeSize(0.9f))
                    .appendSelective(store.payout + (store.rewardType ? " Rewards" : " Cashback"),
                            new com.fueled.snippety.core.Snippety()
                                    .textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD)
                                    .textColor(androidx.core.content.ContextCompat.getColor(context, R.color.accent)))
                    .build());
            // Both branches set visibility explicitly, because a recycled holder keeps the
            // visibility left by its previous bind.
            holder.mCashback.setVisibility(View.VISIBLE);
        } else holder.mCashback.setVisibility(View.GONE);

        // The tracking row appears only when both times have values; if either one is missing, the
        // whole row is hidden instead of showing half of it.
        if (StringUtils.hasValue(store.timeToTrack) && StringUtils.hasValue(store.timeToValidate)) {
            holder.textViewTrackingTime.setText(store.timeToTrack);
            holder.textViewValidateTime.setText(store.timeToValidate);
            holder.trTrackingTimeInfo.setVisibility(View.VISIBLE);
        } else {
            holder.trTrackingTimeInfo.setVisibility(View.GONE);
        }


    }

    /**
     * Subclasses decide how to share the link; the holder calls this with the store's url when the
     * share icon is tapped.
     */
    public abstract void share(String url);

    @Override
    public int getLayoutRes() {
        return R.layout.layout_store_app_download_header;
    }

    @Override
    public DownloadAppHeaderVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new DownloadAppHeaderVH(view, adapter);
    }

    /**
     * Not static, so each holder is tied to the item that created it and uses that item's store
     * and context.
     */
    class DownloadAppHeaderVH extends BaseViewHolder {

        @BindView(R.id.storeImg)
        protected AppCompatImageView mStoreImg;
        @BindView(R.id.storeName)
        protected AppCompatTextView mStoreName;
        @BindView(R.id.cashback)
        protected AppCompatTextView mCashback;
        @BindView(R.id.tvDescription)
        protected TextView tvDescription;
        @BindView(R.id.tvShowMore)
        protected TextView tvShowMore;
        @BindView(R.id.shopNowBtn)
        protected MaterialButton mShopButton;
        @BindView(R.id.textViewTrackingTime)
        protected TextView textViewTrackingTime;
        @BindView(R.id.textViewValidateTime)
        protected TextView textViewValidateTime;
        @BindView(R.id.trTrackingTimeInfo)
        protected TableRow trTrackingTimeInfo;

        DownloadAppHeaderVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        /**
         * Forwards the tap with the holder's current flexible adapter position to the adapter's
         * item click listener, which must be set on mAdapter or this call fails.
         */
        @OnClick
        void onShopNow(View view) {
            mAdapter.mItemClickListener.onItemClick(view, getFlexibleAdapterPosition());
        }

        /**
         * The expanded or collapsed state is held only in the tvShowMore label. If the label
         * equals ipl_show_more, the description expands; any other label collapses it to 2 lines.
         */
        @OnClick
        void onClickShowMore() {
            Context context = DownloadAppHeaderItem.this.context;
            if (tvShowMore.getText().toString().equals(context.getResources().getString(R.string.ipl_show_more))) {
                tvShowMore.setText(context.getResources().getString(R.string.less_details_text));
                // Integer.MAX_VALUE lifts the line limit so the full description is shown.
                tvDescription.setMaxLines(Integer.MAX_VALUE);
            } else {
                tvShowMore.setText(context.getResources().getString(R.string.ipl_show_more));
                tvDescription.setMaxLines(2);
            }
            DownloadAppHeaderItem item = DownloadAppHeaderItem.this;
            // redraw is called on the item, and notifyDataSetChanged then rebinds every row, so
            // bindViewHolder runs again for this header.
            item.redraw(item);
            mAdapter.notifyDataSetChanged();
        }

        @OnClick
        void onClickShareButton(View view) {
            share(store.url);
        }
    }

    public Store getStore() {
        return store;
    }
}
