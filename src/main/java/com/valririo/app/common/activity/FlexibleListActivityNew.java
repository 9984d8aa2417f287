/*
 * View-binding counterpart of FlexibleListActivity, built on DDActivityNew, whose parent inflates
 * activity_parent_list into its stub. onCreate takes the ToolbarLayoutBinding from that stub, sets
 * up the toolbar and runs onInitComplete. It then shows or hides the floating menu and builds the
 * recycler. Click listeners for the three menu buttons are set by hand and all go to
 * fabButtonClick, which opens the shop, sell or get-link screen after a short delay.
 */
package com.valririo.app.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.valririo.app.R;
import com.valririo.app.databinding.ToolbarLayoutBinding;
import com.valririo.app.getlink.activity.GetLinkActivity;
import com.valririo.app.seller.activity.SellerGiftCardActivity;
import com.valririo.app.store.activity.GiftCardStoresActivity;
import com.valririo.app.util.recyclerview.flexible.HelperCallbacks;

public abstract class FlexibleListActivityNew extends DDActivityNew
        implements HelperCallbacks {

    public ToolbarLayoutBinding binding;

    public final ToolbarLayoutBinding getBinding() {
        ToolbarLayoutBinding toolbarLayoutBinding = this.binding;
        return toolbarLayoutBinding != null ? toolbarLayoutBinding : null;
    }

    public final void setBinding(ToolbarLayoutBinding toolbarLayoutBinding) {
        this.binding = toolbarLayoutBinding;
    }

    private final String tag = "FlexibleListActivity";

    protected void setupRecyclerView() {
        // Passes this activity as HelperCallbacks to the list inside the fragmentList include.
        getBinding().fragmentList.flexibleRecyclerView.build(this);
    }

    protected View inflateBottomView(@LayoutRes int layoutResource) {
        ViewStub stub = findViewById(R.id.bottom_view_stub);
        stub.setLayoutResource(layoutResource);
        return stub.inflate();
    }

    protected View inflateFilterView() {
        return inflateBottomView(R.layout.layout_filter);
    }

    protected boolean isFloatingMenuVisible() {
        return false;
    }

    protected void onInitComplete() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a ToolbarLayoutBinding is accepted; every later step reads getBinding().
        if (getBaseBinding().viewStub.getBinding() instanceof ToolbarLayoutBinding)
            setBinding((ToolbarLayoutBinding) getBaseBinding().viewStub.getBinding());
        setToolbar(getBinding().toolbar);
        setupToolbar();
        onInitComplete();
        // setupFloatingMenu runs after onInitComplete, so the recycler is built after that
        // subclass hook.
        setupFloatingMenu();
        // These are plain click listeners set through method references, without the debouncing
        // the ButterKnife binding adds.
        getBinding().floatingMenu.sellFabButton.setOnClickListener(this::fabButtonClick);
        getBinding().floatingMenu.getLinkFabButton.setOnClickListener(this::fabButtonClick);
        getBinding().floatingMenu.shopFabButton.setOnClickListener(this::fabButtonClick);
    }

    public void setupFloatingMenu() {
        getBinding().floatingMenu.fam.setVisibility(isFloatingMenuVisible() ? View.VISIBLE : View.GONE);
        getBinding().floatingMenu.fam.setClosedOnTouchOutside(true);
        setupRecyclerView();
    }

    @Override
    protected int getViewStubLayoutId() {
        return R.layout.activity_parent_list;
    }

    /**
     * Chooses the screen by the clicked view's id; any other id does nothing.
     */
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

    private void launchActivityDelayed(final Class<? extends AppCompatActivity> launchedActivity) {
        // Closes the menu without animation, then starts the screen 150 ms later through
        // startActivityNow on a Handler for the calling thread.
        getBinding().floatingMenu.fam.close(false);
        FlexibleListActivityNew activity = this;
        new Handler().postDelayed(() -> startActivityNow(activity, launchedActivity), 150);
    }

    private static final void startActivityNow(FlexibleListActivityNew activity, Class launchedActivity) {
        activity.startActivity(new Intent(activity, launchedActivity));
    }
}
