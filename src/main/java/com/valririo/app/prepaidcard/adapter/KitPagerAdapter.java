/*
 * Supplies one or two PrepaidCardFragment pages, all for the same email. When both kits exist,
 * page positions 0 and 1 are passed as the fragment type. Otherwise the single page uses the type
 * given to the constructor. For example, with bothKitsExist false and type 1, one page is created
 * with type 1.
 */
package com.valririo.app.prepaidcard.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valririo.app.customview.viewpager.BaseViewPagerAdapter;
import com.valririo.app.prepaidcard.view.PrepaidCardFragment;

public class KitPagerAdapter extends BaseViewPagerAdapter {

    private final boolean bothKitsExist;
    private final int type;

    private String email;

    public KitPagerAdapter(FragmentManager fm, boolean isBothKitExists, int type, String email) {
        super(fm);
        this.bothKitsExist = isBothKitExists;
        this.type = type;
        this.email = email;
    }

    @Override
    public int getCount() {
        return bothKitsExist ? 2 : 1;
    }

    @Override
    public Fragment getItem(int position) {
        return PrepaidCardFragment.createForEmail(bothKitsExist ? position : type, email);
    }
}
