/*
 * Shows a bottom sheet with a cart's price breakdown: totals, a list of line items, and optional
 * rows for applied amounts and for charges that may instead be shown as cashback. initViews sets
 * up the recycler view and its adapter, and bindPaymentDetails later reads the cart field of the
 * hosting PaymentModeNewActivity and pushes its values into the bound views. Binding runs from
 * initViews when the fragment is already user-visible, or from setUserVisibleHint once the
 * fragment is resumed and becomes visible, so the adapter must exist before any bind.
 */
package com.valririo.app.cart.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.cart.activity.PaymentModeNewActivity;
import com.valririo.app.cart.view.PaymentLineItem;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.common.fragment.BaseBottomSheetFragment;
import com.valririo.app.networkapi.model.LineItem;
import com.valririo.app.networkapi.model.PaymentGateway;
import com.valririo.app.utilities.ListUtils;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PaymentModeDetailsFragment extends BaseBottomSheetFragment {

    @BindView(R.id.lineItemRecyclerView)
    protected RecyclerView mLineItemRecyclerView;

    @BindView(R.id.totalAmountTextView)
    protected AppCompatTextView mTotalAmountTextView;

    @BindView(R.id.handlingFeesTextView)
    protected AppCompatTextView mHandlingFeesTextView;

    @BindView(R.id.totalCashBackTextView)
    protected AppCompatTextView mTotalCashBackTextView;

    /**
     * Each wrapper below is shown or hidden as a whole row, while its paired text view only
     * carries the formatted amount.
     */
    @BindView(R.id.appliedEarningsWrapper)
    protected View appliedEarningsWrapper;

    @BindView(R.id.appliedEarningsTextView)
    protected AppCompatTextView mAppliedEarningsTextView;

    @BindView(R.id.appliedGiftCardsWrapper)
    protected View appliedGiftCardsWrapper;

    @BindView(R.id.appliedGiftCardTextView)
    protected AppCompatTextView mAppliedGiftCardTextView;

    @BindView(R.id.gcChargesWrapper)
    protected View gcChargesWrapper;

    @BindView(R.id.gcChargesTextView)
    protected AppCompatTextView gcChargesTextView;

    @BindView(R.id.walletChargesWrapper)
    protected View walletChargesWrapper;

    @BindView(R.id.walletChargesTextView)
    protected AppCompatTextView walletChargesTextView;

    @BindView(R.id.gatewayChargesWrapper)
    protected View gatewayChargesWrapper;

    @BindView(R.id.gatewayChargesTextView)
    protected AppCompatTextView gatewayChargesTextView;

    @BindView(R.id.gcCashbackWrapper)
    protected View gcCashbackWrapper;

    @BindView(R.id.gcCashbackTextView)
    protected AppCompatTextView gcCashbackTextView;

    @BindView(R.id.walletCashbackWrapper)
    protected View walletCashbackWrapper;

    @BindView(R.id.walletCashbackTextView)
    protected AppCompatTextView walletCashbackTextView;

    @BindView(R.id.gatewayCashbackWrapper)
    protected View gatewayCashbackWrapper;

    @BindView(R.id.gatewayCashbackTextView)
    protected AppCompatTextView gatewayCashbackTextView;

    /**
     * Created in initViews; bindPaymentDetails replaces or clears its data on each bind, so it
     * must not be used before initViews runs.
     */
    private ItemAdapter lineItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_payment_bottom_sheet;
    }

    // Fills the price breakdown from the cart held by the hosting activity.
    private void bindPaymentDetails() {
        // Each guard returns silently, leaving the views as they were, when the fragment is not
        // added, the host is not a PaymentModeNewActivity, or its cart is null.
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null || !(getActivity() instanceof PaymentModeNewActivity)) {
            return;
        }
        PaymentGateway.Cart cart = ((PaymentModeNewActivity) getActivity()).cart;
        if (cart == null) {
            return;
        }
        // Any exception thrown while filling views is logged to Crashlytics and printed; rows set
        // before the failure keep their new values and later rows keep their earlier state.
        try {
            mTotalAmountTextView.setText(getString(R.string.rupees, String.valueOf(cart.totalPayableAmount)));
            mHandlingFeesTextView.setText(getString(R.string.rupees, String.valueOf(cart.handlingFees)));
            mTotalCashBackTextView.setText(getString(R.string.rupees, String.valueOf(cart.totalCashback)));

            // The whole data set is rebuilt on each bind, wrapping every LineItem in a
            // PaymentLineItem; when ListUtils reports the list empty the adapter is cleared, so
            // items from an earlier bind do not remain.
            if (ListUtils.isNotEmpty(cart.lineItems)) {
                List<AbstractFlexibleItem> lineItemIFlexibles = new ArrayList<>();
                for (LineItem lineItem : cart.lineItems) {
                    lineItemIFlexibles.add(new PaymentLineItem(getContext(), lineItem));
                }
                lineItemAdapter.updateDataSet(lineItemIFlexibles);
            } else {
                lineItemAdapter.clear();
            }

            // Applied amounts are shown as deductions with a leading minus: an amount of 50 yields
            // "-" followed by the rupees string formatted with "50". A zero amount hides the row.
            if (cart.valririoWalletAmount != 0) {
                appliedEarningsWrapper.setVisibility(View.VISIBLE);
                mAppliedEarningsTextView.setText(MessageFormat.format("-{0}", getString(R.string.rupees, String.valueOf(cart.valririoWalletAmount))));
            } else {
                appliedEarningsWrapper.setVisibility(View.GONE);
            }

            if (cart.appliedGcAmount != 0) {
                appliedGiftCardsWrapper.setVisibility(View.VISIBLE);
                mAppliedGiftCardTextView.setText(MessageFormat.format("-{0}", getString(R.string.rupees, String.valueOf(cart.appliedGcAmount))));
            } else {
                appliedGiftCardsWrapper.setVisibility(View.GONE);
                mAppliedGiftCardTextView.setText(getString(R.string.rupees, String.valueOf(cart.appliedGcAmount)));
            }

            // All three charge kinds follow one rule: a non-zero amount shows exactly one of its
            // charge row or cashback row, chosen by the matching cashback flag, with the amount
            // written unsigned in either; a zero amount hides both rows.
            if (cart.gcCharges != 0) {
                if (cart.isGcChargesCashback) {
                    gcChargesWrapper.setVisibility(View.GONE);
                    gcCashbackWrapper.setVisibility(View.VISIBLE);
                    gcCashbackTextView.setText(getString(R.string.rupees, String.valueOf(cart.gcCharges)));
                } else {
                    gcChargesWrapper.setVisibility(View.VISIBLE);
                    gcCashbackWrapper.setVisibility(View.GONE);
                    gcChargesTextView.setText(getString(R.string.rupees, String.valueOf(cart.gcCharges)));
                }
            } else {
                gcChargesWrapper.setVisibility(View.GONE);
                gcCashbackWrapper.setVisibility(View.GONE);
            }

            if (cart.walletCharges != 0) {
                if (cart.isWalletChargesCashback) {
                    walletCashbackWrapper.setVisibility(View.VISIBLE);
                    walletChargesWrapper.setVisibility(View.GONE);
                    walletCashbackTextView.setText(getString(R.string.rupees, String.valueOf(cart.walletCharges)));
                } else {
                    walletCashbackWrapper.setVisibility(View.GONE);
                    walletChargesWrapper.setVisibility(View.VISIBLE);
                    walletChargesTextView.setText(getString(R.string.rupees, String.valueOf(cart.walletCharges)));
                }
            } else {
                walletCashbackWrapper.setVisibility(View.GONE);
                walletChargesWrapper.setVisibility(View.GONE);
            }

            if (cart.gatewayCharges != 0) {
                if (cart.isGatewayChargesCashback) {
                    gatewayCashbackWrapper.setVisibility(View.VISIBLE);
                    gatewayChargesWrapper.setVisibility(View.GONE);
                    gatewayCashbackTextView.setText(getString(R.string.rupees, String.valueOf(cart.gatewayCharges)));
                } else {
                    gatewayCashbackWrapper.setVisibility(View.GONE);
                    gatewayChargesWrapper.setVisibility(View.VISIBLE);
                    gatewayChargesTextView.setText(getString(R.string.rupees, String.valueOf(cart.gatewayCharges)));
                }
            } else {
                gatewayCashbackWrapper.setVisibility(View.GONE);
                gatewayChargesWrapper.setVisibility(View.GONE);
            }

        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().log(exception.getMessage());
            exception.printStackTrace();
        }
    }

    @Override
    protected void initViews(final View view) {
        // With nested scrolling disabled, the list does not pass its scroll events on to a
        // scrolling parent.
        mLineItemRecyclerView.setNestedScrollingEnabled(false);
        mLineItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider needs a Context, so it is added only when an activity is attached.
        if (getActivity() != null)
            mLineItemRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        lineItemAdapter = new ItemAdapter(null);
        mLineItemRecyclerView.setAdapter(lineItemAdapter);
        // Binds at once only if the fragment is already marked user-visible; otherwise binding
        // waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            bindPaymentDetails();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebinds each time the fragment becomes visible while resumed, so the amounts follow the
        // activity's current cart; the resumed check skips calls that arrive before the fragment
        // is resumed, when initViews may not yet have created the adapter.
        if (isResumed() && isVisibleToUser && (getActivity() != null && getActivity() instanceof PaymentModeNewActivity)) {
            bindPaymentDetails();
        }
    }

    /**
     * Takes no arguments; all data comes from the host activity's cart at bind time.
     */
    public static PaymentModeDetailsFragment newInstance() {
        return new PaymentModeDetailsFragment();
    }

}
