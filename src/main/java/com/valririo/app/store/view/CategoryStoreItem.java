/*
 * Renders one store as a row in a FlexibleAdapter list. The adapter builds a
 * CategoryStoreViewHolder around the inflated layout, and bindViewHolder fills that holder's
 * binding with the store image, the name, a cashback line and an offer-count line. Each line falls
 * back to another store field when the first has no value. Two items are equal when their stores
 * share a slug, so equality ignores every other store field.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.valririo.app.R;
import com.valririo.app.databinding.StoreItemBinding;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class CategoryStoreItem extends BaseRecyclerItem<CategoryStoreItem.CategoryStoreViewHolder> {

    private final Store store;

    public CategoryStoreItem(Context context, Store store) {
        super(context);
        this.store = store;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CategoryStoreItem) {
            CategoryStoreItem storeItem = (CategoryStoreItem) o;
            // Equality rests on slug alone, so two items whose stores differ in name or cashback
            // still compare equal. store.slug must be non-null, or equals throws
            // NullPointerException.
            return store.slug.equals(storeItem.store.slug);
        } else
            return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_category_store_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CategoryStoreViewHolder holder, int position, List<Object> payloads) {
        ImageUtils.loadUrlWithPlaceholder(holder.binding.storeImg, store.photoUrlNew, R.drawable.store_default);
        holder.binding.storeName.setText(store.name);
        // Cashback text comes from maxCashbackPercent first, then cashback, then a fixed zero. For
        // example, an empty maxCashbackPercent with cashback "5" gives "Upto 5% Cashback".
        if(StringUtils.hasValue(store.maxCashbackPercent)){
            holder.binding.cashbackText.setText(MessageFormat.format("Upto {0}% Cashback",store.maxCashbackPercent));
        } else {
            if(StringUtils.hasValue(store.cashback)){
                holder.binding.cashbackText.setText(MessageFormat.format("Upto {0}% Cashback",store.cashback));
            } else {
                holder.binding.cashbackText.setText("Upto 0% Cashback");
            }
        }

        // Uses the gift card count when it is non-zero, otherwise the voucher count, and labels
        // both with the same gift_cards string. For example, gcCount 0 and voucherCount 3 shows "3
        // " followed by that string.
        if(store.gcCount != 0) {
            String s=store.gcCount + " " + context.getString(R.string.gift_cards);
            holder.binding.offerCount.setText(s);
        } else {
            if(store.voucherCount != 0) {
                String s=store.voucherCount + " " + context.getString(R.string.gift_cards);
                holder.binding.offerCount.setText(s);
            } else {
                holder.binding.offerCount.setText("No Gift Cards");
            }
        }
    }

    @Override
    public CategoryStoreViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CategoryStoreViewHolder(view, adapter);
    }

    public Store getStore() {
        return store;
    }

    class CategoryStoreViewHolder extends BaseViewHolder {
        StoreItemBinding binding;
        CategoryStoreViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Set once per holder. bindViewHolder reads this binding directly on every bind.
            binding=DataBindingUtil.bind(view);
        }
    }

}
