/*
 * Abstract holder for the views of a screen with a collapsing toolbar. It extends ViewDataBinding
 * and exposes, as final fields set once in the constructor, the app bar, the collapsing layout,
 * the coordinator root, the toolbar, an included content binding and a stub that is inflated
 * later.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * A child binding rather than a view. Rebinds and pending changes of the included content are
     * handled through it.
     */
    public final FragmentContentBinding2 fragmentContent;

    public final Toolbar toolbar;

    /**
     * Wraps a ViewStub, so its content exists only after inflation, and getBinding() can return
     * null until then.
     */
    public final androidx.databinding.ViewStubProxy viewStub;

    protected CollapsingToolbarBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
        CoordinatorLayout coordinatorLayout, FragmentContentBinding2 fragmentContent, Toolbar toolbar,
        androidx.databinding.ViewStubProxy viewStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.fragmentContent = fragmentContent;
        this.toolbar = toolbar;
        this.viewStub = viewStub;
    }
}
