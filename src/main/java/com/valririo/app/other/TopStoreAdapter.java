/*
 * Abstract RecyclerView adapter that shows one card per store, with its image, name, offer count
 * and payout text. It forwards item taps to onStoreSelected, which each subclass supplies. The
 * list is kept as passed in and is read on every bind, count and click.
 */
package com.valririo.app.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;
import java.util.List;

public abstract class TopStoreAdapter extends RecyclerView.Adapter<TopStoreAdapter.TopStoreViewHolder> {

    /**
     * Positions index directly into this list, and getItemCount returns its size.
     */
    private List<Store> topStores;
    /**
     * Used for string resources in onBindViewHolder.
     */
    private Context context;

    public TopStoreAdapter(Context context, List<Store> topStores) {
        this.topStores = topStores;
        this.context = context;
    }

    @NonNull
    @Override
    public TopStoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_top_store_item, parent, false);
        return new TopStoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopStoreViewHolder holder, int position) {
        Store store = topStores.get(position);
        ImageUtils.loadUrl(holder.storeImage, store.photoUrl);
        holder.storeNameText.setText(store.name);
        if (store.offerCount != 0) {
            // MessageFormat formats the count using locale grouping. For example, 3 shows as 3
            // followed by the offer_text string, and 1200 as 1,200 in an English locale.
            holder.offerCountText.setText(MessageFormat.format("{0} {1}", store.offerCount, context.getString(R.string.offer_text)));
        } else {
            holder.offerCountText.setText(R.string.no_offers_text);
        }

        // A non-empty payout is joined with its caption: for example, caption Up to and payout 10%
        // give Up to 10% Cashback, or Rewards when rewardType is true. Without a payout, the same
        // flag picks the no-rewards or the no-cashback string.
        if (StringUtils.hasValue(store.defaultPayout)) {
            if (store.rewardType) {
                holder.cashbackText.setText(MessageFormat.format("{0} {1} Rewards", store.payoutCaption, store.defaultPayout));
            } else {
                holder.cashbackText.setText(MessageFormat.format("{0} {1} Cashback", store.payoutCaption, store.defaultPayout));
            }
        } else {
            if (store.rewardType) {
                holder.cashbackText.setText(context.getString(R.string.no_rewards_text));
            } else {
                holder.cashbackText.setText(context.getString(R.string.no_cashback_text));
            }
        }
    }

    @Override
    public int getItemCount() {
        return topStores.size();
    }

    /**
     * Called with the tapped store; the adapter itself performs no navigation.
     */
    public abstract void onStoreSelected(Store topStore);

    public class TopStoreViewHolder extends RecyclerView.ViewHolder {
        ImageView storeImage;
        TextView storeNameText;
        TextView offerCountText;
        TextView cashbackText;

        private void onItemClick(View view) {
            int position = getBindingAdapterPosition();
            // NO_POSITION occurs when the item was removed or the data changed before layout, so
            // the click is ignored instead of indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            onStoreSelected(topStores.get(position));
        }

        public TopStoreViewHolder(View itemView) {
            super(itemView);
            storeImage = itemView.findViewById(R.id.storeImg);
            cashbackText = itemView.findViewById(R.id.cashbackText);
            offerCountText = itemView.findViewById(R.id.offer_count);
            storeNameText = itemView.findViewById(R.id.store_name);
            // The click listener is set once per holder rather than on every bind, and the
            // position is resolved only at click time.
            itemView.setOnClickListener(view -> onItemClick(view));
        }
    }
}
