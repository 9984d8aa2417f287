/*
 * Base screen that fills the shared collapsing-toolbar layout with a subclass's content binding,
 * wrapped in a multi-state view inside a swipe-to-refresh container. onCreate takes the
 * CollapsingToolbarBinding from the base binding's view stub and wires the toolbar, the refresh
 * layout and the state view. It then calls onContentReady. onStart, pull-to-refresh and
 * tap-to-retry all call loadData, which subclasses override. The show* methods switch the state
 * view among states 0 to 4, so the state view must be set in onCreate before any of them is
 * called.
 */
package com.valririo.app.common.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valririo.app.R;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.databinding.CollapsingToolbarBinding;
import com.valririo.app.utilities.DeviceUtils;

public abstract class DDContentActivityNew extends DDActivityNew implements SwipeRefreshLayout.OnRefreshListener, MultiStateView.OnTapToRetryClickListener {

    public CollapsingToolbarBinding binding;

    /**
     * Supplies the subclass's content; initMultiStateView puts its root view inside the state view
     * during onCreate, so it must return an inflated binding by then.
     */
    public abstract ViewBinding getContentBinding();

    public final CollapsingToolbarBinding getBinding() {
        return this.binding;
    }

    public final void setBinding(CollapsingToolbarBinding collapsingToolbarBinding) {
        this.binding = collapsingToolbarBinding;
    }

    protected MultiStateView multiStateView;

    protected final MultiStateView getMultiStateView() {
        MultiStateView multiStateView = this.multiStateView;
        return multiStateView != null ? multiStateView : null;
    }

    protected final void setMultiStateView(MultiStateView multiStateView) {
        this.multiStateView = multiStateView;
    }

    protected SwipeRefreshLayout swipeRefreshLayout;

    protected final SwipeRefreshLayout getSwipeRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        return swipeRefreshLayout != null ? swipeRefreshLayout : null;
    }

    protected final void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Layout the parent inflates into its view stub; onCreate only accepts the resulting binding
     * if it is a CollapsingToolbarBinding.
     */
    @Override
    protected int getViewStubLayoutId() {
        return R.layout.activity_content_new;
    }

    /**
     * State the state view shows first; 0 is the state showContent uses, so by default the content
     * is visible until a show* call changes it.
     */
    protected int getInitialState() {
        return 0;
    }

    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is only set when the stub produced a CollapsingToolbarBinding; every
        // following step in onCreate dereferences it.
        if (getBaseBinding().viewStub.getBinding() instanceof CollapsingToolbarBinding)
            setBinding((CollapsingToolbarBinding) getBaseBinding().viewStub.getBinding());
        setToolbar(getBinding().toolbar);
        setMultiStateView(getBinding().fragmentContent.multiStateContentView);
        setSwipeRefreshLayout(getBinding().fragmentContent.swipeRefreshLayout);
        // The refresh spinner uses the accent colour, and isSwipeRefreshEnabled lets a subclass
        // turn pull-to-refresh off while keeping the same layout.
        getSwipeRefreshLayout().setColorSchemeResources(R.color.accent);
        getSwipeRefreshLayout().setEnabled(isSwipeRefreshEnabled());
        getSwipeRefreshLayout().setOnRefreshListener(this);
        setupToolbar();
        // The content view is attached after the toolbar is set up and before onContentReady, so
        // subclasses can reach their content views from that hook.
        initMultiStateView();
        onContentReady();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so subclasses reload each
        // time the activity becomes visible.
        loadData();
    }

    private void initMultiStateView() {
        Log.e("DDContentActivityNew", "initMultiStateView");

        getMultiStateView().setOnTapToRetryClickListener(this);
        // Removes any children already in the state view so that only the content binding's root
        // ends up inside it.
        if (getMultiStateView().getChildCount() > 0) {
            getMultiStateView().removeAllViews();
        }
        View contentView = getContentBinding().getRoot();
        getMultiStateView().addView(contentView);
        getMultiStateView().setState(getInitialState());
    }

    /**
     * Inflates the given layout into the view_stub view and returns whatever binding the
     * collapsing layout's viewStub wrapper reports after the inflation.
     */
    protected ViewBinding inflateStubBinding(@LayoutRes int layoutId) {
        ViewStub stub = findViewById(R.id.view_stub);
        stub.setLayoutResource(layoutId);
        stub.inflate();
        return getBinding().viewStub.getBinding();
    }

    protected void onContentReady() {

    }

    @Override
    public void onRefresh() {
        // The spinner is stopped immediately, before loadData runs, so it never tracks the load
        // itself.
        getSwipeRefreshLayout().setRefreshing(false);
        loadData();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    protected void loadData() {
        // Do nothing
    }

    protected void setCollapsingTitle(String title) {
        getBinding().collapsingToolbar.setTitleEnabled(true);
        // A transparent expanded title hides the text while the bar is expanded; the title is only
        // seen once the toolbar collapses.
        getBinding().collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        getBinding().collapsingToolbar.setTitle(title);
    }

    protected void setCollapsingTitleRes(@StringRes int title) {
        setCollapsingTitle(getString(title));
    }

    /**
     * Sets how far the scrolling content overlaps the app bar, converting dp to pixels. If the
     * refresh layout's behavior is not a ScrollingViewBehavior, or is missing, the exception is
     * only printed and nothing changes.
     */
    protected void setOverlayTopOffset(int offsetDp) {
        try {
            AppBarLayout.ScrollingViewBehavior scrollingViewBehavior = (AppBarLayout.ScrollingViewBehavior) ((CoordinatorLayout.LayoutParams) getSwipeRefreshLayout().getLayoutParams()).getBehavior();
            scrollingViewBehavior.setOverlayTop(DeviceUtils.dpToPx(offsetDp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showContent() {
        getMultiStateView().setState(0);
    }

    public void showError(String errorMessage) {
        // State 3 is the error view; the given message becomes its title after the switch.
        getMultiStateView().setState(3);
        getMultiStateView().setGeneralErrorTitleString(errorMessage);
    }

    public void showEmpty() {
        getMultiStateView().setState(2);
    }

    /**
     * State 4 pairs a text with a drawable resource id for the no-data view.
     */
    public void showNoData(String noDataText, int drawableId) {
        getMultiStateView().setState(4);
        getMultiStateView().setNoDataString(noDataText, drawableId);

    }

    public void showLoading() {
        getMultiStateView().setState(1);

    }
}
