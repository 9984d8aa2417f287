/*
 * Lists categories with checkboxes for the filter screen and keeps FilterManager's
 * selectedCategoryIds in line with them. The first requestLoadMore fetches from
 * CategoryRepository. Its onSuccess wraps each category in a CategoryFilterItem and caches the
 * items in FilterManager.categoryItems, and later loads rebuild the list from that cache,
 * re-checking items whose id is selected. Row checkbox taps, the select-all box and
 * setAllCategoriesChecked all go through selectCategory and deselectCategory, which update
 * FilterManager, call filterActivity.refreshAdapter and resync the select-all box. The repository
 * comes from setupData, so setupData has to run before the first load.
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
import com.valririo.app.filter.view.CategoryFilterItem;
import com.valririo.app.networkapi.api.CategoryRepository;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Category;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;
import com.valririo.app.utilities.ListUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilterFragment extends FlexibleListFragment implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener {

    @BindView(R.id.selectAllCheckBox)
    protected CheckBox mSelectAllCheckBox;

    /**
     * Set only in onAttach when the host is a FilterActivity; select, deselect and onSuccess call
     * it directly, so the fragment must be attached to a FilterActivity before those run.
     */
    private FilterActivity filterActivity;
    private CategoryRepository categoryApi;

    /**
     * True only for a non-empty cache whose size equals the number of selected ids; e.g. 12 cached
     * items and 12 ids give true, while an empty cache gives false even with no ids.
     */
    private boolean isAllSelected() {
        return ListUtils.isNotEmpty(FilterManager.getInstance().categoryItems) &&
                FilterManager.getInstance().categoryItems.size() == FilterManager.getInstance().selectedCategoryIds.size();
    }

    public static CategoryFilterFragment newInstance() {
        Bundle args = new Bundle();
        CategoryFilterFragment fragment = new CategoryFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onError(int pageNumber, String message, ApiError exception, int requestMode) {
        // The callback can arrive after the view is gone, hence the null check.
        if (mRecyclerView != null) {
            mRecyclerView.onError(pageNumber, message, exception, requestMode);
        }
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {
        if (mRecyclerView != null) {
            mRecyclerView.showEmptyError(getString(R.string.no_categories_found), null, null, null);
        }
    }


    @Override
    public boolean onItemClick(View view, int position) {
        AbstractFlexibleItem abstractFlexibleItem = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);

        if (abstractFlexibleItem instanceof CategoryFilterItem) {
            Category category = ((CategoryFilterItem) abstractFlexibleItem).getCategory();

            // Only taps on the checkbox view toggle the category. The item's flag is flipped
            // together with the shared id set, so the row rebind below shows the new state.
            if (view.getId() == R.id.checkbox) {
                if (category.isChecked) {
                    category.isChecked = false;
                    deselectCategory(String.valueOf(category.id));
                } else {
                    category.isChecked = true;
                    selectCategory(String.valueOf(category.id));
                }
                if (mRecyclerView != null) mRecyclerView.getAdapter().notifyItemChanged(position);
            }
        }
        // Returning false keeps the tap from activating the row in FlexibleAdapter's own selection
        // mode.
        return false;
    }

    /**
     * Loads the categories the first time; afterwards rebuilds the list from the cached items
     * and restores their checked state.
     */
    @Override
    public void requestLoadMore() {
        // An empty cache means no categories have been fetched yet.
        if (FilterManager.getInstance().categoryItems.size() == 0) {
            categoryApi.loadCategories();
        } else {
            List<AbstractFlexibleItem> abstractFlexibleItems = new ArrayList<>();
            for (AbstractFlexibleItem abstractFlexibleItem : FilterManager.instance.categoryItems) {
                if (abstractFlexibleItem instanceof CategoryFilterItem) {
                    Category category = ((CategoryFilterItem) abstractFlexibleItem).getCategory();
                    // The cached Category objects are reused, so their flags are reset from
                    // selectedCategoryIds to match the current selection.
                    category.isChecked = FilterManager.instance.selectedCategoryIds.contains(String.valueOf(category.id));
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
        mSelectAllCheckBox.setChecked(isAllSelected());
        // Records in FilterManager that the category page is showing, under the key "category".
        FilterManager.getInstance().setCurrentFragment("category");
    }

    public void selectCategory(String catId) {
        FilterManager.getInstance().addCategory(catId);
        filterActivity.refreshAdapter();
        mSelectAllCheckBox.setChecked(isAllSelected());
    }

    @Override
    public void onSuccess(int pageNumber, Model model, int requestMode) {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        for (Category category : model.categories) {
            items.add(new CategoryFilterItem(getActivity(), category));
        }

        // store the entire list for future searches
        FilterManager.getInstance().categoryItems.addAll(items);

        if (mRecyclerView != null) mRecyclerView.onSuccess(pageNumber, items, requestMode);
        // Called after each load as well as after each selection change.
        filterActivity.refreshAdapter();
    }

    public void deselectCategory(String catId) {
        FilterManager.getInstance().removeCategory(catId);
        filterActivity.refreshAdapter();
        mSelectAllCheckBox.setChecked(isAllSelected());
    }

    public void setAllCategoriesChecked(boolean isChecked) {
        // Walks the adapter's current items, so while a search filter is active only the visible
        // categories change. Each id goes through selectCategory or deselectCategory, so the
        // activity refresh and select-all resync run once per item.
        for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
            AbstractFlexibleItem abstractFlexibleItem = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(i);

            if (abstractFlexibleItem instanceof CategoryFilterItem) {
                Category category = ((CategoryFilterItem) abstractFlexibleItem).getCategory();
                category.isChecked = isChecked;

                if (isChecked) {
                    selectCategory(String.valueOf(category.id));
                } else {
                    deselectCategory(String.valueOf(category.id));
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
        // Inverts the all-selected state: a full selection is cleared, and anything less is
        // completed.
        setAllCategoriesChecked(!isAllSelected());
    }

    @OnTextChanged
    protected void onTextChanged(CharSequence charSequence) {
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_filter;
    }

    @Override
    protected void setupData() {

        // Registers this fragment as the result listener for the repository that requestLoadMore
        // uses.
        categoryApi = new CategoryRepository().setListener(this);
    }
}
