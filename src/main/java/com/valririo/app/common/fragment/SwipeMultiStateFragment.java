/*
 * Content fragment whose layout wraps a subclass layout in a multi-state view under a
 * swipe-to-refresh container. onViewCreated configures refresh, inflates the content layout into
 * the multi-state view and binds it with ButterKnife. It then calls onViewReady and onViewsCreated
 * in that order. Loading starts from the first pager reset, a pull to refresh or a retry tap, all
 * through loadData. The show methods switch the multi-state view to states 0 to 4.
 */
package com.valririo.app.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valririo.app.R;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.customview.viewpager.PagerCallbacks;

public abstract class SwipeMultiStateFragment extends DDFragment implements
        SwipeRefreshLayout.OnRefreshListener, MultiStateView.OnTapToRetryClickListener, PagerCallbacks {

    /**
     * Set on the first pager reset and never cleared here, so that path loads at most once per
     * fragment instance.
     */
    private boolean loaded = false;

    private Unbinder unbinder;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MultiStateView multiStateView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_content;
    }

    protected abstract int getContentLayoutId();

    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * 0 is the same state showContent uses.
     */
    protected int getInitialState() {
        return 0;
    }

    @Override
    public void onTapToRetryClick() {
        loadData();
    }

    /**
     * The refresh spinner is stopped at once, so loadData must show its own progress, for example
     * through showLoading.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        loadData();
    }

    @Override
    public void onPagerUpdate() {
        // Implemented by the Subclass
    }

    @Override
    public void onPagerReset() {
        if (!isAdded()) {
            return;
        }
        // Later resets do nothing, since loaded is already true.
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    protected void loadData() {
        // Implemented by the Subclass
    }

    public void showContent() {
        if (multiStateView != null) {
            multiStateView.setState(0);
        }
    }

    /**
     * The state is set before the title string is changed.
     */
    public void showError(String errorMessage) {
        if (multiStateView != null) {
            multiStateView.setState(3);
            multiStateView.setGeneralErrorTitleString(errorMessage);
        }
    }

    public void showLoading() {
        if (multiStateView != null) multiStateView.setState(1);
    }

    /**
     * drawableResId is handed to the multi-state view along with the message.
     */
    public void showEmpty(String noDataString, int drawableResId) {
        if (multiStateView != null) {
            multiStateView.setState(4);
            multiStateView.setNoDataString(noDataString, drawableResId);
        }
    }

    public void showOffline() {
        if (multiStateView != null) multiStateView.setState(2);
    }

    /**
     * Bindings are released in onDestroy, not onDestroyView, and this assumes onViewCreated
     * already set unbinder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast and later calls assume the layout contains swipe_refresh_layout; a missing view
        // throws here.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setEnabled(isRefreshEnabled());
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);

        setupMultiStateView(view);

        onViewReady();
        onViewsCreated();
    }

    private void setupMultiStateView(View view) {
        multiStateView = view.findViewById(R.id.multiStateContentView);
        multiStateView.setOnTapToRetryClickListener(this);

        // Inflated with attachToRoot false and then added explicitly, so the multi-state view
        // controls where the content sits among its states.
        final View contentView = LayoutInflater.from(getActivity()).inflate(
                getContentLayoutId(), multiStateView, false);
        multiStateView.addView(contentView);
        multiStateView.setState(getInitialState());
        // ButterKnife binds against the content view only, so a subclass's bound views must live
        // in its content layout.
        unbinder = ButterKnife.bind(this, contentView);
    }

    protected void onViewsCreated() {
        // Implement by the Sub-Class
    }

    protected void onViewReady() {
        // Implement by the Sub-Class
    }
}
