/*
 * Base screen with a navigation drawer, built on the ButterKnife-bound DDActivity and the
 * activity_base_drawer layout. onCreate finds and sets up the toolbar and attaches an
 * ActionBarDrawerToggle and this activity as drawer listeners. It then fills two view stubs with
 * subclass layouts for a header and a scrollable area before calling the subclass hooks. Drawer
 * open and close events are forwarded to the NavigationDrawerFragment found in the layout, and
 * Back closes an open drawer instead of leaving the screen.
 */
package com.valririo.app.common.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.valririo.app.R;
import com.valririo.app.home.fragment.NavigationDrawerFragment;

public abstract class DrawerBaseActivity extends DDActivity implements DrawerLayout.DrawerListener, NavigationDrawerFragment.DrawerCallback {

    @BindView(R.id.drawer_layout)
    protected DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationDrawerFragment navigationFragment;

    protected View headerView;
    protected View scrollableView;


    protected abstract int getHeaderLayoutId();

    protected abstract int getScrollableLayoutId();


    /**
     * The toggle needs both the toolbar and the drawer; without them no toggle exists, and later
     * toggle calls are skipped through their null checks. The navigation fragment is looked up
     * either way and may be null.
     */
    private void setupDrawer() {
        if (mToolbar != null && drawerLayout!= null) {
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, mToolbar, R.string.open_drawer, R.string.close_drawer);
            drawerLayout.addDrawerListener(drawerToggle);
            drawerLayout.addDrawerListener(this);
        }
        navigationFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view);
    }


    @Override
    public void onDrawerCloseRequested() {
        if (drawerLayout != null) {
            Log.i("drawer closed", "drawer closed");
            // 0x800003 is GravityCompat.START
            drawerLayout.closeDrawer(0x800003);
        }
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_base_drawer;
    }


    @Override
    protected boolean showLogo() {
        return true;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    protected void onDrawerSetup() {
        // Do nothing
    }


    protected void onScrollableInflated() {
        // Do nothing
    }

    /**
     * A ViewStub leaves the hierarchy once inflated, so this works once per activity; the inflated
     * header is kept in headerView.
     */
    protected View inflateHeader() {
        ViewStub stub = (ViewStub) findViewById(R.id.viewStubHeader);
        stub.setLayoutResource(getHeaderLayoutId());
        headerView = stub.inflate();
        return headerView;
    }

    /**
     * Same one-time inflation as inflateHeader, for the scrollable area, kept in scrollableView.
     */
    protected View inflateScrollable() {
        ViewStub stub = (ViewStub) findViewById(R.id.viewStubScrollable);
        stub.setLayoutResource(getScrollableLayoutId());
        scrollableView = stub.inflate();
        return scrollableView;

    }

    protected void onDrawerReady() {
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu is shown but empty.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar must be found before setupDrawer, which builds the toggle only when mToolbar
        // is set.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setupBasicToolbar();
        setupDrawer();
        // Both stubs are inflated before onScrollableInflated, onDrawerSetup and onDrawerReady, so
        // those hooks can use headerView and scrollableView.
        inflateHeader();
        inflateScrollable();
        onScrollableInflated();
        onDrawerSetup();
        onDrawerReady();
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null)
            if (drawerLayout.isDrawerOpen(0x800003)) {
                drawerLayout.closeDrawer(0x800003);
                return;
            }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (drawerToggle != null)
            drawerToggle.onConfigurationChanged(configuration);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // syncState after creation makes the toggle icon match whether the restored drawer is
        // open.
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null)
            drawerToggle.syncState();
    }


    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }


    @Override
    public void onDrawerOpened(View drawerView) {
        // isAdded keeps the call off a fragment that is not attached.
        if (navigationFragment != null && navigationFragment.isAdded())
            navigationFragment.onDrawerOpened();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (navigationFragment != null && navigationFragment.isAdded())
            navigationFragment.onDrawerClosed();
    }

}
