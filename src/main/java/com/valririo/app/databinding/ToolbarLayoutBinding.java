/*
 * Typed holder for a collapsing toolbar screen that nests two other bindings,
 * FestivalBannerBinding as fragmentList and FabMenuBinding as floatingMenu. It also holds the app
 * bar, coordinator, toolbar and a ViewStubProxy, all stored once by the protected constructor.
 */
package com.valririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FestivalBannerBinding fragmentList;
    @NonNull
    public final FabMenuBinding floatingMenu;
    @NonNull
    public final Toolbar toolbar;
    /**
     * A ViewStubProxy stands in for a stub that inflates later; its binding and inflated view are
     * null until the stub is inflated, so callers must check before use.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy viewStub;

    /**
     * localFieldCount goes straight to ViewDataBinding; the other arguments are assigned to fields
     * in declaration order.
     */
    protected ToolbarLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , AppBarLayout appBar
        , CollapsingToolbarLayout collapsingToolbar
        , CoordinatorLayout coordinator
        , FestivalBannerBinding fragmentList
        , FabMenuBinding floatingMenu
        , Toolbar toolbar
        , androidx.databinding.ViewStubProxy viewStub
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.fragmentList = fragmentList;
        this.floatingMenu = floatingMenu;
        this.toolbar = toolbar;
        this.viewStub = viewStub;
    }

}
