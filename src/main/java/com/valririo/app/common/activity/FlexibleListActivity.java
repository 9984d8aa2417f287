/*
 * Base screen showing a FlexibleRecyclerView under a collapsing toolbar, with a floating action
 * menu whose three buttons open the shop, sell and get-link screens. Views are bound with
 * ButterKnife in onCreate, after the parent has set the content layout, and unbound in onDestroy.
 * onCreate runs toolbar setup, then onViewsInitialized, then menu and recycler setup, so the
 * recycler is built only after the subclass hook. The recycler and menu are optional in the layout
 * and checked for null; the collapsing toolbar is required.
 */
package com.valririo.app.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valririo.app.R;
import com.valririo.app.customview.fab.FloatingActionMenu;
import com.valririo.app.getlink.activity.GetLinkActivity;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.seller.activity.SellerGiftCardActivity;
import com.valririo.app.store.activity.GiftCardStoresActivity;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;
import com.valririo.app.util.recyclerview.flexible.HelperCallbacks;

public abstract class FlexibleListActivity extends DDActivity implements HelperCallbacks {

    @BindView(R.id.flexible_recycler_view)
    protected FlexibleRecyclerView mRecyclerView;
    @BindView(R.id.collapsing_toolbar)
    protected CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.fam)
    protected FloatingActionMenu mFloatingActionMenu;
    /**
     * Held from bind so onDestroy can release the view references and click listeners.
     */
    private Unbinder unbinder;

    @Override
    protected int getContentLayoutRes() {
        AppLogger.log("FlexibleListActivity", "getLayoutId");
        return R.layout.activity_parent_list;
    }

    protected boolean isFloatingMenuVisible() {
        return false;
    }

    protected void setTitleRes(@StringRes int titleResource) {
        setCollapsingTitle(getString(titleResource));
    }

    protected void setCollapsingTitle(String title) {
        mCollapsingToolbarLayout.setTitleEnabled(true);
        mCollapsingToolbarLayout.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent));
        mCollapsingToolbarLayout.setTitle(title);
    }

    protected void onViewsInitialized() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.log("FlexibleListActivity", "onCreate");
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate because the layout from getContentLayoutRes must
        // already be set for the views to be found.
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        onViewsInitialized();
        setupFloatingMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Also triggers setupRecyclerView, so an override that skips super leaves the list unbuilt.
     */
    protected void setupFloatingMenu() {
        if (mFloatingActionMenu != null) {
            mFloatingActionMenu.setVisibility(isFloatingMenuVisible() ? View.VISIBLE : View.GONE);
            mFloatingActionMenu.setClosedOnTouchOutside(true);
        }
        setupRecyclerView();
    }

    protected void setupRecyclerView() {
        if (mRecyclerView != null) {
            // build receives this activity as its HelperCallbacks.
            mRecyclerView.build(this);
        }
    }

    /**
     * Inflates into view_stub and returns the inflated view; the stub is gone afterwards, so this
     * works once.
     */
    protected View inflateContentView(@LayoutRes int layoutResource) {
        ViewStub stub = findViewById(R.id.view_stub);
        stub.setLayoutResource(layoutResource);
        return stub.inflate();
    }

    protected View inflateBottomView(@LayoutRes int layoutResource) {
        ViewStub stub = findViewById(R.id.bottom_view_stub);
        stub.setLayoutResource(layoutResource);
        return stub.inflate();
    }

    protected View inflateFilterView() {
        return inflateBottomView(R.layout.layout_filter);
    }

    /**
     * The generated binding wires all three buttons here; the switch picks the screen by the
     * clicked view's id and ignores any other id.
     */
    @OnClick({R.id.sellFabButton, R.id.getLinkFabButton, R.id.shopFabButton})

    protected void fabButtonClick(View view) {
        switch (view.getId()) {
            case R.id.shopFabButton:
                launchActivityDelayed(GiftCardStoresActivity.class);
                break;
            case R.id.sellFabButton:
                launchActivityDelayed(SellerGiftCardActivity.class);
                break;
            case R.id.getLinkFabButton:
                launchActivityDelayed(GetLinkActivity.class);
                break;
        }
    }


    /**
     * Closes the menu without animation, then posts the launch on a Handler for the calling thread
     * to run 150 ms later.
     */
    private void launchActivityDelayed(final Class<? extends AppCompatActivity> launchedActivity) {
        if (mFloatingActionMenu != null)
            mFloatingActionMenu.close(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(FlexibleListActivity.this, launchedActivity));
            }
        }, 150);
    }
}
