/*
 * Lets the user pick a delivery address for a deal checkout and returns RESULT_OK when they
 * continue. loadData fetches the address list (mode 217), and onSuccess sorts deliverable
 * addresses first, fills the adapter and re-highlights the row matching addressId. Tapping a row
 * links that address (221), and deletes go through a confirmation dialog (220). Every network
 * callback arrives on this activity. The Continue button is enabled once a row is highlighted and
 * disabled when the selected row is deleted. addressId is seeded from the launch extras and
 * replaced on each successful link, and it carries the selection across reloads.
 */
package com.valririo.app.dotd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.customview.multistate.MultiStateView;
import com.valririo.app.dotd.view.AddressItem;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.ProductApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Address;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProductCheckoutActivity extends DDContentActivity implements ApiResultListener<Model>,
        FlexibleAdapter.OnItemClickListener, ProductApi.AddressLinkListener,
        MultiStateView.MultiStateListener, ProductApi.AddressDeleteListener {

    @BindView(R.id.recyclerViewAddress)
    protected RecyclerView recyclerViewAddress;
    @BindView(R.id.buttonContinue)
    protected MaterialButton buttonContinue;

    private ItemAdapter addressAdapter;
    private ProductApi addressApi;
    /**
     * Id of the address to highlight when the list loads. It is 0 when the launching intent has no
     * "address_id" extra, and it is replaced by the server's address id after every successful
     * link.
     */
    private int addressId;


    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        addressId = extras.getInt("address_id", 0);
    }

    @Override
    protected int getTitleRes() {
        return R.string.select_address;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_content_dotd;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_product_checkout;
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();

        // One ProductApi serves all three requests. The requestMode tag tells the callbacks apart:
        // 217 goes to fetchAddresses, 221 to linkAddress, 220 to deleteAddress.
        addressApi = new ProductApi()
                .setAddressLinkListener(this)
                .setAddressDeleteListener(this)
                .setCallback(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        recyclerViewAddress.addItemDecoration(new SpacingItemDecoration(this));
        recyclerViewAddress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no items; onSuccess fills it through updateDataSet once
        // addresses arrive.
        addressAdapter = new ItemAdapter(null, this);
        addressAdapter.setMode(1);
        recyclerViewAddress.setAdapter(addressAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Offline, no request is sent and the offline error is shown.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            showErrorState(getString(R.string.no_internet_connection));
            return;
        }
        showLoadingState();
        addressApi.fetchAddresses(217);
    }

    /**
     * Offline, the tap is dropped after dismissing any snackbar, with no request and no progress
     * dialog. Otherwise the progress dialog stays up until onAddressLinked or onAddressLinkError
     * dismisses it.
     */
    private void selectAddress(int id, int position) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        showProgressDialog(false);
        addressApi.linkAddress(id, position, 221);
        AnalyticsHelper.logCategoryEvent("Zing of the Day", "click", "Select Address");
    }

    /**
     * Highlighting also enables Continue at full opacity. onAddressDeleted disables it
     * again at 0.6 alpha.
     */
    private void highlightSelectedAddress(int position) {
        if (addressAdapter == null) {
            return;
        }
        // toggleSelection flips the row, so callers must not pass an already selected position;
        // onItemClick checks isSelected before linking for this reason.
        addressAdapter.toggleSelection(position);
        addressAdapter.notifyDataSetChanged();
        buttonContinue.setEnabled(true);
        buttonContinue.setAlpha(1);
    }

    /**
     * Despite its name, this shows the empty state with an "add new address" button whose clicks
     * come back through onNoDataButtonClicked. onSuccess also calls it when the fetched list is
     * empty.
     */
    @Override
    public void onProgress(int requestId, int requestMode) {
        showEmptyState(getString(R.string.no_address_text), R.drawable.ic_address_card);
        if (multiStateView != null) {
            multiStateView.setNoDataButton(getString(R.string.add_new_address), this);
        }
    }

    /**
     * Only a failed fetch (217) replaces the screen with the error state; link and delete failures
     * arrive through their own error callbacks and show as snackbars.
     */
    @Override
    public void onError(int requestId, String errorMessage, ApiError apiError, int requestMode) {
        if (requestMode == 217) {
            showErrorState(errorMessage);
        }
    }

    @Override
    public void onNoDataButtonClicked() {
        onAddNewAddressClick();
    }

    @Override
    public void onAddressLinkError(String errorMessage, int position, int requestMode) {
        dismissProgressDialog();
        showSnackbar(errorMessage);
    }

    /**
     * Removes the row at position and, when that row was the selected one, disables Continue, so an
     * address must be picked again before continuing.
     */
    @Override
    public void onAddressDeleted(Model model, int position, int requestMode) {
        dismissProgressDialog();
        showSnackbar(model.success);

        // Starts true so that Continue is still disabled when there is no adapter. Example: rows 0
        // to 2 with row 1 selected; deleting row 2 leaves Continue enabled, while deleting row 1
        // disables it.
        boolean removedSelected = true;
        if(addressAdapter!=null){
            removedSelected = addressAdapter.isSelected(position);
            addressAdapter.removeItem(position);
        }
        if (removedSelected) {
            buttonContinue.setEnabled(false);
            buttonContinue.setAlpha(0.6f);
        }

    }

    @Override
    public void onAddressLinked(Model model, int position, int requestMode) {
        dismissProgressDialog();
        // Keeps the server's id so that a later reload highlights the same address.
        addressId = model.address.id;
        highlightSelectedAddress(position);
    }

    @Override
    public void onAddressDeleteError(String errorMessage, int position, int requestMode) {
        dismissProgressDialog();
        showSnackbar(errorMessage);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.buttonContinue, R.id.recyclerViewAddress})
    void onContinueButtonClick() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so this screen adds no options items.
        return true;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.buttonNewAddress)
    void onAddNewAddressClick() {
        // Passes -1 where the edit path passes an address id, and the current row count where the
        // edit path passes a row position.
        AddDeliveryAddressActivity.start(this, -1, addressAdapter.getItemCount());
    }

    /**
     * Only taps on the row itself report handled (true). Delete and edit taps break out to return
     * false, and so do items that are not AddressItems.
     */
    @Override
    public boolean onItemClick(View view, int position) {
        eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = addressAdapter.getItem(position);
        if (item instanceof AddressItem) {
            Address address = ((AddressItem) item).getAddress();
            switch (view.getId()) {
                case R.id.itemView:
                    // No request is sent when isSelected(position) is true; the tap still counts as
                    // handled.
                    if (!addressAdapter.isSelected(position)) {
                        selectAddress(address.id, position);
                    }
                    return true;
                case R.id.imageViewDelete:
                    confirmDeleteAddress(address.id, position);
                    break;
                case R.id.imageViewEdit:
                    AddDeliveryAddressActivity.start(this, address.id, position);
                    break;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with request code 219 finishes with RESULT_OK, this screen also
        // closes with RESULT_OK, skipping its own Continue step.
        if (requestCode == 219) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The addressId parameter shadows the field, so the delete uses the tapped row's id rather
     * than the selected one. Offline, no dialog is shown and no request is made.
     */
    protected void confirmDeleteAddress(final int addressId, final int position) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }

        new DialogHelper(this, new DialogHelper.ButtonListener() {
            @Override
            public void onPositiveClick(int requestCode, Object... arg) {
                // Cancel does nothing. Only OK shows the progress dialog and sends the delete,
                // whose result arrives in onAddressDeleted or onAddressDeleteError.
                showProgressDialog(false);
                addressApi.deleteAddress(addressId, position, 220);
            }

            @Override
            public void onNegativeClick(int requestCode) {
            }
        }).showOkCancel("Delete Address", "Are you sure you want to delete this address?",
                220);

    }

    @Override
    public void onSuccess(int requestId, Model model, int requestMode) {
        if (requestMode == 217) {
            // An empty list falls to the else branch, which shows the empty state instead of
            // content.
            if (ListUtils.isNotEmpty(model.addresses)) {
                showContent();
                List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> addressItems = new ArrayList<>();
                for (Address address : model.addresses) {
                    addressItems.add(new AddressItem(this, address));
                }
                try {
                    // deliverable addresses first
                    Collections.sort(addressItems, new Comparator<eu.davidea.flexibleadapter.items.AbstractFlexibleItem>() {
                        @Override
                        public int compare(eu.davidea.flexibleadapter.items.AbstractFlexibleItem o1, eu.davidea.flexibleadapter.items.AbstractFlexibleItem o2) {

                            boolean o1Deliverable = ((AddressItem) o1).getAddress().isDeliverable;
                            boolean o2Deliverable = ((AddressItem) o2).getAddress().isDeliverable;

                            // XOR is true only when exactly one of the two addresses is
                            // deliverable, and that one sorts first; ties return 0. Because
                            // Collections.sort is stable, ties keep the server's order: [A no, B
                            // yes, C no, D yes] becomes [B, D, A, C].
                            if (o1Deliverable ^ o2Deliverable) {
                                return o1Deliverable ? -1 : 1;
                            }
                            return 0;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                addressAdapter.updateDataSet(addressItems);

                // A probe item built from addressId alone is looked up in the adapter. A position
                // is found only when the adapter matches the probe to a loaded item. Otherwise -1
                // clears any selection, and Continue keeps whatever state it already had.
                AddressItem addressItem = new AddressItem(this, new Address(addressId));
                int position = addressAdapter.getGlobalPositionOf(addressItem);
                AppLogger.e(position);
                if (position != -1) {
                    highlightSelectedAddress(position);
                }
                else{
                    addressAdapter.clearSelection();
                }
            } else {
                onProgress(requestId, requestMode);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return "Product Address Checkout";
    }
}
