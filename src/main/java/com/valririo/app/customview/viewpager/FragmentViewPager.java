package com.valririo.app.customview.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class FragmentViewPager extends ViewPager {
    public FragmentViewPager(Context context) {
        super(context);
    }

    public FragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean pagingEnabled = true;

    /**
     * Once a page has settled on screen, its fragment hears that it is visible (PagerCallbacks), so
     * a tab loads its list the first time it is shown.
     */
    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        if (offset == 0f && getAdapter() instanceof StatefulFragmentPagerAdapter) {
            androidx.fragment.app.Fragment fragment = ((StatefulFragmentPagerAdapter) getAdapter()).getFragmentAt(position);
            if (fragment instanceof PagerCallbacks && fragment.getView() != null) {
                ((PagerCallbacks) fragment).onPagerReset();
            }
        }
    }

    /** With paging off, swipes don't change the page; only setCurrentItem does. */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
