/*
 * Lets the user pick list filters across tabs and returns them as request parameters to the screen
 * that launched it. A caller starts it through startForActivity or startForFragment with a
 * filter_type of 0 to 3. logExtras stores that type, buildTabs turns it into TabChoice rows, and
 * showTabFragment swaps in each tab's fragment. Selections live in the FilterManager singleton, so
 * they outlast this activity. Apply returns them as a parameter map with RESULT_OK, while reset
 * clears them and returns the launch intent instead.
 */
package com.valririo.app.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.filter.adapter.TabAdapter;
import com.valririo.app.filter.fragment.AlphabetFilterFragment;
import com.valririo.app.filter.fragment.CaptionFilterFragment;
import com.valririo.app.filter.fragment.CategoryFilterFragment;
import com.valririo.app.filter.fragment.StoreFilterFragment;
import com.valririo.app.filter.model.TabChoice;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class FilterActivity extends DDContentActivity {

    /**
     * Tab rows in display order, filled by buildTabs and passed to TabAdapter; selectTab flips
     * their selected flags in place.
     */
    private ArrayList<TabChoice> filterTabs = new ArrayList<>();

    private TabAdapter adapter;
    private FilterManager filterManager;
    /**
     * Set only by onBackPressed and never cleared here, so once a back press finds a change, every
     * later back press shows the exit dialog.
     */
    private boolean hasChanges = false;
    /**
     * Filter kind from the filter_type extra, 0 to 3; it picks both the tabs built and the shape
     * of the parameters applyFilter produces.
     */
    private int filterType;

    @BindView(R.id.tabRecycleView)
    protected RecyclerView mRecyclerView;

    /**
     * Builds the parameter map for the current filterType, copies the selected lists into the
     * saved ones, marks the filter applied and returns the map under "filter".
     */
    private void applyFilter() {

        HashMap<String, String> filterParamsMap = new HashMap<>();
        String filterString = "";

        // Types 0 and 2 send comma-joined ids, e.g. stores "12","40" give "store_ids[]" = "12,40";
        // type 1 sends a category query string plus letters; type 3 takes
        // FilterManager.getFilterParams whole.
        switch (filterType) {
            case 0:
                if (StringUtils.hasValue(filterManager.getCategoryParam())) {
                    filterParamsMap.put("category_ids[]", filterManager.getCategoryParam());
                }
                if (StringUtils.hasValue(filterManager.getStoreParam())) {
                    filterParamsMap.put("store_ids[]", filterManager.getStoreParam());
                }
                break;
            case 1:
                // The query fragment from getCategoryQuery goes back under "text" rather than in
                // the map, and is null when no category is selected.
                filterString = filterManager.getCategoryQuery();
                // getAlphabetParam returns null with no letters and an empty string when "All" is
                // among them; letters "A","C" give "letter" = "[A,C]" once StringUtils.hasValue
                // accepts the result.
                if (StringUtils.hasValue(filterManager.getAlphabetParam())) {
                    filterParamsMap.put("letter", "[" + filterManager.getAlphabetParam() + "]");
                }
                break;
            case 3:
                filterParamsMap.putAll(filterManager.getFilterParams());
                break;
            case 2:
                if (StringUtils.hasValue(filterManager.getCategoryParam())) {
                    filterParamsMap.put("category_ids[]", filterManager.getCategoryParam());
                }
                if (StringUtils.hasValue(filterManager.getStoreParam())) {
                    filterParamsMap.put("store_ids[]", filterManager.getStoreParam());
                }
                try {
                    // The type choice is URL-encoded as UTF-8; any exception from encoding is
                    // printed and only the type key is left out.
                    String type = URLEncoder.encode(filterManager.type, "UTF-8");
                    if (StringUtils.hasValue(type))
                        filterParamsMap.put("type", type);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }

        // onBackPressed compares against these saved copies, so after an apply the same selections
        // no longer count as unsaved changes.
        if (ListUtils.isNotEmpty(filterManager.selectedCategoryIds)) {
            for (String category : filterManager.selectedCategoryIds) {
                filterManager.addSavedCategory(category);
            }
        }
        if (ListUtils.isNotEmpty(filterManager.selectedStoreIds)) {
            for (String store : filterManager.selectedStoreIds) {
                filterManager.addSavedStore(store);
            }
        }
        if (ListUtils.isNotEmpty(filterManager.selectedAlphabets)) {
            for (String alphabet : filterManager.selectedAlphabets) {
                filterManager.addSavedAlphabet(alphabet);
            }
        }

        FilterManager.getInstance().setFilterApplied(true);

        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter", filterParamsMap);
        if (StringUtils.hasValue(filterString))
            bundle.putString("text", filterString);
        data.putExtras(bundle);

        for (String key : filterParamsMap.keySet()) {
            AppLogger.e("Applying filter: " + key + ":\t" + filterParamsMap.get(key));
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new TabAdapter(this, filterTabs);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Wipes FilterManager's selections, clears the checks in the fragment now shown, then finishes
     * with RESULT_OK and the launch intent, so the caller receives no "filter" map.
     */
    private void resetFilter() {
        filterManager.reset();
        String currentFragment = filterManager.getCurrentFragment();
        // A null tag becomes "" because switching on a null String throws NullPointerException; ""
        // falls to default.
        if (!StringUtils.hasValue(currentFragment)) {
            currentFragment = "";
        }

        // Tags are those showTabFragment registers fragments under; a null lookup, when no
        // fragment has that tag, is skipped.
        switch (currentFragment) {
            case "category":
                CategoryFilterFragment categoryFilterFragment =
                        (CategoryFilterFragment) getSupportFragmentManager().findFragmentByTag(currentFragment);
                if (categoryFilterFragment != null) categoryFilterFragment.setAllCategoriesChecked(false);
                break;
            case "store":
                StoreFilterFragment storeFilterFragment =
                        (StoreFilterFragment) getSupportFragmentManager().findFragmentByTag(currentFragment);
                if (storeFilterFragment != null) storeFilterFragment.setAllStoresChecked(false);
                break;
            case "validity":
            case "type":
            case "price":
            case "seller_type":
                CaptionFilterFragment captionFilterFragment =
                        (CaptionFilterFragment) getSupportFragmentManager().findFragmentByTag(currentFragment);
                if (captionFilterFragment != null) captionFilterFragment.reset();
                break;
            case "alphabet":
                AlphabetFilterFragment alphabetFilterFragment =
                        (AlphabetFilterFragment) getSupportFragmentManager().findFragmentByTag(currentFragment);
                if (alphabetFilterFragment != null) alphabetFilterFragment.reset();
                break;
            default:
                break;
        }
        adapter.notifyDataSetChanged();
        // When launched through startForActivity or startForFragment, getIntent() holds only
        // filter_type.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    /**
     * Does nothing while NetworkUtils reports no network; otherwise starts with request code 208,
     * which the caller's onActivityResult must match. startForFragment routes the result to the
     * fragment instead.
     */
    public static void startForActivity(AppCompatActivity activity, int type) {
        if (NetworkUtils.isNetworkUnavailable(activity)) return;
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtra("filter_type", type);
        activity.startActivityForResult(intent, 208);
    }

    public static void startForFragment(Fragment fragment, int type) {
        if (NetworkUtils.isNetworkUnavailable(fragment.getActivity())) return;
        Intent intent = new Intent(fragment.getActivity(), FilterActivity.class);
        intent.putExtra("filter_type", type);
        fragment.startActivityForResult(intent, 208);
    }

    /**
     * The null check covers calls made before setupRecyclerView has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        // Bundle.getInt gives 0 when filter_type is missing, so such a launch behaves as type 0.
        this.filterType = extras.getInt("filter_type");
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        buildTabs();
        setupRecyclerView();
        // buildTabs must run first, and filterType must be 0 to 3: any other value adds no tabs
        // and get(0) throws IndexOutOfBoundsException. The first tab added opens, e.g. type 3
        // opens seller_type.
        showTabFragment(filterTabs.get(0).tabIndex);
    }

    @Override
    public void onBackPressed() {

        // A change means a selected list whose size differs from its saved copy. Type 3 has no
        // check, so it leaves directly unless hasChanges was already set.
        switch (filterType) {
            case 0:
                if (filterManager.selectedCategoryIds.size() != filterManager.savedCategoryIds.size()) hasChanges = true;
                if (filterManager.selectedStoreIds.size() != filterManager.savedStoreIds.size()) hasChanges = true;
                break;
            case 1:
                if (filterManager.selectedCategoryIds.size() != filterManager.savedCategoryIds.size()) hasChanges = true;
                if (filterManager.selectedAlphabets.size() != filterManager.savedAlphabets.size()) hasChanges = true;
                break;
            case 2:
                if (filterManager.selectedCategoryIds.size() != filterManager.savedCategoryIds.size()) hasChanges = true;
                if (filterManager.selectedStoreIds.size() != filterManager.savedStoreIds.size()) hasChanges = true;
                break;
        }
        if (hasChanges) {
            showExitDialog();
        }
        else super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_apply:
                applyFilter();
                return true;
            case R.id.action_reset:
                resetFilter();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the tab whose tabIndex equals filterIndex as selected and every other as not; indices
     * within one filterType are distinct, so at most one is selected.
     */
    public void selectTab(int filterIndex) {
        for (int i = 0; i < filterTabs.size(); i++) {
            TabChoice tab = filterTabs.get(i);
            tab.selected = tab.tabIndex == filterIndex;
            filterTabs.set(i, tab);
        }
        adapter.notifyDataSetChanged();
    }

    // Tab indices match the cases of showTabFragment
    public void buildTabs() {
        // Tabs are appended without clearing filterTabs, so a second call would duplicate them;
        // add order is display order, e.g. type 2 shows type, category, store, all unselected
        // until selectTab runs.
        Boolean selected = false;
        switch (this.filterType) {
            case 0:
                filterTabs.add(new TabChoice(0, selected));
                filterTabs.add(new TabChoice(1, selected));
                break;
            case 1:
                filterTabs.add(new TabChoice(0, selected));
                filterTabs.add(new TabChoice(3, selected));
                break;
            case 2:
                filterTabs.add(new TabChoice(2, selected));
                filterTabs.add(new TabChoice(0, selected));
                filterTabs.add(new TabChoice(1, selected));
                break;
            case 3:
                filterTabs.add(new TabChoice(6, selected));
                filterTabs.add(new TabChoice(4, selected));
                filterTabs.add(new TabChoice(5, selected));
                break;
        }
    }

    /**
     * Maps a tab index to its fragment and tag, replaces the fragment in R.id.content and marks
     * that tab selected; an index with no case, such as 7, leaves the screen unchanged.
     */
    public void showTabFragment(int filterIndex) {

        Fragment fragment = null;
        String tag = null;

        switch (filterIndex) {
            case 0:
                tag = "category";
                fragment = CategoryFilterFragment.newInstance();
                break;
            case 1:
                tag = "store";
                fragment = StoreFilterFragment.newInstance();
                break;
            case 3:
                tag = "alphabet";
                fragment = AlphabetFilterFragment.newInstance();
                break;
            case 5:
                tag = "validity";
                fragment = CaptionFilterFragment.newInstance(tag);
                break;
            case 6:
                tag = "seller_type";
                fragment = CaptionFilterFragment.newInstance(tag);
                break;
            case 4:
                tag = "price";
                fragment = CaptionFilterFragment.newInstance(tag);
                break;
            case 2:
                tag = "type";
                fragment = CaptionFilterFragment.newInstance(tag);
                break;
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, fragment, tag).commit();
            selectTab(filterIndex);
        }
    }

    /**
     * The positive button applies the filter and the negative one resets it; both paths finish the
     * activity.
     */
    public void showExitDialog() {
        new DialogHelper(this, new DialogHelper.ButtonListener() {
            @Override
            public void onPositiveClick(int requestMode, Object... extras) {
                applyFilter();
            }

            @Override
            public void onNegativeClick(int requestMode) {
                resetFilter();
            }
        }).showFormattedMessage(getString(R.string.exit_filter),
                getString(R.string.your_filter_selection_will_go_away),
                getString(R.string.apply_ext_text),
                getString(R.string.exit_anyway),
                -1);
    }

    @Override
    protected String getScreenName() {
        return "Filter";
    }

    @Override
    protected int getTitleRes() {
        return R.string.filter_by_string;
    }

    @Override
    protected boolean shouldShowEmailConfirm() {
        return false;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_filter;
    }

    @Override
    protected void setupContentViews() {
        // applyFilter, resetFilter and onBackPressed read the shared singleton through this field.
        filterManager = FilterManager.getInstance();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }
}
