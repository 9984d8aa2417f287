/*
 * Drives a cashback claim from the user's tap to the redemption screen. claimCashback either shows
 * a not-allowed dialog or shows a progress dialog and asks MobileApi for the user's mobile status.
 * The answer arrives in onMobileError or onMobileLoaded, which stores three flags in
 * UserPreferences and then routes the user to the redemption screen, an OTP sheet, an
 * inactive-user dialog or a KYC prompt. Accepting that prompt starts KycVerificationFlow, whose
 * results the host activity must pass in through handleActivityResult so that onKycComplete can
 * open the redemption screen.
 */
package com.valririo.app.redemption;

import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.ValririoApplication;
import com.valririo.app.cart.KycVerificationFlow;
import com.valririo.app.common.activity.DDActivityNew;
import com.valririo.app.common.fragment.OtpBottomSheetFragment;
import com.valririo.app.networkapi.api.MobileApi;
import com.valririo.app.networkapi.model.Mobile;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.DialogHelper;

public class CashbackRedemptionPresenter implements MobileApi.MobileCallbacks, KycVerificationFlow.KycFlowListener {

    private final DDActivityNew activity;
    /**
     * Built in the constructor with this presenter as its callback, so replies to loadMobile come
     * back to onMobileError or onMobileLoaded below.
     */
    private MobileApi claimApi;
    private final UserPreferences prefs;
    /**
     * Runs the KYC flow started from showKycDialog; its listener is this presenter, so a finished
     * flow arrives in onKycComplete.
     */
    private KycVerificationFlow cartHandler;

    public CashbackRedemptionPresenter(DDActivityNew activity) {
        this.activity = activity;
        this.claimApi = new MobileApi(this);
        this.prefs = ValririoApplication.getInstance().getUserPrefs();

        this.cartHandler = new KycVerificationFlow(activity).setListener(this);

    }

    /**
     * Shown only when the claimed cashback limit is exceeded and the user's documents are not
     * verified; the positive button starts KYC and the negative callback does nothing.
     */
    private void showKycDialog() {
        DialogHelper dialogHelper = new DialogHelper(activity, new DialogHelper.ButtonListener() {
            @Override
            public void onPositiveClick(int requestMode, Object... arg) {
                AnalyticsHelper.logCategoryEvent("Aadhaar KYC", "click", "Redeem Amount KYC");
                cartHandler.startKyc();
            }

            @Override
            public void onNegativeClick(int requestMode) {
            }
        });
        dialogHelper.showFormattedMessageCancelable(activity.getString(R.string.congratulations_text),
                activity.getString(R.string.exceed_cashback_msg_text),
                activity.getString(R.string.verify_now_text), null, true,
                -1);
    }

    /**
     * A false flag ends here with a dialog and no network call; true shows a progress dialog that
     * one of the two callbacks dismisses, then starts the request.
     */
    public void claimCashback(boolean isAddCashBackActive) {
        if (isAddCashBackActive) {
            AnalyticsHelper.logCategoryEvent("Claim Cashback", "select_content", "Action");
            if (activity != null) {
                activity.showProgressDialog(false);
            }
            claimApi.loadMobile();
        } else {
            DialogUtils.showCashbackNotAllowedDialog(activity);
        }
    }

    @Override
    public void onMobileError(String errorMessage) {
        // The server's error text is shown as it is, after the progress dialog is closed.
        if (activity != null) {
            activity.dismissProgressDialog();
            activity.showSnackbar(errorMessage);
        }
    }

    @Override
    public void onMobileLoaded(Mobile mobile) {
        if (activity != null) {
            activity.dismissProgressDialog();
        }
        // A null response only dismisses the progress dialog; the user sees no message and nothing
        // is stored.
        if (mobile != null) {
            try {
                // The flags arrive as strings, and Boolean.parseBoolean gives true only for "true"
                // in any case, so null or other text counts as false; each flag is saved before
                // routing, so it is stored even when routing ends early.
                boolean mobileVerified = Boolean.parseBoolean(mobile.mobileVerified);
                prefs.setMobileVerified(mobileVerified);


                boolean active = Boolean.parseBoolean(mobile.activeUser);
                prefs.setActiveUser(active);
                String mobileNoExpireMsg = mobile.mobileNoExpireMsg;
                boolean claimedCb = Boolean.parseBoolean(mobile.claimedCashbackLimitExceed);
                prefs.setClaimedCashbackLimitExceed(claimedCb);

                // Routing order: inactive user gets the inactive dialog; active with an unverified
                // mobile gets the OTP sheet with the expiry message; verified and within the limit
                // goes to redemption; over the limit goes to redemption only with verified
                // documents, otherwise to the KYC dialog.
                if (active) {
                    if (mobileVerified) {
                        if (claimedCb) {
                            if (mobile.userDocVerified) {
                                if (activity != null) {
                                    RedemptionActivityNew.launch(activity);
                                    // Returning here keeps the KYC dialog from also appearing.
                                    return;
                                }
                            }

                            showKycDialog();
                        } else {
                            if (activity != null) {
                                RedemptionActivityNew.launch(activity);
                            }
                        }
                    } else {
                        if (activity != null) {
                            OtpBottomSheetFragment otpBottomSheetFragment = OtpBottomSheetFragment.newInstance(mobileNoExpireMsg);
                            otpBottomSheetFragment.show(activity.getSupportFragmentManager(), "");
                        }
                    }
                } else {
                    if (activity != null) {
                        activity.showInactiveUserDialog();
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while reading the response or routing is caught here, and
                // the user is told that the claim could not go on.
                FirebaseCrashlytics.getInstance().log(String.valueOf(e.getMessage()));
                if (activity != null) {
                    activity.showSnackbar("Could not continue the cashback claim. Please try again.");
                }
            }
        }
    }

    /**
     * Nothing else here calls cartHandler.onActivityResult, so the host activity has to forward
     * its results for the KYC flow to receive them.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        cartHandler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onKycComplete() {
        // Same destination as a verified claim within the limit, reached here after KYC finishes.
        RedemptionActivityNew.launch(activity);
    }
}
