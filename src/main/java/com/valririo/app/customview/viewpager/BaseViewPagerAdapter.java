package com.valririo.app.customview.viewpager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base of the fragment pagers built on a FragmentManager (quests, prepaid cards). Only the current
 * page's fragment is resumed.
 */
public abstract class BaseViewPagerAdapter extends FragmentStatePagerAdapter {

    public BaseViewPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
