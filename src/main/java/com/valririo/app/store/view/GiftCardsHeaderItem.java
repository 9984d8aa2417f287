package com.valririo.app.store.view;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.f;

import com.valririo.app.R;
import com.valririo.app.databinding.GiftCardShareBinding;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.BaseRecyclerItem;
import com.valririo.app.util.recyclerview.BaseViewHolder;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.b;
import eu.davidea.flexibleadapter.items.h;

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
        return o == this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_gift_cards_header;
    }

    @Override
    public void bindViewHolder(b<h> adapter, GiftCardsHeaderViewHolder holder, int position, List<Object> payloads) {
        // Only this exact instance counts as equal, so a new header built for the same store is
        // never matched to the old one.
        holder.binding.titleTextView.setText(MessageFormat.format("{0} Gift Cards & Vouchers",store.name));
        // The track-cashback line and the shared info separator are both hidden when timeToTrack
        // is empty.
        if(StringUtils.isEmpty(store.timeToTrack)){
            holder.binding.trackCashbackTextView.setVisibility(View.GONE);
            holder.binding.infoSeparator.setVisibility(View.GONE);
        }
        else{
            // The label and the value are styled separately: the label in secondary_text color,
            // the value BOLD in the primary color.
            holder.binding.trackCashbackTextView.setText(new com.fueled.snippety.core.b()
                            .e("Track Cashback", new com.fueled.snippety.core.a().g(ContextCompat.getColor(context, R.color.secondary_text)).h(0.9f))
                            .m()
                            .e(store.timeToTrack, new com.fueled.snippety.core.a().d(com.fueled.snippety.core.a.c.BOLD).g(ContextCompat.getColor(context, R.color.primary)))
                            .k());
        }
        holder.binding.storeImageView.loadImage(store.photoUrlNew, R.drawable.store_default);
        holder.binding.subtitleTextView.setText(MessageFormat.format("Buy {0} Vouchers & E-Gift Cards with Cashback",store.name));
        // If either timeToTrack or maxCashbackPercent is empty, infoSeparator is hidden, so it
        // shows only when both values are present.
        if(StringUtils.isEmpty(store.maxCashbackPercent)){
            holder.binding.cashbackTextView.setVisibility(View.GONE);
            holder.binding.infoSeparator.setVisibility(View.GONE);
        }
        else{
            // With maxCashbackPercent "10" this reads "Earn Upto", then "10" and " % Cashback" in
            // bold, with a space before the percent sign.
            holder.binding.cashbackTextView.setText(
                    new com.fueled.snippety.core.b()
                            .e("Earn Upto",new com.fueled.snippety.core.a().g(ContextCompat.getColor(context, R.color.secondary_text)).h(0.9f))

                            .m()
                            .e(store.maxCashbackPercent,new com.fueled.snippety.core.a().d(com.fueled.snippety.core.a.c.BOLD).g(ContextCompat.getColor(context, R.color.primary)))
                            .e(" % Cashback",new com.fueled.snippety.core.a().d(com.fueled.snippety.core.a.c.BOLD).g(ContextCompat.getColor(context, R.color.primary)))
                            .k());
        }

    }

    @Override
    public GiftCardsHeaderViewHolder createViewHolder(View view, b<h> adapter) {
        return new GiftCardsHeaderViewHolder(view, adapter);
    }

    public Store getStore() {
        return store;
    }

    class GiftCardsHeaderViewHolder extends BaseViewHolder {
        GiftCardShareBinding binding;

        GiftCardsHeaderViewHolder(View view, b adapter) {
            super(view, adapter);
            binding = f.a(view);
            // Click listeners are attached only when a binding exists for the view.
            if (binding != null) {
                binding.firstActionView.setOnClickListener(this::onItemClick);
                binding.thirdActionView.setOnClickListener(this::onItemClick);
                binding.secondActionView.setOnClickListener(this::onItemClick);
                binding.fourthActionView.setOnClickListener(this::onItemClick);
            }
        }

        // Forwards clicks to the adapter's item click listener, if one is set
        void onItemClick(View v) {
            if (mAdapter.D0 != null) {
                mAdapter.D0.N(v, l());
            }
        }

    }

}
