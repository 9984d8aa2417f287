/*
 * A list row that shows a titled group of redemption options in its own nested list, plus a card
 * that opens the gift-card store list. Each view holder owns a child ItemAdapter attached to its
 * RecyclerView when the holder is built; bindViewHolder sets the title, hands the item's option
 * list to that adapter and wires the customise card.
 */
package com.valririo.app.redemption.items;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.databinding.ItemRedeemOptionsBinding;
import com.valririo.app.store.activity.GiftCardStoresActivity;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public final class RedeemOptionsItem extends BaseRecyclerItem2<RedeemOptionsItem.RedeemOptionsViewHolder> {

    private final String title;
    private final List<AbstractFlexibleItem<?>> options;

    public RedeemOptionsItem(Context context, String title, List<? extends AbstractFlexibleItem<?>> options) {
        super(context);
        this.title = title;
        // The unchecked cast stores a list of any item subtype as List<AbstractFlexibleItem<?>>. The caller's list is
        // kept by reference, so later changes to it show up here.
        this.options = (List<AbstractFlexibleItem<?>>) (List) options;
    }

    @Override
    public int hashCode() {
        // Combines the title and list hashes with 31; a null title throws here, and because the
        // list is shared by reference the hash changes whenever its contents change.
        return 31 * title.hashCode() + options.hashCode();
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter,
            RedeemOptionsViewHolder holder, int position, List<Object> payloads) {
        if (holder != null && holder.getBinding() != null && holder.getBinding().txtLabel != null)
            holder.getBinding().txtLabel.setText(title);

        Log.e("ItemRedeemOptions", "item Size : " + options.size());
        // Each bind pushes the whole option list into the child adapter, replacing whatever
        // another item left there when the holder is recycled.
        if (holder != null) {
            eu.davidea.flexibleadapter.FlexibleAdapter optionsAdapter = holder.getOptionsAdapter();
            if (optionsAdapter != null) {
                optionsAdapter.updateDataSet(options);
            }
        }

        // The click does not depend on the options; the customise card always opens the gift-card
        // stores screen.
        if (holder != null && holder.getBinding() != null && holder.getBinding().cardCustomiseGiftCard != null)
            holder.getBinding().cardCustomiseGiftCard.setOnClickListener(view -> {
                GiftCardStoresActivity.start(context);
            });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_redeem_options;
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public RedeemOptionsViewHolder createViewHolder(View view,
            eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new RedeemOptionsViewHolder(view, adapter);
    }

    public static final class RedeemOptionsViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        /**
         * One child adapter per holder, created with it and kept across recycling; only its data
         * set changes from bind to bind.
         */
        private final ItemAdapter optionsAdapter = new ItemAdapter();
        private ItemRedeemOptionsBinding binding;

        public RedeemOptionsViewHolder(View view,
                eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
            super(view, adapter);
            binding = ItemRedeemOptionsBinding.inflate(view);
            // Attaching the adapter once here means later binds only swap data.
            binding.revRedeemOption.setAdapter(optionsAdapter);
        }

        public final ItemAdapter getOptionsAdapter() {
            return optionsAdapter;
        }

        public final ItemRedeemOptionsBinding getBinding() {
            return binding;
        }
    }
}
