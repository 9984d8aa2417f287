/*
 * Shows how to earn cashback with an embedded video player and a horizontal list of top stores
 * loaded through StoreListLoader. onContentReady creates the loader with this activity as its
 * listener, loadData asks for page 1 with no filters, and onSuccess fills the list. The progress
 * and error callbacks do nothing, so a failed load leaves the list empty. Tapping a store opens
 * its details, and the view-all button opens the full store list.
 */
package com.valririo.app.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivityNew;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.databinding.HowToEarnCashbackBinding;
import com.valririo.app.networkapi.api.StoreListLoader;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.activity.ShoppingStoresActivity;
import com.valririo.app.store.activity.StoreDetailsActivity;

import java.util.HashMap;

public class HowToEarnCashbackActivity extends DDContentActivityNew implements ApiResultListener<Model>, View.OnClickListener {

    /**
     * Set in getContentBinding; onCreate and onSuccess both read it afterwards.
     */
    private HowToEarnCashbackBinding binding;
    private StoreListLoader cashbackApi;

    public static void start(Context context) {
        Intent intent = new Intent(context, HowToEarnCashbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(int page, Model model, int type) {
        // A response without top stores leaves the list untouched.
        if (model.topStores != null) {
            binding.rcvStores.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.rcvStores.addItemDecoration(new SpacingItemDecoration(10));
            // The anonymous subclass supplies the click action that the abstract adapter requires:
            // it opens the store by slug and name with the shopping cashback caption.
            binding.rcvStores.setAdapter(new TopStoreAdapter(this, model.topStores) {
                @Override
                public void onStoreSelected(Store topStore) {
                    StoreDetailsActivity.start(HowToEarnCashbackActivity.this, topStore.slug, topStore.name, HowToEarnCashbackActivity.this.getResources().getString(R.string.shopping_cashback));
                }
            });
        }
    }

    @Override
    public void onProgress(int page, int type) {

    }

    @Override
    public void onError(int page, String error, ApiError apiError, int type) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnViewAll) {
            ShoppingStoresActivity.start(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is used right after super.onCreate, so getContentBinding must already have run
        // by this point or this line throws.
        binding.btnViewAll.setOnClickListener(this);
        // The video is loaded at offset 0 only inside onReady, because that is where the player
        // instance is handed over.
        binding.ytPlayerView.initialize(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
            @Override
            public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                String videoId = "t-A-O9con_E";
                youTubePlayer.loadVideo(videoId, 0f);
            }
        }, true);
    }

    @Override
    protected void loadData() {
        super.loadData();
        HashMap<String, String> parameters = new HashMap<>();
        // Requests page 1 with an empty parameter map; cashbackApi must already exist, so
        // onContentReady has to run before this.
        cashbackApi.loadStoresFiltered(1, parameters, null);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getTitleResId() {
        return R.string.text_earn_cashback_title;
    }

    @Override
    public ViewBinding getContentBinding() {
        binding = HowToEarnCashbackBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        cashbackApi = new StoreListLoader()
                .setModelListener(this);
    }
}
