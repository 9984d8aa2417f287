/*
 * Loads the referee details for a referrer id taken from the launching intent and shows them in
 * one of three claim layouts. referrerId is read in logExtras and referralApi is created in
 * setupContentViews; loadData uses both to send the request. Results come back to this activity as
 * the ApiResultListener. onSuccess picks a layout from the login state and the claimed flag and
 * inflates it into the ViewStub. It then fills the shared friend name, amount, currency symbol and
 * FAQ list. The sign-up button starts a login that carries the referrer id, and a successful
 * result with request code 200 restarts the screen.
 */
package com.valririo.app.referfriend;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.valririo.app.R;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.networkapi.api.ReferralApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.referfriend.adapter.FaqAdapter;
import com.valririo.app.referfriend.view.BaseReferralView;
import com.valririo.app.referfriend.view.CustomViewRefClaimed;
import com.valririo.app.referfriend.view.CustomViewRefNotClaimed;
import com.valririo.app.referfriend.view.CustomViewRefPartiallyClaimed;
import com.valririo.app.store.activity.ShoppingStoresActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;

import java.text.MessageFormat;
import java.util.ArrayList;

public class ReferralReceiverActivity extends DDContentActivity implements ApiResultListener<Model> {


    /**
     * These bindings are optional and may be null when the layout lacks the view, which is why
     * most uses in onSuccess null-check them.
     */
    @BindView(R.id.recyclerViewFaqs)
    protected RecyclerView recyclerViewFaqs;

    @BindView(R.id.tvSymbolRupee)
    protected TextView tvSymbolRupee;
    @BindView(R.id.tvSymbolPercentage)
    protected TextView tvSymbolPercentage;
    @BindView(R.id.tvHowToClaim)
    protected TextView tvHowToClaim;
    @BindView(R.id.tvReferralAmount)
    protected TextView tvReferralAmount;
    @BindView(R.id.tvFriendName)
    protected TextView tvFriendName;

    @BindView(R.id.btnSignupAndClaim)
    protected MaterialButton btnSignupAndClaim;

    /**
     * A ViewStub can be inflated only once, so each activity instance can fill it with only one of
     * the three claim layouts.
     */
    @BindView(R.id.vsClaimReferralInfo)
    protected ViewStub vsClaimReferralInfo;
    private ReferralApi referralApi;
    private String referrerId;

