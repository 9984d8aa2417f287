/*
 * Exposes the views of a screen made of an app bar with a collapsing toolbar, a toolbar, tabs and
 * a fragment view pager inside a coordinator layout, plus a multi-state content view. Two members
 * are not plain views: inLayoutFab is a nested binding for an included layout, and viewStub is a
 * ViewStubProxy that stands in for a ViewStub until it is inflated. Every field is handed in once
 * through the protected constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.customview.viewpager.FragmentViewPager;

public abstract class CollapsingToolbarBinding2 extends ViewDataBinding
{
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final FabBinding inLayoutFab;
    public final MultiStateView multiStateContentView;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    /**
     * Through the proxy, callers can ask isInflated() and later reach the inflated root or its
     * binding; before inflation only the stub exists.
     */
    public final ViewStubProxy viewStub;
    public final FragmentViewPager viewpager;
    
    protected CollapsingToolbarBinding2(final Object bindingComponent, final View root, final int localFieldCount, final AppBarLayout appBar, final CollapsingToolbarLayout collapsingToolbar, final CoordinatorLayout coordinatorLayout, final FabBinding inLayoutFab, final MultiStateView multiStateContentView, final TabLayout tabs, final Toolbar toolbar, final ViewStubProxy viewStub, final FragmentViewPager viewpager) {
        // The base is initialised first; the nine fields are then stored in declaration order.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.inLayoutFab = inLayoutFab;
        this.multiStateContentView = multiStateContentView;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewStub = viewStub;
        this.viewpager = viewpager;
    }
}
