/*
 * Extends DDActivity with a standard content screen. It supplies activity_content for the parent's
 * stub, then onCreate sets up pull-to-refresh, the toolbar and a MultiStateView that holds the
 * subclass's getContentRes layout, and calls the setup hooks and loadData in that order. Refresh
 * and tap-to-retry both run loadData again, and the show methods switch the view between fixed
 * state codes.
 */
package com.valririo.app.common.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valririo.app.R;
import com.valririo.app.customview.multistate.MultiStateView;

public abstract class DDContentActivity extends DDActivity implements SwipeRefreshLayout.OnRefreshListener,
        MultiStateView.OnTapToRetryClickListener {
    protected MultiStateView multiStateView;
    protected AppBarLayout appBar;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private Unbinder unbinder;
    private CollapsingToolbarLayout collapsingToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up directly because ButterKnife binding happens later, in setupMultiStateView,
        // and setupToolbar needs the toolbar before then.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Subclasses that return false from isRefreshEnabled turn the pull gesture off.
        swipeRefreshLayout.setEnabled(isRefreshEnabled());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        appBar = (AppBarLayout) findViewById(R.id.app_bar);
        setupToolbar();
        setupMultiStateView();
        setupContentViews();
        setupAdditionalViews();
        loadData();
    }

    private void setupMultiStateView() {
        multiStateView = (MultiStateView) findViewById(R.id.multiStateContentView);
        multiStateView.setOnTapToRetryClickListener(this);
        // Inflated with multiStateView as parent so it gets matching layout params, then added
        // explicitly.
        View layout = LayoutInflater.from(this).inflate(getContentRes(), multiStateView, false);
        multiStateView.addView(layout);
        multiStateView.setState(getInitialState());

        // Binding runs after the content layout is added, so subclass @BindView fields inside it
        // are found; onDestroy releases it.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_content;
    }

    protected void setupAdditionalViews() {

    }

    protected void setupContentViews() {

    }

    protected void loadData() {

    }

    protected int getInitialState() {
        // 0 is the same state code that showContent sets.
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so bound views are cleared only after the parent's cleanup.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // The refresh spinner stops right away; any loading display is left to loadData.
        swipeRefreshLayout.setRefreshing(false);
        loadData();
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onTapToRetry() {
        loadData();
    }

    public void showContent() {
        if (multiStateView != null) {
            multiStateView.setState(0);
        }
    }

    public void showOfflineState() {
        if (multiStateView != null) {
            multiStateView.setState(5);
        }
    }


    public void showErrorState(String errorTitle) {
        if (multiStateView != null) {
            // The state is switched first, then the error title is set on the view.
            multiStateView.setState(3);
            multiStateView.setGeneralErrorTitleString(errorTitle);
        }
    }

    public void showLoadingState() {
        if (multiStateView != null) {
            multiStateView.setState(1);
        }
    }

    public void showEmptyState(String message, int drawableRes) {
        if (multiStateView != null) {
            multiStateView.setState(4);
            multiStateView.setNoDataString(message, drawableRes);
        }
    }

    public void showProgressState() {
        if (multiStateView != null) {
            multiStateView.setState(2);
        }
    }

    protected abstract int getContentRes();
}
