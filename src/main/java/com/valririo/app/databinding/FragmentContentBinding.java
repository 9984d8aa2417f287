/*
 * Gives access to the MultiStateView and SwipeRefreshLayout of the fragment_content layout.
 * inflate builds that layout with the default binding component by way of the deprecated overload.
 */
package com.valririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valririo.app.R;
import com.valririo.app.customview.multistate.MultiStateView;

public abstract class FragmentContentBinding extends ViewDataBinding {

    public final MultiStateView multiStateContentView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    protected FragmentContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MultiStateView multiStateContentView, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multiStateContentView = multiStateContentView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static FragmentContentBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContentBinding inflateWithComponent(LayoutInflater inflater,
            Object component) {
        // The null parent and false attach flag leave the root detached, so the caller must attach
        // it, for example by returning it from a fragment's view creation.
        return (FragmentContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_content, null, false, component);
    }
}
