/*
 * Lists stores with checkboxes for the filter screen and keeps FilterManager's selectedStoreIds in
 * line with them. The first requestLoadMore calls StoreListLoader, whose onSuccess wraps each
 * store in a StoreFilterItem and caches the items in FilterManager.storeItems. Later loads rebuild
 * the list from that cache and set checked flags from savedStoreIds. Row checkbox taps, the
 * select-all box and setAllStoresChecked go through selectStore and deselectStore, which update
 * FilterManager, call filterActivity.refreshAdapter and resync the select-all box. Typing in the
 * search field filters the items after 100 ms, and setupData must run before the first load
 * because it creates the loader.
 */
package com.valririo.app.filter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.valririo.app.R;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.filter.FilterActivity;
import com.valririo.app.filter.FilterManager;
import com.valririo.app.filter.view.StoreFilterItem;
import com.valririo.app.networkapi.api.StoreListLoader;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Store;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;
import com.valririo.app.utilities.ListUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class StoreFilterFragment extends FlexibleListFragment implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener {

    @BindView(R.id.selectAllCheckBox)
    protected CheckBox mSelectAllCheckBox;

    /**
     * Set only in onAttach when the host is a FilterActivity; selection changes and onSuccess call
     * it directly, so the host must be a FilterActivity by then.
     */
    private FilterActivity filterActivity;

    /**
     * Created in setupData with this fragment as its model listener.
     */
    private StoreListLoader storeApi;

    /**
     * True only for a non-empty cache whose size equals the number of selected store ids; e.g. 30
     * cached stores and 30 ids give true, while 30 and 29 give false.
     */
    private boolean isAllStoresSelected() {
        return ListUtils.isNotEmpty(FilterManager.getInstance().storeItems) &&
                FilterManager.getInstance().storeItems.size() == FilterManager.getInstance().selectedStoreIds.size();
    }

    public static StoreFilterFragment newInstance() {
        Bundle args = new Bundle();
        StoreFilterFragment fragment = new StoreFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupData() {
        storeApi = new StoreListLoader().setModelListener(this);
    }


    @Override
    protected int getLayoutId() {
        // Reuses the category filter layout, so both pages share the same select-all, search and
        // list view ids.
        return R.layout.fragment_category_filter;
    }

    @Override
    public void onError(int pageNumber, String message, ApiError exception, int requestMode) {
        if (mRecyclerView != null) {
            mRecyclerView.onError(pageNumber, message, exception, requestMode);
        }
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {
        if (mRecyclerView != null) {
            // Progress is passed on so the list view can show its loading state.
            mRecyclerView.onProgress(pageNumber, requestMode);
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // Without a list there is no adapter to read the tapped item from.
        if (mRecyclerView == null) return false;

        AbstractFlexibleItem abstractFlexibleItem = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);

        if (abstractFlexibleItem instanceof StoreFilterItem) {
            Store store = ((StoreFilterItem) abstractFlexibleItem).getStore();

            // Only taps on the checkbox view toggle the store; the flag and the shared id set
            // change together before the row is rebound.
            if (view.getId() == R.id.checkbox) {
                if (store.isChecked) {
                    store.isChecked = false;
                    deselectStore(String.valueOf(store.id));
                } else {
                    store.isChecked = true;
                    selectStore(String.valueOf(store.id));
                }
                mRecyclerView.getAdapter().notifyItemChanged(position);
            }
        }
        // Returning false keeps the tap from activating the row in FlexibleAdapter's own selection
        // mode.
        return false;
    }

    /**
     * Loads the stores the first time; afterwards rebuilds the list from the cached items
     * and restores their checked state.
     */
    @Override
    public void requestLoadMore() {
        // An empty cache means no stores have been fetched yet.
        if (FilterManager.getInstance().storeItems.size() == 0) {
            storeApi.loadStores();
        } else {
            List<AbstractFlexibleItem> abstractFlexibleItems = new ArrayList<>();

            for (AbstractFlexibleItem abstractFlexibleItem : FilterManager.instance.storeItems) {
                if (abstractFlexibleItem instanceof StoreFilterItem) {
                    Store store = ((StoreFilterItem) abstractFlexibleItem).getStore();
                    // Checked flags here come from savedStoreIds, whereas isAllStoresSelected,
                    // selectStore and deselectStore work on selectedStoreIds.
                    store.isChecked = FilterManager.instance.savedStoreIds.contains(String.valueOf(store.id));

                }
                abstractFlexibleItems.add(abstractFlexibleItem);
            }

            // The cached list is delivered in one go as page 1, with request mode -1.
            if (mRecyclerView != null) mRecyclerView.onSuccess(1, abstractFlexibleItems, -1);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // Pull-to-refresh is off because the list comes from a single request or from the cache.
        if (mRecyclerView != null) mRecyclerView.setSwipeRefreshLayoutEnabled(false);
        buildHelper();
        mSelectAllCheckBox.setChecked(isAllStoresSelected());
        // Records in FilterManager that the store page is showing, under the key "store".
        FilterManager.getInstance().setCurrentFragment("store");
    }

    public void selectStore(String catId) {
        // The id is added before the refresh and the select-all check, so both see the new count.
        FilterManager.getInstance().addStore(catId);
        filterActivity.refreshAdapter();
        mSelectAllCheckBox.setChecked(isAllStoresSelected());
    }

    @Override
    public void onSuccess(int pageNumber, Model model, int requestMode) {
        List<AbstractFlexibleItem> items = new ArrayList<>();

        for (Store store : model.stores) {
            items.add(new StoreFilterItem(getActivity(), store));
        }

        // store the entire list for future searches
        FilterManager.getInstance().storeItems.addAll(items);

        if (mRecyclerView != null) mRecyclerView.onSuccess(pageNumber, items, requestMode);
        // Called after each load as well as after each selection change.
        filterActivity.refreshAdapter();

    }

    public void deselectStore(String catId) {
        // The id is removed before the refresh and the select-all check, so both see the new
        // count.
        FilterManager.getInstance().removeStore(catId);
        filterActivity.refreshAdapter();
        mSelectAllCheckBox.setChecked(isAllStoresSelected());
    }

    public void setAllStoresChecked(boolean isChecked) {
        if (mRecyclerView == null) return;

        // Walks the adapter's current items, so while a search filter is active only the visible
        // stores change, each through selectStore or deselectStore.
        for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
            AbstractFlexibleItem abstractFlexibleItem = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(i);

            if (abstractFlexibleItem instanceof StoreFilterItem) {
                Store store = ((StoreFilterItem) abstractFlexibleItem).getStore();
                store.isChecked = isChecked;
                if (isChecked) {
                    selectStore(String.valueOf(store.id));
                } else {
                    deselectStore(String.valueOf(store.id));
                }
            }
        }
        // One full rebind after the loop shows all the new flags.
        if (mRecyclerView != null) mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FilterActivity) {
            filterActivity = (FilterActivity) context;
        }
    }

    @OnClick
    void onSelectAll() {
        // A full selection is cleared, and anything less is completed.
        if (isAllStoresSelected()) {
            setAllStoresChecked(false);
        } else {
            setAllStoresChecked(true);
        }
    }

    @OnTextChanged
    protected void onTextChanged(CharSequence charSequence) {
        if (mRecyclerView == null) return;
        String query = charSequence.toString();

        // hasNewFilter skips the work when the query equals the active filter; filterItems then
        // applies it after a 100 ms delay.
        if (mRecyclerView.getAdapter().hasNewFilter(query)) {
            mRecyclerView.getAdapter().setFilter(query);
            mRecyclerView.getAdapter().filterItems(100L);
        }
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
