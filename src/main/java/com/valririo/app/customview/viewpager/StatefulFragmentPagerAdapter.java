package com.valririo.app.customview.viewpager;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.valririo.app.logger.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pager adapter that keeps its fragments and their saved states in sync with a ViewPager
 */
public abstract class StatefulFragmentPagerAdapter extends PagerAdapter {
    /**
     * The value is used only as the log tag.
     */
    private static final String TAG = "b";

    /**
     * Taken from the activity, so pages are added to the activity's own fragment manager and not
     * to a child manager of a fragment.
     */
    private final FragmentManager fragmentManager;
    /**
     * Shared by destroyItem and instantiateItem so that several page changes go into one
     * transaction. Opened on first need and cleared in finishUpdate.
     */
    private FragmentTransaction curTransaction = null;
    /**
     * Indexed by page position. A slot is null when that page has no saved state yet.
     */
    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
    /**
     * Indexed by page position, parallel to savedStates. A slot is null once its page is removed
     * or before it is first created.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * The only fragment whose menu and user hint are switched on.
     */
    private Fragment currentPrimaryItem = null;
    protected final AppCompatActivity activity;

    public StatefulFragmentPagerAdapter(AppCompatActivity activity) {
        fragmentManager = activity.getSupportFragmentManager();
        this.activity = activity;
    }

    /**
     * Intentionally empty.
     */
    @Override
    public void startUpdate(ViewGroup container) {

    }

    //removes the fragment of a page, keeping its saved state
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        AppLogger.debug(TAG, "Removing item #" + position + ": f=" + object + " v=" + fragment.getView());

        while (savedStates.size() <= position) savedStates.add(null);

        // Captured while the fragment is still added, since the pending transaction has not been
        // committed yet.
        savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
        // A null slot makes the next instantiateItem for this page create a new fragment and seed
        // it from the state saved above.
        fragments.set(position, null);

        curTransaction.remove(fragment);
    }

    //finishes the pending transaction, if any
    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            curTransaction.commitAllowingStateLoss();
            // Cleared so that the next page change opens a new transaction instead of reusing a
            // committed one.
            curTransaction = null;

            fragmentManager.executePendingTransactions();
        }
    }

    //returns the title of the page at position, empty if it has no title resource
    @Override
    public CharSequence getPageTitle(int position) {
        int resId = getTitleResId(position);
        // A resource id of 0 means the page has no title.
        return resId == 0 ? "" : activity.getString(resId);
    }

    //returns a fragment for position given. If this is being reinitialized the existing fragment is returned
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getFragmentAt(position);

        // An existing fragment is returned as it is, and no transaction is opened.
        if (fragment != null) {
            return fragment;
        }

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        fragment = createFragment(position);
        AppLogger.debug(TAG, "Adding item #" + position + ": f=" + fragment);

        // Only pages that were removed earlier or restored have a state. Any other page starts
        // fresh.
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }

        while (fragments.size() <= position) fragments.add(null);

        // The new page starts hidden. Only setPrimaryItem turns the menu and hint on, for the
        // primary page.
        try {
            fragment.setMenuVisibility(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            fragment.setUserVisibleHint(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Recorded before returning so that getFragmentAt and saveState can see it.
        fragments.set(position, fragment);
        curTransaction.add(container.getId(), fragment);
        return fragment;
    }

    //Create a fragment for position
    public abstract Fragment createFragment(int position);

    //Return resource id of string title for page at position
    protected abstract int getTitleResId(int position);

    //Get Fragment present at position, null if not present
    public Fragment getFragmentAt(int position) {
        // Positions past the end give null instead of throwing. The position must not be negative.
        return this.fragments.size() > position ? this.fragments.get(position) : null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            // The keys "states" and "f<index>" must match the ones written by saveState.
            Parcelable[] fss = bundle.getParcelableArray("states");

            // Both lists are replaced completely, even when the bundle has no "states" array.
            savedStates.clear();
            fragments.clear();

            if (fss != null) {
                for (Parcelable fs : fss) {
                    savedStates.add((Fragment.SavedState) fs);
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                // Every key starting with "f" is read as a page index, so "f2" becomes 2. A
                // non-numeric suffix throws NumberFormatException.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment fragment = fragmentManager.getFragment(bundle, key);
                    if (fragment != null) {
                        while (fragments.size() <= index) fragments.add(null);
                        // Restored fragments stay hidden until setPrimaryItem makes one of them
                        // primary.
                        fragment.setMenuVisibility(false);
                        fragments.set(index, fragment);
                    } else {
                        AppLogger.warn(TAG, "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        // Stays null, and null is returned, when there are no states and no added fragments.
        Bundle bundle = null;
        if (savedStates.size() > 0) {
            bundle = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            bundle.putParcelableArray("states", fss);
        }

        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);

            // Only fragments that are currently added are stored. Removed pages survive through
            // savedStates alone.
            if (fragment != null && fragment.isAdded()) {
                if (bundle == null) {
                    bundle = new Bundle();
                }

                // Page 3 is stored under "f3", which restoreState parses back into index 3.
                String key = "f" + i;
                fragmentManager.putFragment(bundle, key, fragment);
            }
        }

        return bundle;
    }

    //makes the fragment of the shown page the only one with a visible menu and user hint
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Repeated calls for the same fragment do nothing.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }
}
