/*
 * Paged list of gift card stores with filtering and sorting. Each page is fetched with the current
 * filters map. The filter screen's result replaces that map and the sort dialog writes a sort_by
 * entry into it, and both then refresh the list. Sort options come from the responses and are
 * replaced only while the shared FilterManager reports no filter applied. Tapping a row opens
 * store details on the gift cards tab, and destroying the screen clears the shared FilterManager
 * instance.
 */
package com.valririo.app.store.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valririo.app.R;
import com.valririo.app.common.FilterView;
import com.valririo.app.common.activity.FlexibleListActivity;
import com.valririo.app.domain.PromoLink;
import com.valririo.app.filter.FilterActivity;
import com.valririo.app.filter.FilterManager;
import com.valririo.app.networkapi.api.CartRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Captions;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.store.view.CategoryStoreItem;
import com.valririo.app.store.view.GiftCardStoreHeaderView;
import com.valririo.app.utilities.ListUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftCardStoresActivity extends FlexibleListActivity implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener, FilterView.FilterListener {

    private CartRepository giftCardApi;
    /**
     * Query parameters sent with every page request; both the filter result handler and the sort
     * dialog write to it.
     */
    private Map<String, String> filters = new HashMap<>();
    /**
     * Sort options from the last accepted response; while empty, onSortRequested returns without
     * showing a dialog.
     */
    private ArrayList<Captions> sortCaptions = new ArrayList<>();
    /**
     * Index into sortCaptions of the current choice; reset to 0 whenever new filters arrive.
     */
    private int selectedSort = 0;

    public static void start(Context context){
        Intent intent = new Intent(context, GiftCardStoresActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onError(int pageNumber, String message, ApiError error, int requestMode) {
        if (mRecyclerView != null){
            mRecyclerView.onError(pageNumber, message, error, requestMode);
        }
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {
        if (mRecyclerView != null)
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_gift_card_text), null,
                    R.drawable.gift_card_logo, null);
    }

    @Override
    public boolean onItemClick(View view, int pos) {
        if (mRecyclerView == null) return false;
        Object item = mRecyclerView.getAdapter().getItem(pos);
        if (item instanceof CategoryStoreItem){
            com.valririo.app.networkapi.model.Store store = ((CategoryStoreItem) item).getStore();
            StoreDetailsActivity.start(this, store.slug, store.name, getString(R.string.gift_cards));
        }
        return false;
    }

    @Override
    public void onFilterRequested() {
        // Mode 0 is the same mode given to FilterView in setupFloatingMenu; the chosen filters are
        // read back in onActivityResult.
        FilterActivity.startForActivity(this, 0);
    }

    @Override
    public void onSortRequested() {
        if(ListUtils.isEmpty(sortCaptions))
            return;
        // The dialog shows names by index and sortIds maps the same index back to the caption id
        // sent to the server. For captions [A, B], picking index 1 stores B's id under sort_by.
        String[] sortValues = new String[sortCaptions.size()];
        SparseArray<String> sortIds = new SparseArray<>();
        for (int i = 0; i < sortCaptions.size(); i++) {
            sortIds.put(i, sortCaptions.get(i).id);
            sortValues[i] = sortCaptions.get(i).name;
        }

        // The current choice is pre-checked, and the dialog closes on any pick.
        new MaterialAlertDialogBuilder(this)
                .setTitle("Sort By")
                .setSingleChoiceItems(sortValues, selectedSort, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only reload when a different sort option was picked
                        if (which != selectedSort){
                            selectedSort = which;
                            // Replaces any earlier sort_by entry and keeps the other filter
                            // values.
                            filters.put("sort_by", sortIds.get(selectedSort));
                            if (mRecyclerView != null)
                                mRecyclerView.onRefresh();
                        }
                    }
                })
                .show();
    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null){
            // Sends the whole filters map, including any sort_by entry.
            giftCardApi.fetchGiftCardStores(mRecyclerView.getPageNumber(), filters);
        }
    }

    @Override
    protected void setupRecyclerView() {
        if (mRecyclerView != null){
            mRecyclerView.setLoadMoreEnabled(true);
        }
        super.setupRecyclerView();
    }

    @Override
    protected void setupFloatingMenu() {
        super.setupFloatingMenu();
        setTitleRes(R.string.buy_gift_card);
        // Header and filter views are built on inflated layouts, and no reference to them is kept.
        new GiftCardStoreHeaderView(inflateContentView(R.layout.layout_gift_cards_store_header));
        new FilterView(inflateFilterView())
                .setFilterMode(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Apply the filters returned by the filter screen
        if (requestCode == 208 && resultCode == RESULT_OK && data != null && data.getExtras() != null){

            // If the filter extra is missing the map is null, and the filters end up empty.
            HashMap<String, String> map = (HashMap<String, String>) data.getExtras().getSerializable("filter");
            // New filters reset the sort to the first option. Clearing the map before copying
            // drops the old sort_by, so the sort state and the map stay consistent.
            selectedSort = 0;
            filters.clear();
            if(map!=null) {
                filters.putAll(map);
            }
            if (mRecyclerView != null){
                mRecyclerView.onRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static FilterManager instance used by this screen's filter flow.
        FilterManager.instance = null;
    }

    @Override
    public void onSuccess(int pageNumber, Model responseModel, int requestMode) {
        if (pageNumber == 1) {
            onAppIndexReady(new PromoLink(responseModel.metaTitle, responseModel.metaDescription, responseModel.webUrl));
        }
        List<AbstractFlexibleItem> list = new ArrayList<>();
        for (Store store : responseModel.stores) {
            list.add(new CategoryStoreItem(GiftCardStoresActivity.this, store));
        }
        if (mRecyclerView != null)
            mRecyclerView.onSuccess(pageNumber, list, requestMode);
            // Because the if above has no braces, this line runs even when the recycler view is
            // null. Sort options are replaced only while no filter is applied, so a filtered
            // result keeps the options from the unfiltered list.
            if(!FilterManager.getInstance().filterApplied && ListUtils.isNotEmpty(responseModel.sortCaptions))
                sortCaptions = responseModel.sortCaptions;
    }

    @Override
    protected int getTitleRes() {
        // No title resource is returned; setupFloatingMenu sets the title itself.
        return 0;
    }

    @Override
    protected String getScreenName() {
        return "Gift Card Stores";
    }

    @Override
    protected void onViewsInitialized() {
        // CartRepository's product listener delivers gift card store pages to this activity.
        giftCardApi = new CartRepository().setProductListener(this);
    }
}
