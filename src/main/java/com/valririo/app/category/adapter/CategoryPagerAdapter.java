/*
 * Supplies the two tabs of a category screen. Position 0 is the offers fragment, built with the
 * category slug, and position 1 is the stores fragment, built with no arguments. getTitleResId
 * uses the same positions for the tab titles. Any other position gives null or 0, and getCount of
 * 2 keeps the pager from asking for one.
 */
package com.valririo.app.category.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valririo.app.R;
import com.valririo.app.category.fragment.CategoryOffersFragment;
import com.valririo.app.category.fragment.CategoryStoresFragment;
import com.valririo.app.customview.viewpager.StatefulFragmentPagerAdapter;

public class CategoryPagerAdapter extends StatefulFragmentPagerAdapter {
    /**
     * Only the offers tab is given the slug.
     */
    private final String slug;

    public CategoryPagerAdapter(AppCompatActivity activity, String slug) {
        super(activity);
        this.slug = slug;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return CategoryOffersFragment.newInstance(slug);
            case 1:
                // This fragment has no slug; the hosting activity sends it the loaded Model.
                return CategoryStoresFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    protected int getTitleResId(int position) {
        switch (position) {
            case 0:
                return R.string.best_offers_text;
            case 1:
                return R.string.text_top_stores;
            default:
                return 0;
        }
    }
}
