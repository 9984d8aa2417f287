/*
 * Shows similar stores as RecyclerView rows, each with a logo, an offer count and a reward line.
 * onCreateViewHolder inflates through DataBindingUtil so onBindViewHolder can get the binding back
 * from itemView. Taps on the row or its shop button go to a SimilarStoreListener.
 */
package com.valririo.app.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valririo.app.R;
import com.valririo.app.databinding.OffersRewardsBinding;
import com.valririo.app.networkapi.model.SimilarStore;
import com.valririo.app.utilities.ImageUtils;

import java.util.List;

public final class SimilarStoresAdapter extends RecyclerView.Adapter<SimilarStoresAdapter.SimilarStoreViewHolder> {

    /**
     * Caller's list kept through an unchecked cast; rows read it by position.
     */
    private final List<SimilarStore> stores;
    private final SimilarStoreListener listener;
    /**
     * Last inflated binding; bind uses the one attached to each holder's view instead.
     */
    private OffersRewardsBinding binding;

    public SimilarStoresAdapter(List<? extends SimilarStore> stores, SimilarStoreListener listener) {
        this.stores = (List<SimilarStore>) stores;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SimilarStoreViewHolder similarStoreViewHolder, final int position) {
        OffersRewardsBinding binding = DataBindingUtil.getBinding(similarStoreViewHolder.itemView);
        ImageUtils.loadUrl(binding.imgLogo, stores.get(position).photoUrl);
        // Example: offersCount 12 and defaultPayout 50 give "12 Offers Available" and "Upto 50
        // Rewards".
        String offerText = stores.get(position).offersCount + " Offers Available";
        String rewardText = "Upto " + stores.get(position).defaultPayout + " Rewards";
        binding.txtOffersAvailable.setText(offerText);
        binding.txtRewards.setText(rewardText);
        // Both listeners capture the bound position, so the store passed is whichever sits at that
        // position in the list when tapped.
        binding.btnShopNow.setOnClickListener(v -> listener.onStoreSelected(stores.get(position)));
        similarStoreViewHolder.itemView.setOnClickListener(v -> listener.onStoreSelected(stores.get(position)));
    }

    @Override
    public SimilarStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_similar_stores, parent, false);
        return new SimilarStoreViewHolder(binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }

    public static final class SimilarStoreViewHolder extends RecyclerView.ViewHolder {

        /**
         * rootView is the same view as itemView; nothing in this adapter reads it.
         */
        private final View rootView;

        public SimilarStoreViewHolder(View view) {
            super(view);
            this.rootView = view;
        }
    }

    public interface SimilarStoreListener {
        void onStoreSelected(SimilarStore similarStore);
    }
}
