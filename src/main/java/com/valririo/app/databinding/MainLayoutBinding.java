/*
 * Holds references to the main layout's app bar, toolbar, search view, tabs, view pager,
 * MultiStateView, a plain View named darkView and a FrameLayout. It also holds the binding of an
 * included drop-down layout. The constructor passes the root and field count to ViewDataBinding,
 * then stores each argument in its field.
 */
package com.valririo.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.customview.viewpager.FragmentViewPager;

public abstract class MainLayoutBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final CoordinatorLayout coordinatorLayout;

    public final View darkView;

    public final FrameLayout frameLayout;

    /**
     * This is a nested StoreOffersBinding rather than a view. The views of the included layout are
     * reached through its own fields.
     */
    public final StoreOffersBinding layoutSearchDropDown;

    public final MultiStateView multiStateContentView;

    public final SearchView searchView;

    public final TabLayout tabs;

    public final Toolbar toolbar;

    public final FragmentViewPager viewPager;

    protected MainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, CoordinatorLayout coordinatorLayout, View darkView,
            FrameLayout frameLayout, StoreOffersBinding layoutSearchDropDown,
            MultiStateView multiStateContentView, SearchView searchViewN, TabLayout tabs,
            Toolbar toolbar, FragmentViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.darkView = darkView;
        this.frameLayout = frameLayout;
        this.layoutSearchDropDown = layoutSearchDropDown;
        this.multiStateContentView = multiStateContentView;
        // The parameter names searchViewN and viewpager differ from the fields they fill,
        // searchView and viewPager, so match arguments by position, not by name.
        this.searchView = searchViewN;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewpager;
    }
}
