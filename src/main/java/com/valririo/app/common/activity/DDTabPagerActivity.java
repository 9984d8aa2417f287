/*
 * Base screen that hosts a tab strip linked to a view pager, inside a multi-state view, on the
 * collapsing-toolbar layout from activity_tab_pager. onCreate takes the CollapsingToolbarBinding2
 * from the base binding's stub and sets up the toolbar. It then runs onBeforeInit, initContent
 * (state view and pager), loadData and onContentReady in that order. The subclass creates the
 * pager adapter once through createAdapter and it is kept in pagerAdapter; onResumeFragments
 * re-links the tabs to the pager on each resume. The show* methods use the same state numbers 0 to
 * 4 as DDContentActivityNew.
 */
package com.valririo.app.common.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.customview.viewpager.StatefulFragmentPagerAdapter;
import com.valririo.app.databinding.CollapsingToolbarBinding2;

public abstract class DDTabPagerActivity<V extends StatefulFragmentPagerAdapter> extends DDActivityNew implements MultiStateView.OnTapToRetryClickListener {
    public CollapsingToolbarBinding2 binding;

    public final CollapsingToolbarBinding2 getBinding() {
        return this.binding;
    }

    public final void setBinding(CollapsingToolbarBinding2 collapsingToolbarBinding2) {
        this.binding = collapsingToolbarBinding2;
    }

    /**
     * Null until setupPager first runs; setupPager and onResumeFragments both test it to decide
     * whether the tabs can be linked.
     */
    protected V pagerAdapter;

    protected abstract V createAdapter();

    protected int getInitialState() {
        return 0;
    }

    @Override
    protected int getViewStubLayoutId() {
        return R.layout.activity_tab_pager;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getBaseBinding().viewStub.getBinding() instanceof CollapsingToolbarBinding2)
            setBinding((CollapsingToolbarBinding2) getBaseBinding().viewStub.getBinding());
        setToolbar(getBinding().toolbar);
        setupToolbar();
        onBeforeInit();
        initContent();
        // Data loads once here in onCreate and afterwards only on retry, not on every start.
        loadData();
        onContentReady();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Drops every page change listener, including one an earlier setupWithViewPager
        // registered, before the tabs are linked again, so repeated resumes do not pile up
        // listeners.
        getBinding().viewpager.clearOnPageChangeListeners();
        if (pagerAdapter != null) {
            getBinding().tabs.setupWithViewPager(getBinding().viewpager);
            applyAllCapsRecursive(getBinding().tabs);
        }
    }

    protected void onBeforeInit() {
    }

    /**
     * Also selects the tab colour scheme in applyTabColors: true gives white text on the primary
     * colour with an accent indicator, false gives a white background with a primary indicator.
     */
    protected boolean isTabTextAllCaps() {
        return false;
    }

    protected void setupPager() {
        // The guard makes adapter creation one-time: a later call changes nothing.
        if (pagerAdapter == null) {
            pagerAdapter = createAdapter();
            applyTabColors();
            getBinding().viewpager.setAdapter(pagerAdapter);
            if (pagerAdapter != null) {
                // createAdapter may return null; otherwise the offscreen limit equals the page
                // count, so with 3 tabs the limit is 3 and no page is dropped when switching tabs.
                getBinding().viewpager.setOffscreenPageLimit(pagerAdapter.getCount());
            }
            getBinding().tabs.setupWithViewPager(getBinding().viewpager);
            // Caps are applied after linking because setupWithViewPager rebuilds the tab views
            // from the adapter.
            applyAllCapsRecursive(getBinding().tabs);
        }
    }

    private void applyTabColors() {
        if (isTabTextAllCaps()) {
            getBinding().tabs.setTabTextColors(ContextCompat.getColor(this, R.color.text_white_disabled), ContextCompat.getColor(this, R.color.text_white));
            getBinding().tabs.setBackgroundResource(R.color.primary);
            getBinding().tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.accent));
        } else {
            getBinding().tabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.primary));
            getBinding().tabs.setBackgroundResource(R.color.text_white);
            getBinding().tabs.setTabTextColors(ContextCompat.getColor(this, R.color.secondary_text), ContextCompat.getColor(this, R.color.primary_dark));
        }
    }

    protected void onContentReady() {

    }

    protected void setTabMode(int mode) {
        getBinding().tabs.setTabMode(mode);
    }


    /**
     * Wires retry, shows the initial state, then builds the pager; an override that skips super
     * leaves the pager without an adapter.
     */
    protected void initContent() {
        getBinding().multiStateContentView.setOnTapToRetryClickListener(this);
        getBinding().multiStateContentView.setState(getInitialState());
        setupPager();
    }

    /**
     * Posts the selection to the pager's message queue, so it runs after pending layout work, with
     * a smooth scroll. Exceptions while posting are logged to Crashlytics and printed.
     */
    protected void selectTabPostponed(int position) {
        try {
            DDTabPagerActivity activity = this;
            getBinding().viewpager.post(() -> setCurrentTab(activity, position));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }

    private static final void setCurrentTab(DDTabPagerActivity activity, int position) {
        activity.getBinding().viewpager.setCurrentItem(position, true);
    }

    @Override
    public void onRetry() {
        loadData();
    }

    protected void loadData() {
        // Do nothing
    }

    public void showContent() {
        getBinding().multiStateContentView.setState(0);
    }

    public void showError(String errorMessage) {
        getBinding().multiStateContentView.setState(3);
        getBinding().multiStateContentView.setGeneralErrorTitleString(errorMessage);
    }

    public void showEmpty() {
        getBinding().multiStateContentView.setState(2);
    }

    public void showNoData(String noDataText, int drawableId) {
        getBinding().multiStateContentView.setState(4);
        getBinding().multiStateContentView.setNoDataString(noDataText, drawableId);

    }

    public void showLoading() {
        getBinding().multiStateContentView.setState(1);

    }

    /**
     * Walks the view tree depth-first and sets caps on every TextView it reaches. TextViews are
     * not descended into, and a root that is not a ViewGroup returns at once.
     */
    protected void applyAllCapsRecursive(View view) {
        try {
            if (!(view instanceof ViewGroup)) return;
            int len = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < len; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setAllCaps(isTabTextAllCaps());
                } else
                    applyAllCapsRecursive(child);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout into view_stub and returns the binding the collapsing layout's viewStub
     * wrapper reports afterwards.
     */
    protected ViewBinding inflateStubBinding(@LayoutRes int layoutId) {
        ViewStub stub = findViewById(R.id.view_stub);
        stub.setLayoutResource(layoutId);
        stub.inflate();
        return getBinding().viewStub.getBinding();
    }


}
