/*
 * Shows the seller's own listed products in a paged list, with a status filter, edit and delete
 * actions per product, and a KYC entry point in the header. The SellerStoreLoader made in
 * onInitComplete returns pages through onSuccess, onProgress and onError, and delete results
 * through onProductDeleted and onDeleteFailed. Every page request sends the recycler's current
 * page number and the chosen status. The first page also replaces the header and stores the status
 * options that the filter dialog offers. Picking a different status, or finishing KYC, refreshes
 * the list through the recycler.
 */
package com.valririo.app.seller.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valririo.app.R;
import com.valririo.app.cart.KycVerificationFlow;
import com.valririo.app.common.FilterView;
import com.valririo.app.common.activity.FlexibleListActivityNew;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.SellerStoreLoader;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.MyListing;
import com.valririo.app.seller.view.MyListingEmptyItem;
import com.valririo.app.seller.view.MyListingHeaderItem;
import com.valririo.app.seller.view.MyListingProductItem;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.recyclerview.flexible.FlexibleRecyclerView;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.ListUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class MyListingActivity extends FlexibleListActivityNew implements
        ApiResultListener<MyListing>, FlexibleAdapter.OnItemClickListener,
        SellerStoreLoader.DeleteListener, FilterView.FilterListener, KycVerificationFlow.KycFlowListener {

    /**
     * Index into statusOptions of the chosen filter. It starts at 0, is preselected in the filter
     * dialog, and is passed to the empty-state item.
     */
    private int selectedStatusIndex = 0;
    /**
     * Status sent with each listing request; it stays null until the user picks a different option
     * in the filter dialog.
     */
    private String selectedStatus;
    private SellerStoreLoader listingApi;
    private List<String> statusOptions;
    private KycVerificationFlow cartController;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyListingActivity.class));
    }

    @Override
    protected void onInitComplete() {
        // One loader handles both paged listing loads and deletions, so both kinds of callback
        // arrive on this activity.
        listingApi = new SellerStoreLoader()
                .setDeleteListener(this)
                .setListingListener(this);

        cartController = new KycVerificationFlow(this).setListener(this);
    }

    @Override
    protected String getScreenName() {
        return "My Listing";
    }

    @Override
    protected int getTitleResId() {
        return R.string.my_listing_text;
    }

    @Override
    protected void setupRecyclerView() {
        binding.fragmentList.flexibleRecyclerView.setLoadMoreEnabled(true);
        super.setupRecyclerView();
    }

    @Override
    public void requestLoadMore() {
        // The page number comes from the recycler; selectedStatus narrows the results to the
        // chosen status.
        listingApi.loadListings(binding.fragmentList.flexibleRecyclerView.getPageNumber(), selectedStatus);
    }

    @Override
    public void setupFloatingMenu() {
        super.setupFloatingMenu();
        FilterView filterView = new FilterView(inflateFilterView());
        filterView.setFilterMode(this, 1);
    }

    @Override
    public void onSuccess(int pageNumber, MyListing response, int requestMode) {
        // Cart, notification and user flags are saved from every page response, not only the
        // first.
        AppUtils.saveCartAndUserFlags(response.cart, response.unreadNotificationCount,
                response.activeUser, response.appRatingFeedback);

        List<AbstractFlexibleItem> items = new ArrayList<>();
        // Each product becomes one row. A null or empty product list adds the empty-state item
        // only on page 1, so a later empty page hands the recycler an empty list.
        if (ListUtils.isNotEmpty(response.productsList)) {
            for (MyListing.Products product : response.productsList) {
                items.add(new MyListingProductItem(this, product));
            }
        } else if (pageNumber == 1) {
            items.add(new MyListingEmptyItem(this, selectedStatusIndex, this));
        }

        binding.fragmentList.flexibleRecyclerView.onSuccess(pageNumber, items, requestMode);

        // Only the first page rebuilds the header and the status options. Old scrollable headers
        // are removed first, so a refresh still leaves exactly one header.
        if (pageNumber == 1) {
            statusOptions = response.statusList;
            binding.fragmentList.flexibleRecyclerView.getAdapter().removeAllScrollableHeaders();
            binding.fragmentList.flexibleRecyclerView.getAdapter()
                    .addScrollableHeader(new MyListingHeaderItem(this, response));
        }
    }

    /**
     * Asks for confirmation first. On OK it shows a progress dialog and asks the loader to delete
     * the product, passing the adapter position so onProductDeleted can remove that same row.
     */
    public void confirmDeleteGiftCard(final MyListing.Products voucher, final int position) {
        new DialogHelper(this, new DialogHelper.ButtonListener() {
            @Override public void onPositiveClick(int requestMode, Object... arg) {
                showProgressDialog(false);
                listingApi.deleteProduct(voucher, position);
            }

            @Override public void onNegativeClick(int requestMode) {}
        }).showOkCancel(getString(R.string.remove_gift_card_title), getString(R.string.delete_gift_card_msg),
                -1);
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // The clicked position maps to either a product row or the header; clicks on any other
        // item type do nothing.
        AbstractFlexibleItem item = (AbstractFlexibleItem) binding.fragmentList.flexibleRecyclerView.getAdapter().getItem(position);
        if (item instanceof MyListingProductItem) {
            MyListing.Products product = ((MyListingProductItem) item).getProduct();

            switch (view.getId()) {
                case R.id.editGiftCardImg:
                    // Opens the gift-card submit screen for this product's slug.
                    SellerGiftCardSubmitActivity.launch(this, product.slug, true);
                    break;
                case R.id.deleteGiftCardImg:
                    confirmDeleteGiftCard(product, position);
                    break;
            }
        } else if (item instanceof MyListingHeaderItem) {
            // KYC starts only while the header's listing is not fully verified; its completion
            // comes back through onKycComplete.
            if (view.getId() == R.id.verifyTextView
                    && !((MyListingHeaderItem) item).getListing().fullVerified) {
                cartController.startKyc();
            }
        }
        return false;
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {
        binding.fragmentList.flexibleRecyclerView.onProgress(pageNumber, requestMode);
    }

    @Override
    public void onError(int pageNumber, String message, ApiError exception, int requestMode) {
        binding.fragmentList.flexibleRecyclerView.onError(pageNumber, message, exception, requestMode);
    }

    @Override
    public void onFilterRequested() {
        // Status options arrive with page 1, so before that, or when the response has none, the
        // filter button does nothing.
        if (ListUtils.isEmpty(statusOptions)) {
            return;
        }
        String[] options = new String[statusOptions.size()];
        // statusMap holds the same strings as statusOptions, keyed by dialog index.
        SparseArray<String> statusMap = new SparseArray<>();
        for (int i = 0; i < statusOptions.size(); i++) {
            statusMap.put(i, statusOptions.get(i));
            options[i] = statusOptions.get(i);
        }
        new MaterialAlertDialogBuilder(this)
                .setTitle("Filter By")
                .setSingleChoiceItems(options, selectedStatusIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Picking the option already chosen only closes the dialog. A new choice
                        // logs the old status, stores the new index and status, and refreshes the
                        // list so loading starts again with that status. For example, with options
                        // A, B and C, tapping the third sets selectedStatus to "C".
                        if (which != selectedStatusIndex) {
                            AppLogger.e(statusMap.get(selectedStatusIndex));
                            selectedStatusIndex = which;
                            selectedStatus = statusMap.get(selectedStatusIndex);
                            binding.fragmentList.flexibleRecyclerView.onRefresh();
                        }
                    }
                }).show();
    }

    @Override
    public void onSortRequested() { }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the KYC flow as well as to the base class.
        cartController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProductDeleted(int position) {
        // Closes the progress dialog opened when the delete was confirmed.
        dismissProgressDialog();
        FlexibleRecyclerView recyclerView = binding.fragmentList.flexibleRecyclerView;
        if (recyclerView != null) {
            // Removes the row at the position captured when it was clicked, without reloading the
            // list.
            recyclerView.getAdapter().removeItem(position);
        }
    }

    @Override
    public void onDeleteFailed(ApiError error) {
        dismissProgressDialog();
        // The API error message is shown in a snackbar, and the list is left as it was.
        showSnackbar(error.getErrorMessage());
    }

    @Override
    public void onKycComplete() {
        // Refreshes the list; when page 1 arrives again the header is rebuilt from the new
        // response, which carries the updated verification state.
        binding.fragmentList.flexibleRecyclerView.onRefresh();
    }
}
