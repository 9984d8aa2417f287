/*
 * Pager adapter with two fixed pages: position 0 is titled open and position 1 close, and each
 * page is a TicketsListFragment given its position as the ticket type.
 */
package com.valririo.app.support.adapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valririo.app.R;
import com.valririo.app.customview.viewpager.StatefulFragmentPagerAdapter;
import com.valririo.app.support.fragment.TicketsListFragment;

public class TicketsPagerAdapter extends StatefulFragmentPagerAdapter {

    public TicketsPagerAdapter(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    protected int getTitleResId(int position) {
        switch (position) {
            case 0:
                return R.string.open;
            case 1:
                return R.string.close;
            default:
                // 0 is not a valid Android resource id, so a position past 1 has no title
                // resource.
                return 0;
        }
    }

    @Override
    public Fragment createFragment(int position) {
        return TicketsListFragment.newInstance(position);
    }
}
