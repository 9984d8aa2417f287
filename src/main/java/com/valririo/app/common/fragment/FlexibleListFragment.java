/*
 * List fragment built on a layout with a FlexibleRecyclerView and an optional bottom ViewStub,
 * bound with ButterKnife once the view exists. setupData runs in onCreate. setupViews runs in
 * onViewCreated after binding. The recycler's helper is built on the first pager reset for each
 * created view. hasBeenVisible links onPagerReset to onDestroyView so a recreated view builds
 * again.
 */
package com.valririo.app.common.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valririo.app.R;
import com.valririo.app.customview.viewpager.PagerCallbacks;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;
import com.valririo.app.util.recyclerview.flexible.HelperCallbacks;

public abstract class FlexibleListFragment extends DDFragment implements PagerCallbacks,
        HelperCallbacks {

    protected boolean hasBeenVisible;

    @Nullable
    @BindView(R.id.bottom_view_stub)
    protected ViewStub mViewStub;

    @BindView(R.id.flexible_recycler_view)
    protected FlexibleRecyclerView mRecyclerView;

    private Unbinder unbinder;

    /**
     * Returns null when the layout has no bottom stub.
     */
    @Nullable
    protected View inflateFilterView() {
        return inflateViewStub(R.layout.layout_filter);
    }

    /**
     * A ViewStub can be inflated only once, since inflating replaces it in its parent; a second
     * call on the same stub fails.
     */
    @Nullable
    protected View inflateViewStub(@LayoutRes int id) {
        if (mViewStub != null) {
            mViewStub.setLayoutResource(id);
            return mViewStub.inflate();
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        AppLogger.logTagged("FlexibleListFragment", "getLayoutId");
        return R.layout.fragment_list;
    }

    /**
     * setupData runs after super.onCreate, so the preferences are already loaded when subclasses
     * prepare their data.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        AppLogger.logTagged("FlexibleListFragment", "onCreate");
        super.onCreate(savedInstanceState);
        setupData();
    }

    protected abstract void setupData();

    /**
     * Clearing hasBeenVisible lets the next view's first pager reset build the helper again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        hasBeenVisible = false;
    }

    /**
     * ButterKnife binds here, not in onCreateView, so the bound fields are null until this point;
     * rootView is reassigned to the same view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        rootView = view;
        setupViews();
    }

    protected void setupViews() {
        AppLogger.logTagged("FlexibleListFragment", "setupViews");
        if (getActivity() == null) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.setErrorDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_error_unknown));
        }
    }

    @Override
    public void onPagerUpdate() {
        // Implement by the Sub-Class
    }

    /**
     * Ignored while the fragment is not added.
     */
    @Override
    public void onPagerReset() {
        if (!isAdded()) {
            return;
        }
        AppLogger.logTagged("FlexibleListFragment", "onFragmentVisible");
        // Build runs at most once per view. hasBeenVisible is reset in
        // onDestroyView.
        if (!hasBeenVisible) {
            AppLogger.logTagged("FlexibleListFragment", "onFragmentVisible");
            hasBeenVisible = true;
            buildHelper();
        }
    }

    /**
     * build receives this fragment, which supplies the HelperCallbacks.
     */
    protected void buildHelper() {
        AppLogger.logTagged("FlexibleListFragment", "buildHelper");
        if (mRecyclerView != null) {
            AppLogger.logTagged("FlexibleListFragment", "buildHelper");
            mRecyclerView.build(this);
        }
    }
}
