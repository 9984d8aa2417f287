/*
 * Supplies the tab fragments and their title strings to a pager adapter. setFragments replaces the
 * whole list and notifies the change, and the count, the titles and the fragments are all read
 * from that list by position.
 */
package com.valririo.app.store.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valririo.app.R;
import com.valririo.app.customview.viewpager.StatefulFragmentPagerAdapter;
import com.valririo.app.store.fragment.AppDownloadFragment;
import com.valririo.app.store.fragment.GiftCardStoreFragment;
import com.valririo.app.store.fragment.StoreDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class StoreTabsAdapter extends StatefulFragmentPagerAdapter {

    /**
     * Holds the fragment instances themselves; createFragment returns these same objects.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public StoreTabsAdapter(AppCompatActivity activity) {
        super(activity);
    }

    public void setFragments(List<Fragment> fragments) {
        // Clearing before adding makes each call replace the tabs rather than extend them.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    protected int getTitleResId(int position) {
        // The title follows the fragment's class, and any other fragment gets 0.
        Fragment fragment = fragments.get(position);
        if (fragment instanceof GiftCardStoreFragment) {
            return R.string.gift_cards;
        } else if (fragment instanceof StoreDetailsFragment) {
            return R.string.shopping_cashback;
        } else if (fragment instanceof AppDownloadFragment) {
            return R.string.app_download;
        } else
            return 0;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
