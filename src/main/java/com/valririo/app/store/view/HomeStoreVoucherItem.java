/*
 * Renders a store tile for a home grid, showing the store image, a "<name> Gift Cards" title and
 * the voucher count. It uses the same layout and binding as HomeStoreCashbackItem but hides the
 * cashback text and divider and shows the count view instead. It keeps the inherited view type and
 * takes 4 spans of the grid. Items are equal when their stores share a slug.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.valririo.app.R;
import com.valririo.app.databinding.StoreCashbackBinding;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class HomeStoreVoucherItem extends BaseRecyclerItem<HomeStoreVoucherItem.HomeStoreVoucherViewHolder> {

    private final Store store;

    public HomeStoreVoucherItem(Context context, Store store) {
        super(context);
        this.store = store;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HomeStoreVoucherItem) {
            HomeStoreVoucherItem storeItem = (HomeStoreVoucherItem) o;
            return store.slug.equals(storeItem.store.slug);
        } else
            return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_home_store_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HomeStoreVoucherViewHolder holder, int position, List<Object> payloads) {
        // A null binding means the view could not be bound, so nothing is set on it.
        if (holder.binding == null) {
            return;
        }
        ImageUtils.loadUrlWithPlaceholder(holder.binding.storeImage, store.photoUrlNew, R.drawable.store_default);
        holder.binding.storeNameText.setText(MessageFormat.format("{0} Gift Cards", store.name));
        // Every bind states the visibility of all three views explicitly, so the tile does not
        // depend on the layout's defaults.
        holder.binding.cashbackText.setVisibility(View.GONE);
        holder.binding.divider.setVisibility(View.GONE);
        holder.binding.giftCardCountText.setVisibility(View.VISIBLE);
        // MessageFormat formats voucherCount as a number with locale grouping. For example, 1200
        // shows "1,200 Gift Cards" in English locales, and 0 shows "0 Gift Cards".
        holder.binding.giftCardCountText.setText(MessageFormat.format("{0} Gift Cards",store.voucherCount));
    }

    @Override
    public HomeStoreVoucherViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HomeStoreVoucherViewHolder(view, adapter);
    }

    /**
     * The span is fixed at 4, ignoring both arguments. For example, a grid with spanCount 12 fits
     * three of these tiles per row.
     */
    @Override
    public int getSpanSize(int spanCount, int position) {
        return 4;
    }

    public Store getStore() {
        return store;
    }

    static class HomeStoreVoucherViewHolder extends BaseViewHolder {

        StoreCashbackBinding binding;

        HomeStoreVoucherViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = DataBindingUtil.bind(view);
            if (binding != null) {
                // Applies the same single-line ellipsizing as the cashback holder, even though
                // bindViewHolder hides cashbackText for this item.
                binding.cashbackText.setSingleLine(true);
                binding.cashbackText.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }
}
