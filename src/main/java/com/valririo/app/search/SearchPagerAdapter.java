/*
 * Maps each tab position to a new SearchTabFragment of one type and to that tab's title string.
 * The switches in createFragment and getTitleResId are keyed by the same positions, and getCount
 * bounds them. Any position outside 0–3 gets a null fragment and a title id of 0.
 */
package com.valririo.app.search;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valririo.app.R;
import com.valririo.app.customview.viewpager.StatefulFragmentPagerAdapter;

/**
 * Four result tabs: everything at position 0, gift cards at 1, stores at 2, offers at 3 (the
 * positions SearchActivity selects). getCount, createFragment and getTitleResId change together.
 */
public class SearchPagerAdapter extends StatefulFragmentPagerAdapter {

    public SearchPagerAdapter(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return SearchTabFragment.newInstance(SearchTabFragment.TYPE_ALL);
            case 1:
                return SearchTabFragment.newInstance(SearchTabFragment.TYPE_GIFT_CARD);
            case 2:
                return SearchTabFragment.newInstance(SearchTabFragment.TYPE_STORE);
            case 3:
                return SearchTabFragment.newInstance(SearchTabFragment.TYPE_OFFER);
            // Reached only for positions past getCount's range. Callers asking for such a position
            // get null rather than an exception.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    protected int getTitleResId(int position) {
        switch (position) {
            case 0:
                return R.string.search_tab_all;
            case 1:
                return R.string.gift_cards;
            case 2:
                return R.string.search_tab_stores;
            case 3:
                return R.string.search_tab_offers;
            default:
                // 0 is never a valid resource id, so an out-of-range position has no usable title.
                return 0;
        }
    }
}
