/*
 * Renders a store tile for a home grid, showing the store image, a "<name> Gift Cards" title and
 * one line of cashback text. It uses the same layout as HomeStoreVoucherItem but declares view
 * type 1, and it takes 5 spans of the grid. Items are equal when their stores share a slug, and
 * store.slug must be non-null for that comparison.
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

public class HomeStoreCashbackItem extends BaseRecyclerItem<HomeStoreCashbackItem.HomeStoreCashbackViewHolder> {

    private final Store store;

    public HomeStoreCashbackItem(Context context, Store store) {
        super(context);
        this.store = store;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HomeStoreCashbackItem) {
            HomeStoreCashbackItem storeItem = (HomeStoreCashbackItem) o;
            return store.slug.equals(storeItem.store.slug);
        } else
            return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_home_store_item;
    }

    @Override
    public int getItemViewType() {
        // Differs from HomeStoreVoucherItem, which inflates the same layout into another holder
        // and hides the cashback text there, so its holders never reach this item.
        return 1;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HomeStoreCashbackViewHolder holder, int position, List<Object> payloads) {
        // A null binding means the view could not be bound, so the whole bind is skipped rather
        // than failing on the first field.
        if (holder.binding == null) {
            return;
        }
        ImageUtils.loadUrlWithPlaceholder(holder.binding.storeImage, store.photoUrlNew, R.drawable.store_default);
        holder.binding.storeNameText.setText(MessageFormat.format("{0} Gift Cards", store.name));
        // cashback is formatted as is, with no fallback. For example, "7" gives "Upto 7%
        // Cashback", while a null value is rendered by MessageFormat as "null".
        holder.binding.cashbackText.setText(MessageFormat.format("Upto {0}% Cashback",store.cashback));
    }

    @Override
    public HomeStoreCashbackViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HomeStoreCashbackViewHolder(view, adapter);
    }

    /**
     * The span is fixed at 5 whatever spanCount or position is passed. For example, a grid with
     * spanCount 10 fits two of these tiles per row.
     */
    @Override
    public int getSpanSize(int spanCount, int position) {
        return 5;
    }

    public Store getStore() {
        return store;
    }

    /**
     * Static, so the holder keeps no reference to the item that created it. It reaches the store
     * only through the item's bindViewHolder.
     */
    static class HomeStoreCashbackViewHolder extends BaseViewHolder {

        StoreCashbackBinding binding;

        HomeStoreCashbackViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = DataBindingUtil.bind(view);
            if (binding != null) {
                // Single-line ellipsizing is set once at creation because it holds for every later
                // bind of this holder. Long cashback text ends in an ellipsis.
                binding.cashbackText.setSingleLine(true);
                binding.cashbackText.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

}
