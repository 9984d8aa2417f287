/*
 * Abstract holder for a content layout's two views, a MultiStateView and a SwipeRefreshLayout,
 * each assigned once by a subclass constructor. CollapsingToolbarBindingImpl embeds it as its
 * included content and forwards rebinds to it.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valririo.app.customview.multistate.MultiStateView;

public abstract class FragmentContentBinding2 extends ViewDataBinding {

    public final MultiStateView multiStateContentView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    protected FragmentContentBinding2(Object _bindingComponent, View _root,
        int _localFieldCount, MultiStateView multiStateContentView, SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multiStateContentView = multiStateContentView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
