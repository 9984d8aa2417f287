/*
 * A list row offering one store's gift card for redemption. bindViewHolder fills the image, the
 * "<name> Gift Card" title and the "Redeem as <name>" text, tints the card with one of four colors
 * picked by row position, and makes the Redeem Now button open that store's details page under the
 * gift-cards category. The nested view holder creates its binding once, and each bind reads views
 * through it, skipping any that are null.
 */
package com.valririo.app.redemption.items;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.databinding.GiftCardItemBinding2;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.activity.StoreDetailsActivity;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.util.recyclerview.BaseRecyclerItem2;

import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public final class GiftCardOptionItem extends BaseRecyclerItem2<GiftCardOptionItem.GiftCardViewHolder> {

    private final Store store;
    private final eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener adapterListener;
    /**
     * Resolved once per item from the context at construction; the order of this array fixes which
     * color each position gets.
     */
    private final Integer[] cardColors;

    public GiftCardOptionItem(Context context, Store store, eu.davidea.flexibleadapter.FlexibleAdapter.OnItemClickListener adapterListener) {
        super(context);
        this.store = store;
        this.adapterListener = adapterListener;

        cardColors = new Integer[]{ContextCompat.getColor(context, R.color.bg_redeem_gc1),
                ContextCompat.getColor(context, R.color.bg_redeem_gc2),
                ContextCompat.getColor(context, R.color.redemption_bg),
                ContextCompat.getColor(context, R.color.bg_redeem_gc4)};
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter,
            GiftCardViewHolder holder, int position, List<Object> payloads) {
        // Without a binding the image load is still issued, with null as the target view.
        if (holder != null && holder.getBinding() != null) {
            ImageUtils.loadUrl(holder.getBinding().imgGiftCard, store.photoUrlNew);
        } else
            ImageUtils.loadUrl(null, store.photoUrlNew);


        // store.name is concatenated directly, so a null name reads "null Gift Card".
        String title = store.name + " Gift Card";
        if (holder != null && holder.getBinding() != null && holder.getBinding().txtGiftCardName != null)
            holder.getBinding().txtGiftCardName.setText(title);

        String text = "Redeem as " + store.name;
        if (holder != null && holder.getBinding() != null && holder.getBinding().txtRedeemAs != null)
            holder.getBinding().txtRedeemAs.setText(text);

        // Cycle through the four card background colors
        int colorPos = position % 4;
        Log.e("ItemCardOption", "colorPos : " + colorPos);
        // Example: position 5 gives 5 % 4 = 1, the second color; positions 0, 4 and 8 all take the
        // first.
        int color = cardColors[colorPos];

        if (holder != null && holder.getBinding() != null && holder.getBinding().cardGC != null)
            holder.getBinding().cardGC.setCardBackgroundColor(color);

        // The listener is set again on every bind, so a recycled holder opens the store of the
        // item bound to it last.
        if (holder != null && holder.getBinding() != null && holder.getBinding().btnGCRedeemNow != null)
            holder.getBinding().btnGCRedeemNow.setOnClickListener(view -> {
                StoreDetailsActivity.start(context, store.slug, store.name, context.getString(R.string.gift_cards));
            });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_redeem_gift_cards;
    }

    @Override
    public boolean equals(Object o) {
        // Only the same instance is equal; hashCode comes from the store, which stays consistent
        // because one instance always holds the same store.
        return this == o;
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public GiftCardViewHolder createViewHolder(View view,
            eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
        return new GiftCardViewHolder(view, adapter);
    }

    public static final class GiftCardViewHolder extends FlexibleViewHolder {

        private GiftCardItemBinding2 binding;

        /**
         * The binding is made here once per holder, so each rebind reuses the same view references
         * instead of looking them up again.
         */
        public GiftCardViewHolder(View view,
                eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible> adapter) {
            super(view, adapter);
            binding = GiftCardItemBinding2.inflate(view);
        }

        public final GiftCardItemBinding2 getBinding() {
            return binding;
        }
    }
}
