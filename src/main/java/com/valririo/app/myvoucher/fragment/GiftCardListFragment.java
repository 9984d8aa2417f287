/*
 * Paged list of the user's gift vouchers, with a filter. setupData creates an OrderApi that
 * reports to this fragment. requestLoadMore fetches the recycler view's current page with the
 * selected filter, and onSuccess turns the returned vouchers into GiftCardItem rows for that page.
 * Choosing a new filter stores its index and a derived filter string, resets paging to page 1 and
 * reloads. Tapping a row opens the gift card details for its order detail id.
 */
package com.valririo.app.myvoucher.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valririo.app.R;
import com.valririo.app.common.FilterView;
import com.valririo.app.common.fragment.FlexibleListFragment;
import com.valririo.app.myvoucher.activity.GiftCardDetailsActivity;
import com.valririo.app.myvoucher.view.GiftCardItem;
import com.valririo.app.networkapi.api.OrderApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Voucher;
import com.valririo.app.util.AppUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftCardListFragment extends FlexibleListFragment implements ApiResultListener<Model>,
        FlexibleAdapter.OnItemClickListener, FilterView.FilterListener {

    /**
     * Index into filterOptions; 0 is the unfiltered option and the starting state.
     */
    private int selectedFilterIndex = 0;
    private String[] filterOptions;
    private OrderApi voucherApi;

    /**
     * Null sends no filter; otherwise it holds the lower-cased, underscored text of the chosen
     * option.
     */
    private String selectedFilter;

    public static GiftCardListFragment newInstance() {
        Bundle args = new Bundle();

        GiftCardListFragment fragment = new GiftCardListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onError(int page, String message, ApiError error, int requestMode) {
        if (mRecyclerView != null) {
            // Existing rows are cleared before the recycler view shows the error.
            mRecyclerView.getAdapter().clear();
            mRecyclerView.onError(page, message, error, requestMode);
        }
    }

    @Override
    public void onProgress(int progress, int requestMode) {
        if (mRecyclerView != null) {
            mRecyclerView.getAdapter().clear();
            mRecyclerView.showErrorWithDrawableRes(getString(R.string.no_my_voucher_text), null, R.drawable.gift_card_logo, null);
        }
    }

    @Override
    public String getScreenName() {
        return "My Gift Cards";
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView == null) {
            return false;
        }
        eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) mRecyclerView.getAdapter()
                .getItem(position);
        if (item instanceof GiftCardItem) {
            Voucher voucher = ((GiftCardItem) item).getVoucher();
            GiftCardDetailsActivity.start(getActivity(), voucher.orderDetailId);
        }
        return false;
    }

    @Override
    protected void setupData() {
        voucherApi = new OrderApi().setListener(this);
    }

    @Override
    public void requestLoadMore() {
        if (mRecyclerView != null) {
            voucherApi.fetchVouchers(mRecyclerView.getPageNumber(), selectedFilter);
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (mRecyclerView != null) {
            mRecyclerView.setLoadMoreEnabled(true);
        }

        View filterRootView = inflateFilterView();
        MaterialButton filterButton = filterRootView.findViewById(R.id.filterButton);
        // Needs an attached activity, because getActivity is dereferenced here for the text,
        // colours and the filter options below.
        filterButton.setText(getActivity().getResources().getString(R.string.text_filter_by));
        filterButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.accent));
        filterButton.setIconTint(ContextCompat.getColorStateList(getActivity(), R.color.accent));

        // Registers this fragment as the FilterView's listener for its filter and sort callbacks.
        new FilterView(filterRootView).setFilterMode(this, 1);

        // onFilterRequested and onFilterSelected read this array, so the filter dialog depends on
        // setupViews having run.
        filterOptions = getActivity().getResources().getStringArray(R.array.array_gift_card_filter);
    }

    @Override
    public void onSuccess(int page, Model result, int requestMode) {
        // Each response also carries cart and user state, which is saved before the vouchers are
        // turned into rows.
        AppUtils.saveCartAndUserFlags(result.cart, result.unreadNotificationCount, result.activeUser, result.appRatingFeedback);
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
        for (Voucher voucher : result.vouchers) {
            items.add(new GiftCardItem(getActivity(), voucher));
        }
        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(page, items, requestMode);
        }
    }

    @Override
    public void onSortRequested() {

    }

    @Override
    public void onFilterRequested() {
        // The dialog opens with the current option checked, and any tap dismisses it and goes to
        // onFilterSelected.
        new MaterialAlertDialogBuilder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.text_filter_by))
                .setSingleChoiceItems(filterOptions, selectedFilterIndex,
                        (dialog, which) ->
                                onFilterSelected(dialog, which))
                .show();
    }

    private void onFilterSelected(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Tapping the option that is already selected only closes the dialog, with no reload.
        if (which != selectedFilterIndex) {
            selectedFilterIndex = which;
            mRecyclerView.setPageNumber(1);
            // the first option means no filter
            if (selectedFilterIndex == 0) {
                selectedFilter = null;
            } else {
                // Example: option text "Ab Cd" becomes "ab_cd"; only spaces are replaced, and
                // lower-casing uses the default locale.
                selectedFilter = filterOptions[selectedFilterIndex].toLowerCase().replace(' ', '_');
            }
            // Because the page was reset to 1 above, this fetch starts the list over with the new
            // filter.
            requestLoadMore();
        }
    }

}
