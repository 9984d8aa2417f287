/*
 * One row comparing another store's offer. It shows the store image, its price formatted as an
 * amount, and a rating, all read from a SellActivity.PriceComparisons entry. Taps on the row go to
 * the adapter's item click listener with the row's position, and getComparison exposes the entry
 * to callers.
 */
package com.valririo.app.dotd.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valririo.app.R;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class PriceCompareItem extends BaseRecyclerItem<PriceCompareItem.PriceCompareVH> {

    private final SellActivity.PriceComparisons comparison;

    public PriceCompareItem(Context context, SellActivity.PriceComparisons comparison) {
        super(context);
        this.comparison = comparison;
    }

    @Override
    public boolean equals(Object o) {
        // Rows match on comparison id alone; price and rating are not compared.
        return (o instanceof PriceCompareItem) && (comparison.id ==
                ((PriceCompareItem) o).comparison.id);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, PriceCompareVH holder, int position, List<Object> payloads) {
        holder.imageViewStore.loadImage(comparison.photoUrl);
        // The store's mrp goes through the same amount formatter that the deal row uses for its
        // prices.
        holder.textViewPrice.setText(AppUtils.formatCashbackAmount(context, comparison.mrp));
        holder.ratingBar.setRating(comparison.rating);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_price_compare;
    }

    @Override
    public PriceCompareVH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new PriceCompareVH(view, adapter);
    }

    public SellActivity.PriceComparisons getComparison() {
        return comparison;
    }

    /**
     * An inner class, so each holder keeps a reference to the item that created it.
     */
    class PriceCompareVH extends BaseViewHolder {

        @BindView(R.id.imageViewStore)
        DDImageView imageViewStore;
        @BindView(R.id.textViewPrice)
        AppCompatTextView textViewPrice;
        @BindView(R.id.ratingBar)
        AppCompatRatingBar ratingBar;

        PriceCompareVH(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @OnClick(R.id.itemView)
        void onItemClick(View view) {
            FlexibleAdapter.OnItemClickListener navigationListener = mAdapter.mItemClickListener;
            // With no listener set, taps are ignored instead of failing.
            if (navigationListener != null) {
                navigationListener.onItemClick(view, getFlexibleAdapterPosition());
            }
        }
    }
}
