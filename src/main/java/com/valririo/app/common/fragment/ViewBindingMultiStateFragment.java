/*
 * Multi-state content fragment built on view binding: createBinding inflates the shared content
 * frame and keeps it in binding. onViewCreated configures swipe refresh and places the subclass's
 * content binding root in the multi-state view. It then calls onViewReady and onViewsCreated. A
 * retry tap, a pull to refresh or the first pager reset calls loadData.
 */
package com.valririo.app.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valririo.app.R;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.customview.viewpager.PagerCallbacks;
import com.valririo.app.databinding.FragmentContentBinding;

public abstract class ViewBindingMultiStateFragment extends DDFragmentNew implements
        SwipeRefreshLayout.OnRefreshListener, MultiStateView.OnTapToRetryClickListener, PagerCallbacks {

    private boolean loaded = false;

    /**
     * Set only by createBinding; onRefresh and onViewCreated dereference it, so they rely on
     * createBinding having run first.
     */
    private FragmentContentBinding binding;

    @Override
    protected ViewBinding createBinding() {
        return binding = FragmentContentBinding.inflate(getLayoutInflater());
    }

    protected abstract ViewBinding getContentBinding();

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected final int getInitialState() {
        return 0;
    }

    @Override
    public void onTapToRetryClick() {
        loadData();
    }

    /**
     * The spinner is stopped before loadData runs.
     */
    @Override
    public void onRefresh() {
        binding.swipeRefreshLayout.setRefreshing(false);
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
        // loaded is never cleared, so only the first reset after the fragment is added reaches
        // loadData.
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }

    protected final void loadData() {
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.swipeRefreshLayout.setEnabled(isRefreshEnabled());
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.accent);

        setupMultiStateView(view);

        onViewReady();
        onViewsCreated();
    }

    /**
     * getContentBinding is called once here and must return a binding whose root has no parent
     * yet, since addView rejects a view that already has one.
     */
    private void setupMultiStateView(View view) {
        binding.multiStateContentView.setOnTapToRetryClickListener(this);

        final View contentView = getContentBinding().getRoot();

        // If the fragment's root view already has a parent, all of that parent's children are
        // removed before the content is added.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeAllViews();
        }

        binding.multiStateContentView.addView(contentView);
        binding.multiStateContentView.setState(getInitialState());
    }

    protected void onViewsCreated() {
        // Implement by the Sub-Class
    }

    protected void onViewReady() {
        // Implement by the Sub-Class
    }
}
