/*
 * Renders the header of a store's gift card list. The title and description are built from the
 * store name, the store image is shown, and two optional styled blocks appear, one for tracking
 * time and one for maximum cashback. Each block hides when its field is empty, and the vertical
 * divider between them is shown only when both have values. Four share icons pass their taps to
 * the adapter's item click listener with the header's position, when a listener is set. Equality
 * is identity, so two headers for the same store never compare equal.
 */
package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.valririo.app.R;
import com.valririo.app.databinding.GiftCardShareBinding;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.text.MessageFormat;
import java.util.List;

public class GiftCardsHeaderItem extends BaseRecyclerItem<GiftCardsHeaderItem.GiftCardsHeaderViewHolder> {

    private final Store store;

    public GiftCardsHeaderItem(Context context, Store store) {
        super(context);
        this.store = store;
    }

    @Override
    public boolean equals(Object o) {
        // Uses reference identity, not the store, so a new header instance for the same store
        // counts as a different item.
        return o == this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_gift_cards_header;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, GiftCardsHeaderViewHolder holder, int position, List<Object> payloads) {
        holder.binding.textViewStoreName.setText(MessageFormat.format("{0} Gift Cards & Vouchers",store.name));
        // Both blocks write the divider's visibility, and the cashback check runs last. The
        // divider therefore stays visible only when both fields have values. For example, a
        // non-empty timeToTrack with an empty maxCashbackPercent shows the track block but hides
        // the divider.
        if(StringUtils.isEmpty(store.timeToTrack)){
            holder.binding.textViewTrack.setVisibility(View.GONE);
            holder.binding.verticalDivider.setVisibility(View.GONE);
        }
        else{
            holder.binding.textViewTrack.setVisibility(View.VISIBLE);
            holder.binding.verticalDivider.setVisibility(View.VISIBLE);
            // Two lines: a smaller grey "Track Cashback" label, a line break, then the time in
            // bold primary color.
            holder.binding.textViewTrack.setText(new com.fueled.snippety.core.Truss()
                            .appendSelective("Track Cashback", new com.fueled.snippety.core.Snippety().textColor(ContextCompat.getColor(context, R.color.secondary_text)).relativeSize(0.9f))
                            .appendln()
                            .appendSelective(store.timeToTrack, new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD).textColor(ContextCompat.getColor(context, R.color.primary)))
                            .build());
        }
        // Loads the store photo, falling back to the store_default drawable as placeholder.
        holder.binding.imageViewStore.loadImage(store.photoUrlNew, R.drawable.store_default);
        holder.binding.textViewDescription.setText(MessageFormat.format("Buy {0} Vouchers & E-Gift Cards with Cashback",store.name));
        // Unlike the track branch, a non-empty value does not make the divider visible again. It
        // keeps whatever the track check set.
        if(StringUtils.isEmpty(store.maxCashbackPercent)){
            holder.binding.textViewCashback.setVisibility(View.GONE);
            holder.binding.verticalDivider.setVisibility(View.GONE);
        }
        else{
            holder.binding.textViewCashback.setVisibility(View.VISIBLE);
            // The label is followed by a line break, then the bold percentage and " % Cashback".
            // For example, "10" reads "10 % Cashback", with a space before the percent sign.
            holder.binding.textViewCashback.setText(
                    new com.fueled.snippety.core.Truss()
                            .appendSelective("Earn Upto",new com.fueled.snippety.core.Snippety().textColor(ContextCompat.getColor(context, R.color.secondary_text)).relativeSize(0.9f))

                            .appendln()
                            .appendSelective(store.maxCashbackPercent,new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD).textColor(ContextCompat.getColor(context, R.color.primary)))
                            .appendSelective(" % Cashback",new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD).textColor(ContextCompat.getColor(context, R.color.primary)))
                            .build());
        }

    }

    @Override
    public GiftCardsHeaderViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new GiftCardsHeaderViewHolder(view, adapter);
    }

    public Store getStore() {
        return store;
    }

    class GiftCardsHeaderViewHolder extends BaseViewHolder {
        GiftCardShareBinding binding;

        GiftCardsHeaderViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            binding = DataBindingUtil.bind(view);
            if (binding != null) {
                // Each share icon uses the same handler. The listener tells the targets apart by
                // the view it receives.
                binding.imageViewFacebook.setOnClickListener(this::onItemClick);
                binding.imageViewWhatsApp.setOnClickListener(this::onItemClick);
                binding.imageViewTwitter.setOnClickListener(this::onItemClick);
                binding.imageViewTelegram.setOnClickListener(this::onItemClick);
            }
        }

        // Forwards clicks to the adapter's item click listener, if one is set
        void onItemClick(View v) {
            // The check makes taps do nothing when no item click listener is registered on the
            // adapter.
            if (mAdapter.mItemClickListener != null) {
                mAdapter.mItemClickListener.onItemClick(v, getFlexibleAdapterPosition());
            }
        }

    }

}