    @Override
    public void onError(int page, String message, ApiError error, int requestMode) {
        // Error code 8 shows the empty layout set in setupAdditionalViews and wires its
        // refer-and-earn button; any other error shows the generic error state.
        if (error.getCode() == 8) {
            showEmptyState(message, -1);
            ReferralReceiverActivity activity = this;
            multiStateView.getEmptyView().findViewById(R.id.buttonReferEarn)
                    .setOnClickListener(activity::onReferEarnClicked);
        } else {
            showErrorState(message);
        }
    }

    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        // referrerId feeds both fetchRefereeDetails and the login launch. It stays null when the extra is
        // absent.
        referrerId = extras.getString("referrer");
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getTitleRes() {
        return R.string.text_referrals;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_referral_receiver;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added, so returning true shows an empty menu.
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // When offline, no request is sent and only the offline state is shown.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            showOfflineState();
        } else {
            showLoadingState();
            // The request mode 232 comes back to onSuccess and onError, but neither of them reads
            // it.
            referralApi.fetchRefereeDetails(referrerId, 232);
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        // The callback is this activity, so every outcome of this API's requests lands in
        // onSuccess or onError below.
        referralApi = new ReferralApi().setCallback(this);
    }


    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        // This is the layout in which onError's code-8 branch looks up buttonReferEarn.
        multiStateView.setNoDataLayoutResourceId(R.layout.layout_referral_error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 together with RESULT_OK restarts; a cancelled result leaves the
        // screen as it is.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            restartActivity();
        }
    }

    @OnClick
    void onLoginSignUpClicked(View v) {
        // The id check means only the sign-up button starts the login, whichever view the binding
        // routes here.
        if (v.getId() == R.id.btnSignupAndClaim) {
            startLoginSignUp();
        }

    }

    @Override
    public void onSuccess(int pageNumber, Model data, int requestMode) {
        // Logged-out users get the not-claimed layout plus the sign-up button; logged-in users get
        // the partially claimed or claimed layout, chosen by refereeDetails.claimed.
        if (!preferences.isLoggedIn()) {
            if (vsClaimReferralInfo != null) {
                vsClaimReferralInfo.setLayoutResource(R.layout.layout_not_claimed);
                // claimAmount is truncated to int before formatting, so 150.75 is shown as the
                // rupee value of 150. Two spaces come before the amount, because one is added here
                // and the pattern starts with another.
                new CustomViewRefNotClaimed(vsClaimReferralInfo.inflate())
                        .setReferralAmount(getString(R.string.text_complete_your_earning)
                                + " " + MessageFormat.format(" {0} ", AppUtils.formatRupees(this, (int) data.refereeDetails.claimAmount)));
            }
            if (btnSignupAndClaim != null) {
                btnSignupAndClaim.setVisibility(View.VISIBLE);
            }

        } else {
            if (btnSignupAndClaim != null) {
                btnSignupAndClaim.setVisibility(View.GONE);
            }
            // Logged-in users never see the sign-up button. What they see depends on whether the
            // reward is fully claimed.
            if (!data.refereeDetails.claimed) {
                if (vsClaimReferralInfo != null) {
                    vsClaimReferralInfo.setLayoutResource(R.layout.layout_partially_claimed);
                    CustomViewRefPartiallyClaimed claimed = new CustomViewRefPartiallyClaimed(vsClaimReferralInfo.inflate());
                    claimed.setActionListener(new BaseReferralView.ReferralActionListener() {
                        @Override
                        public void onAction(int actionId) {
                            // Only the shop-more button and the info icon are handled; any other
                            // action id does nothing.
                            switch (actionId) {
                                case R.id.btnShopMore:
                                    ShoppingStoresActivity.startAndFinish(ReferralReceiverActivity.this, true);
                                    break;
                                case R.id.ivCashBackEarnedInfo:
                                    DialogUtils.showHtmlAlert(ReferralReceiverActivity.this, null, ReferralReceiverActivity
                                            .this.getResources().getString(R.string.text_referral_cashback_earned_info));
                                    break;
                            }
                        }
                    });
                    // The percentage is validatedAmount as a truncated share of claimAmount:
                    // validated 50 and claim 200 give 5000.0 / 200 = 25. Multiplying by 100.0
                    // first keeps the division in double. A claimAmount of 0 makes the quotient
                    // infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
                    double validatedPercentage = data.refereeDetails.validatedAmount * 100.0;
                    claimed.updateCashbackAmounts(this, MessageFormat.format("{0}", AppUtils.formatRupees(this, (int) data.refereeDetails.claimAmount)),
                            MessageFormat.format("{0}", AppUtils.formatRupees(this, (int) data.refereeDetails.validatedAmount)),
                            (int) (validatedPercentage / data.refereeDetails.claimAmount));
                }

            } else {//fully claimed
                // Unlike the other optional views, this one is not null-checked, so the layout
                // must contain it whenever a fully claimed result arrives.
                tvHowToClaim.setVisibility(View.GONE);
                if (vsClaimReferralInfo != null) {
                    vsClaimReferralInfo.setLayoutResource(R.layout.layout_referral_claimed);
                    // Any action from the claimed view opens the refer-a-friend screen; the action
                    // id is ignored.
                    new CustomViewRefClaimed(vsClaimReferralInfo.inflate())
                            .setActionListener(this::onClaimActionClicked);
                }
            }
        }

        if (tvFriendName != null) {
            // Builds the referrer's name, a space, then the gifted text; MessageFormat renders a
            // null name as the text null.
            tvFriendName.setText(MessageFormat.format("{0}{1}{2}",
                    data.refereeDetails.referrerName, " ", getString(R.string.text_has_gifted_you)));
        }


        if (tvReferralAmount != null) {
            // The amount is truncated to int and formatted by MessageFormat with locale grouping,
            // so 1500.9 shows as 1,500 in an English locale. The unit symbol is shown separately
            // below.
            tvReferralAmount.setText(MessageFormat.format("{0}", ((int) data.refereeDetails.referralAmount)));
        }

        // A referralType of % shows the percentage symbol; any other value shows the rupee symbol.
        if (data.refereeDetails.referralType.equals("%")) {
            if (tvSymbolRupee != null) {
                tvSymbolRupee.setVisibility(View.GONE);
            }
            if (tvSymbolPercentage != null) {
                tvSymbolPercentage.setVisibility(View.VISIBLE);
            }
        } else {
            if (tvSymbolRupee != null) {
                tvSymbolRupee.setVisibility(View.VISIBLE);
            }
            if (tvSymbolPercentage != null) {
                tvSymbolPercentage.setVisibility(View.GONE);
            }
        }

        // The FAQs are bound only when the list has entries and the view exists; otherwise the
        // list keeps no adapter.
        if (ListUtils.isNotEmpty(data.refereeDetails.seoFaqs) && recyclerViewFaqs != null) {
            // The raw cast requires seoFaqs to be an ArrayList at runtime; any other List type
            // throws ClassCastException here.
            FaqAdapter adapter = new FaqAdapter((ArrayList) data.refereeDetails.seoFaqs);
            recyclerViewFaqs.setAdapter(adapter);
            recyclerViewFaqs.setLayoutManager(new LinearLayoutManager(this));
        }

        // Content is shown only after every view is filled, replacing the loading state set in
        // loadData.
        showContent();

    }

    private void onReferEarnClicked(View v) {
        ReferFriendNewActivity.start(this);
    }

    private void onClaimActionClicked(int actionId) {
        ReferFriendNewActivity.startOptionallyFinish(this, true);
    }

    private void startLoginSignUp() {
        // referrerId, which may be null, is passed along with the false flag; the result of the
        // login returns through onActivityResult.
        LoginActivity.launchWithReferral(this, false, referrerId);
    }

    /**
     * Progress callbacks are ignored, so the loading state from loadData stays until onSuccess or
     * onError.
     */
    @Override
    public void onProgress(int page, int requestMode) {

    }

}
