/*
 * Runs the cart payment screen: it loads gateways, shows payment mode rows, sub-type lists, offers
 * and a gift-card panel, and turns a choice into a generateOrder request. Server replies arrive on
 * listener methods keyed by request mode, and each gateway reply replaces the shared cart before
 * views are redrawn. onOrderGenerated matches the returned gateway name against a resource array
 * and launches a PayU, Razorpay, Paytm or activity-based flow, most of them first storing orderId
 * and storeAmount. Results from those flows are sent back to the server or open the order details
 * or payment result screen. gatewayParams must come from the intent before setupTotals runs.
 */
package com.valririo.app.cart.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.payu.base.models.CardType;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PaymentMode;
import com.payu.base.models.PaymentType;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.valririo.app.R;
import com.valririo.app.cart.OfferAdapter;
import com.valririo.app.cart.PaymentModeAdapter;
import com.valririo.app.cart.PaymentModeAdapterNew;
import com.valririo.app.cart.KycVerificationController;
import com.valririo.app.cart.SelectedPaymentModeAdapter;
import com.valririo.app.cart.fragment.PaymentModeDetailsFragment;
import com.valririo.app.cart.model.CartPaymentMode;
import com.valririo.app.cart.view.AppliedGiftItem;
import com.valririo.app.common.adapter.ItemAdapter;
import com.valririo.app.html.ClickableLinkHandler;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.myvoucher.activity.OrderActivity;
import com.valririo.app.networkapi.api.OrderSummaryApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.model.AppliedGiftCards;
import com.valririo.app.networkapi.model.GenerateOrder;
import com.valririo.app.networkapi.model.LineItem;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.PaymentGateway;
import com.valririo.app.networkapi.model.PayuReturnResponse;
import com.valririo.app.other.ContactUsActivity;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.CaptchaVerifier;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.JsonUtil;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for every source it talks to: OrderSummaryApi replies, the
 * captcha and KYC helpers, the row adapter, the applied gift card list, Razorpay results and the
 * PayU checkout and hash callbacks. Because of that, fields such as orderId, storeAmount and
 * subTypeAdapter are shared between the code that starts a payment and the callbacks that finish
 * it.
 */
public class PaymentModeNewActivity extends CartBaseActivity implements OrderSummaryApi.PayuListener,
        OrderSummaryApi.CartPaymentListener,
        CaptchaVerifier.CaptchaListener, FlexibleAdapter.OnItemClickListener,
        KycVerificationController.KycCompletionListener,
        PaymentResultWithDataListener, PaymentModeAdapterNew.PaymentModeSelectionListener, PayUHashGenerationListener, PayUCheckoutProListener, OrderSummaryApi.PayuHashListener
{
    @BindView(R.id.offerTextView)
    protected TextView offerTextView;

    @BindView(R.id.rcvPaymentModes)
    protected RecyclerView rcvPaymentModes;

    @BindView(R.id.rcvPaymentModeSubTypes)
    protected RecyclerView rcvPaymentModeSubTypes;

    @BindView(R.id.rcvPaymentOffers)
    protected RecyclerView rcvPaymentOffers;

    @BindView(R.id.tvTimer)
    protected TextView tvTimer;

    @BindView(R.id.btnBottomInfo)
    protected Button btnBottomInfo;

    @BindView(R.id.layoutOfferAndPayment)
    protected ConstraintLayout layoutOfferAndPayment;

    @BindView(R.id.layoutValririoGiftCard)
    protected ConstraintLayout layoutValririoGiftCard;

    @BindView(R.id.layoutAmountSummery)
    protected ConstraintLayout layoutAmountSummery;

    @BindView(R.id.layoutOtherPaymentModes)
    protected ConstraintLayout layoutOtherPaymentModes;

    @BindView(R.id.etGiftCardPin)
    protected EditText etGiftCardPin;

    @BindView(R.id.etGiftCardCode)
    protected EditText etGiftCardCode;

    @BindView(R.id.cbNotARobot)
    protected CheckBox cbNotARobot;

    @BindView(R.id.btnAdd)
    protected Button btnAdd;

    @BindView(R.id.llOffer)
    protected LinearLayout llOffer;

    @BindView(R.id.tvTotalPrice)
    protected TextView tvTotalPrice;

    @BindView(R.id.tvTitlePaymentSubType)
    protected TextView tvTitlePaymentSubType;

    @BindView(R.id.tvDetails)
    protected TextView tvDetails;

    @BindView(R.id.rcvAppliedGiftCard)
    protected RecyclerView rcvAppliedGiftCard;

    @BindView(R.id.llBalanceAmount)
    protected LinearLayout llBalanceAmount;

    @BindView(R.id.tvBalanceAmount)
    protected TextView tvBalanceAmount;

    @BindView(R.id.tvContactUs)
    protected TextView tvContactUs;

    @BindView(R.id.tvTopOffers)
    protected TextView tvTopOffers;

    @BindView(R.id.ivBackGiftCard)
    protected ImageView ivBackGiftCard;

    @BindView(R.id.ivBackOtherPaymentMode)
    protected ImageView ivBackOtherPaymentMode;

    @BindView(R.id.rcvOtherPaymentOption)
    protected RecyclerView rcvOtherPaymentOption;

    @BindView(R.id.llOtherPaymentOption)
    protected LinearLayout llOtherPaymentOption;

    @BindView(R.id.tvCheckBalance)
    protected TextView tvCheckBalance;

    /**
     * Created in setupContentViews with this activity registered for PayU, gateway and hash
     * replies; every server call goes through it, and its answers come back on the listener
     * methods below, tagged with the request mode passed in.
     */
    private OrderSummaryApi orderSummaryApi;

    /**
     * Set from gateway.cart at the top of each onPaymentGateways call, so it may be null if a
     * reply has no cart; totals, the applied gift card amount, the wallet amount and line items
     * are read from it.
     */
    public PaymentGateway.Cart cart;

    /**
     * Null until showPaymentSubTypes runs, and replaced by a new adapter each time it does; its
     * selected position indexes subTypeModes and decides whether submitPaymentGateway,
     * sendWalletResponse and the PayU success path find a gateway name.
     */
    private PaymentModeAdapter subTypeAdapter;

    /**
     * Cleared and refilled by showPaymentSubTypes and handed to the adapter as the same list, so
     * an adapter position is also an index into this list.
     */
    List<PaymentGateway.PaymentMode> subTypeModes = new ArrayList<>();

    /**
     * True only between a captcha token arriving in onTokenReceived and the next
     * resetGiftCardForm; validateGiftCardInput refuses to submit while it is false.
     */
    private boolean captchaVerified;

    /**
     * The latest captcha token, sent as g-recaptcha-response by submitGiftCardCode;
     * resetGiftCardForm does not clear it, only the next token replaces it.
     */
    private String captchaResponse;

    /**
     * Top-level rows in the order built by buildPaymentModeItems, with a cash-on-delivery row of
     * type 4 appended; the adapter created in setupPaymentModesList keeps this same list, which is
     * why it is refilled in place.
     */
    private List<CartPaymentMode> paymentModeItems;

    /**
     * Set only when request code 212 comes back with RESULT_OK; it makes onBackPressed close the
     * screen instead of first closing an open panel.
     */
    private boolean finishOnBack = false;

    private OfferAdapter offersAdapter;

    /**
     * Kept so setupOffers can remove the listener it added before, so calling it again does not
     * stack scroll listeners tied to an old layout manager.
     */
    private RecyclerView.OnScrollListener offersScrollListener;

    private ItemAdapter appliedGiftCardsAdapter;

    private PaymentModeAdapterNew paymentModeAdapter;

    /**
     * Assigned only for request mode 200; setupGiftCardSection reads the gift card mode and offers
     * from it, so later replies do not change what that panel shows.
     */
    private PaymentGateway gateway;

    /**
     * Set by the checkout starters before the external flow opens, then read by generateHash, the
     * Razorpay callbacks and request code 225 to tell the server which order a result belongs to;
     * 0 until one of them has run.
     */
    private long orderId;

    /**
     * Amount of the payment last started, as a string, handed to the result screen as
     * store_amount; null if no checkout has started, and overwritten by TXNAMOUNT when a Paytm
     * response carries one.
     */
    private String storeAmount;

    /**
     * Virtual payment address from the last sub-type click; submitPaymentGateway sends it as
     * upi_address only when the selected sub-type name equals one particular string resource.
     */
    private String upiAddress;

    /**
     * Holds the chosen top-level payment type (0 for the gift card, 4 for cash on delivery in this
     * code) or -1 for none; submitPaymentGateway falls back to it when no sub-type is selected.
     */
    int selectedPaymentModeIndex = -1;

    /**
     * Name and input string of the hash request currently with the server; the reply is keyed by
     * this name, so a second request must not overwrite them before the first is answered.
     */
    private String hashString, hashName;

    /**
     * Non-null while a hash request is outstanding, so it doubles as the busy flag that makes
     * generateHash queue instead of send.
     */
    private PayUHashGenerationListener hashListener;

    /**
     * Waiting hash requests, kept in step with queuedHashListeners: entry i of each belongs to the
     * same request, and both are removed together from the front.
     */
    private final List<HashMap<String, String>> queuedHashValues = new ArrayList<>();

    private final List<PayUHashGenerationListener> queuedHashListeners = new ArrayList<>();

    private String sdkHash;

    /**
     * Order id of the last order that still needed payment, kept as a string because request code
     * 219 sends it back as order_id; empty until then.
     */
    private String pendingOrderId = "";

    /**
     * KYC helper created in setupContentViews; handleGiftCardError starts KYC through it,
     * onActivityResult passes it every result first, and completion comes back in onKycComplete.
     */
    private KycVerificationController paymentHelper;

    /**
     * All gateway modes from the last request-200 reply, multiple first, then single, then cash on
     * delivery when present; buildPaymentModeItems and showPaymentSubTypes filter it by type
     * string.
     */
    private List<PaymentGateway.PaymentMode> availablePaymentModes = new ArrayList<>();

    /**
     * Filled from the "source" extra in logExtras and reused as the generateOrder request body.
     * Keys put in by submitPaymentGateway therefore stay in the map for later submissions.
     * setupTotals and setupPaymentModesList read "total_payable_amount" and "total_valririo_earning"
     * from it.
     */
    private HashMap<String, String> gatewayParams;

    /**
     * Created on the first details tap and reused afterwards.
     */
    private PaymentModeDetailsFragment detailsFragment;

    private SelectedPaymentModeAdapter otherOptionsAdapter;

    /**
     * Rows shown under the amount summary: an earnings row of type -1 from setupTotals and the
     * gift card row of type 0 while a card is applied; PayU results clear it.
     */
    private List<CartPaymentMode> otherPaymentOptions = new ArrayList<>();



    @Override
    protected int getContentRes() {
        return R.layout.activity_new_payment_mode;
    }

    @Override
    protected int getTitleRes() {
        return R.string.payment_mode;
    }

    /**
     * Hashes for PayU are handed to the listener PayU passed into generateHash, in onPayuHash, so
     * this activity-level callback is not part of that path.
     */
    @Override
    public void onHashGenerated(HashMap<String, String> hashMap) {

    }

    /**
     * PayU asks for a hash during checkout. The request's name and string are kept, and the string
     * is sent to the server with orderId and the app version code. The answer arrives in
     * onPayuHash. Requests are sent one at a time; one made while another is outstanding waits and
     * is sent once the earlier one is answered or fails. orderId must already have been set by the
     * start*Checkout method that opened PayU.
     */
    @Override
    public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
        // While one request is in flight a new one is parked; requestNextHash picks parked
        // requests up later in arrival order.
        if (hashListener != null) {
            queuedHashValues.add(valueMap);
            queuedHashListeners.add(hashGenerationListener);
            return;
        }
        hashListener=hashGenerationListener;
        // hashName is remembered so onPayuHash can return the server's answer under the key PayU
        // asked for.
        hashName=valueMap.get("hashName");
        hashString=valueMap.get("hashString");
        orderSummaryApi.generatePayuHash(orderId, DeviceUtils.getVersionCode(this), hashString);

    }

    /**
     * The server's hash is returned under the same hashName PayU asked for. An empty sdkHash
     * leaves the PayU request unanswered, and no error is shown. The next waiting request is then
     * sent.
     */
    @Override
    public void onPayuHash(Model hashResponse) {
        if(!TextUtils.isEmpty(hashResponse.sdkHash)) {
            sdkHash = hashResponse.sdkHash;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(hashName, hashResponse.sdkHash);
            hashListener.onHashGenerated(hashMap);
        }
        requestNextHash();
    }

    /**
     * A failed request is not retried and its PayU listener is never called; the message is shown
     * and the next queued request goes out.
     */
    @Override
    public void onPayuHashError(String errorMessage) {
        showSnackbar(errorMessage);
        requestNextHash();
    }

    /**
     * hashListener must be cleared before sending the next one, otherwise generateHash would see a
     * busy state and put the request straight back in the queue. Requests leave in first-in,
     * first-out order.
     */
    private void requestNextHash() {
        hashListener = null;
        if (!queuedHashValues.isEmpty()) {
            generateHash(queuedHashValues.remove(0), queuedHashListeners.remove(0));
        }
    }

    /**
     * The map travels as the source extra and becomes gatewayParams in logExtras; it should carry
     * total_payable_amount, which setupTotals shows and setupPaymentModesList parses as a number
     * when no cart has loaded yet.
     */
    public static void start(AppCompatActivity activity, HashMap<String, String> gatewayParams) {
        Intent intent = new Intent(activity, PaymentModeNewActivity.class);
        intent.putExtra("source", gatewayParams);
        activity.startActivity(intent);
    }

    /**
     * Offline, the snackbar is dismissed and nothing is sent. Otherwise the user confirms first
     * and the removal goes out as request mode 201, answered in onPaymentGateways or
     * onPaymentGatewayError under that code.
     */
    public void removeGiftCard(final int giftCardCode) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        DialogHelper dialogHelper = new DialogHelper(this, new DialogHelper.ButtonListener() {
            @Override
            public void onPositiveClick(int requestMode, Object... arg) {
                // The code captured from the enclosing method is used here, not the value handed
                // to the dialog as an argument.
                showProgressDialog(false);
                orderSummaryApi.removeGiftCard(giftCardCode, 201);
            }

            @Override
            public void onNegativeClick(int requestMode) {

            }
        });
        dialogHelper.showOkCancel(
                "Remove Gift Card",
                "Are you sure you want to remove the applied gift card?",
                201,
                giftCardCode
        );
    }

    @Override
    public void setWebViewProperties(WebView webView, Object hashMap) {

    }

    @Override
    protected String getScreenName() {
        return "Payment Mode";
    }

    /**
     * Request mode 200 is the full load; its reply in onPaymentGateways builds the rows, the
     * offers and the countdown.
     */
    @Override
    protected void loadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoadingState();
            orderSummaryApi.fetchPaymentGatewaysForApp(DeviceUtils.getVersionCode(this), 200);
        } else {
            showErrorState(getString(R.string.no_internet_connection));
        }
    }

    /**
     * Receives the captcha token requested in onGiftCardCaptchaChecked. When the activity is
     * closing or offline, the token is dropped and captchaVerified stays false, so the gift card
     * cannot be submitted yet.
     */
    @Override
    public void onTokenReceived(String token, int requestMode) {
        if (isFinishing()) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }

        captchaVerified = true;
        captchaResponse = token;
        // The checkbox is locked once verified so the check cannot be run again; resetGiftCardForm
        // unlocks and unticks it.
        cbNotARobot.setEnabled(false);
    }


    @Override
    protected void onCountdownUpdate(String formattedText) {
        tvTimer.setText(formattedText);
    }

    /**
     * When the countdown started from cart.remainingSeconds finishes, the screen is closed.
     */
    @Override
    protected void onCountdownFinished() {
        finish();
    }

    /**
     * Called by PaymentModeAdapterNew when a top-level row is tapped; selectPaymentModeType treats
     * the value as a payment type, not a list position.
     */
    @Override
    public void onPaymentModeSelected(int paymentModeType) {
        selectPaymentModeType(paymentModeType);
    }

    /**
     * With giftCardApplied true, the type-0 row is added to otherPaymentOptions if absent, and its
     * amount is set to cart.appliedGcAmount. With it false, that row is removed. Only the first
     * type-0 item is handled. paymentModeItems must already have been built by a request-200
     * response.
     */
    private void updateGiftCardSelection(PaymentGateway.Cart cart, boolean giftCardApplied) {
        if (isFinishing()) {
            return;
        }
        if (cart == null) {
            return;
        }
        double payNowAmount = cart.totalPayableAmount;
        showAppliedGiftCards(cart);
        selectedPaymentModeIndex = -1;
        for (int i = 0; i < paymentModeItems.size(); i++) {
            if (paymentModeItems.get(i).paymentType == 0) {
                if (giftCardApplied) {
                    // The object from paymentModeItems itself is added, so contains and indexOf
                    // find it at least by reference, and applying a second card updates the same
                    // row's amount instead of adding a duplicate.
                    if (!otherPaymentOptions.contains(paymentModeItems.get(i)))
                        otherPaymentOptions.add(paymentModeItems.get(i));
                    otherPaymentOptions.get(otherPaymentOptions.indexOf(paymentModeItems.get(i))).appliedAmount = cart.appliedGcAmount;
                } else if (otherPaymentOptions.contains(paymentModeItems.get(i)))
                    otherPaymentOptions.remove(paymentModeItems.get(i));
                // The loop stops at the first type-0 row; the adapter is told the applied amount
                // and whether a card is on.
                paymentModeAdapter.updateSelection(paymentModeItems.get(i).paymentType, cart.appliedGcAmount, giftCardApplied);
                break;

            }
        }

        btnBottomInfo.setVisibility(View.VISIBLE);
        // An exact 0.0 payable amount means applied cards cover the cart: more cards cannot be
        // added and the bottom button reads as applying the card amount, a label
        // onClickBottomButton recognises by its text. Example: payable 0.0 with 500 applied shows
        // the apply label with 500; payable 250 shows the pay-balance label with 250.
        if (payNowAmount == 0.0D) {
            btnAdd.setEnabled(false);
            btnBottomInfo.setText(getResources().getString(R.string.text_apply_gift_card)+" "+AppUtils.formatRupees(this, cart.appliedGcAmount));
        } else {
            // this.cart was set from the same reply at the top of onPaymentGateways, so it holds
            // the same amount as the parameter here.
            btnBottomInfo.setText(getResources().getString(R.string.text_pay_balance_amount)+" "+ AppUtils.formatRupees(this, this.cart.totalPayableAmount));
        }

        // Clearing the form also clears captchaVerified, so a further card needs a new captcha.
        resetGiftCardForm();

        updateOtherPaymentOptions();

    }

    /**
     * The adapter is made once and bound to otherPaymentOptions itself, so later calls only notify
     * it. With an empty list the list view is left as it was and, given a cart, the balance row is
     * hidden.
     */
    private void updateOtherPaymentOptions() {
        if(ListUtils.isNotEmpty(otherPaymentOptions) && rcvOtherPaymentOption!=null) {
            if(otherOptionsAdapter==null) {
                otherOptionsAdapter = new SelectedPaymentModeAdapter(this, otherPaymentOptions);
                rcvOtherPaymentOption.setLayoutManager(new LinearLayoutManager(this));
                rcvOtherPaymentOption.setAdapter(otherOptionsAdapter);
            } else {
                otherOptionsAdapter.notifyDataSetChanged();
            }
            rcvOtherPaymentOption.setVisibility(View.VISIBLE);
        }
        if(cart!=null){
            tvBalanceAmount.setText(AppUtils.formatRupees(this, cart.totalPayableAmount));
            // The balance row shows the cart's payable amount and appears only when at least one
            // other option, such as earnings or an applied card, is listed.
            llBalanceAmount.setVisibility(otherPaymentOptions.size()>0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Switches between the main panel (-1), the gift card panel (0) and the sub-type panel (1 to
     * 3, filtered by the type strings dc_cc_nb, wallet and upi); type 4 submits an order at once.
     * Any other value changes nothing.
     */
    private void selectPaymentModeType(int paymentModeType) {
        switch (paymentModeType) {
            case 0: {
                layoutOfferAndPayment.setVisibility(View.GONE);
                layoutValririoGiftCard.setVisibility(View.VISIBLE);
                layoutOtherPaymentModes.setVisibility(View.GONE);
                setupGiftCardSection();

                break;
            }

            case 4: {

                // Cash on delivery has no sub-type step: the type is recorded so
                // submitPaymentGateway can name the gateway from the row label.
                selectedPaymentModeIndex = 4;
                // The int cast drops the fraction: 499.75 is passed as 499.
                paymentModeAdapter.setSelection(4, (int) cart.totalPayableAmount);
                updatePaymentStatus(cart, -1);
                AppLogger.debug("payNow", " *** Constants.PaymentModeType.PAYMENT_TYPE_COD");
                submitPaymentGateway();
                break;
            }
            case 1: {
                layoutOfferAndPayment.setVisibility(View.GONE);
                layoutValririoGiftCard.setVisibility(View.GONE);
                layoutOtherPaymentModes.setVisibility(View.VISIBLE);
                btnBottomInfo.setVisibility(View.GONE);
                showPaymentSubTypes("dc_cc_nb");
                // With -1, updatePaymentStatus clears the selection on the freshly built sub-type
                // adapter; it submits an order only if the adapter still reports a selection or
                // the payable amount is 0. The wallet and UPI branches below do the same.
                updatePaymentStatus(cart, -1);
                break;
            }

            case 2: {
                layoutOfferAndPayment.setVisibility(View.GONE);
                layoutValririoGiftCard.setVisibility(View.GONE);
                layoutOtherPaymentModes.setVisibility(View.VISIBLE);
                btnBottomInfo.setVisibility(View.GONE);
                showPaymentSubTypes("wallet");
                updatePaymentStatus(cart, -1);
                break;

            }
            case 3: {
                layoutOfferAndPayment.setVisibility(View.GONE);
                layoutValririoGiftCard.setVisibility(View.GONE);
                layoutOtherPaymentModes.setVisibility(View.VISIBLE);
                btnBottomInfo.setVisibility(View.GONE);
                showPaymentSubTypes("upi");
                updatePaymentStatus(cart, -1);
                break;

            }
            case -1:{
                layoutOfferAndPayment.setVisibility(View.VISIBLE);
                layoutValririoGiftCard.setVisibility(View.GONE);
                layoutOtherPaymentModes.setVisibility(View.GONE);
                btnBottomInfo.setVisibility(View.VISIBLE);
                break;

            }

        }

    }

    /**
     * Returns quietly until a request-200 reply has set gateway; without a single gift card mode
     * it shows a toast and leaves the panel unconfigured.
     */
    private void setupGiftCardSection() {
        if (gateway == null || gateway.paymentGateways == null) {
            return;
        }
        final PaymentGateway.PaymentMode giftCardMode = gateway.paymentGateways.singleGiftCard;
        if (giftCardMode == null) {
            AppUtils.showToast(this, getResources().getString(R.string.text_error_no_gift_card_available));
            return;
        }

        // The card can be applied only when the mode lists no excluded stores; this gates both the
        // check-balance link and the offer terms dialog.
        final boolean canApplyGiftCard = StringUtils.isEmpty(giftCardMode.excludedStores);

        tvCheckBalance.setClickable(canApplyGiftCard);

        String offerDetails = null;
        if(gateway.paymentGateways.offers!=null) {
            for (int offerIndex = 0; offerIndex < gateway.paymentGateways.offers.size(); offerIndex++) {
                // The offer with the same id as the single gift card supplies the text; if several
                // match, each overwrites the one before, so the last match wins.
                if (gateway.paymentGateways.offers.get(offerIndex).id == gateway.paymentGateways.singleGiftCard.id) {

                    offerDetails = gateway.paymentGateways.offers.get(offerIndex).offerDetail;

                    if (StringUtils.hasValue(gateway.paymentGateways.offers.get(offerIndex).offerDescription)) {
                        final String description = gateway.paymentGateways.offers.get(offerIndex).offerDescription;

                        if (StringUtils.hasValue(offerDetails)) {
                            offerTextView.setText(StringUtils.fromHtmlCompat(getString(R.string.payment_mode_offer_text, offerDetails)));
                        }
                        // Links in the offer text open the terms as an HTML dialog, and only when
                        // the card can be applied.
                        offerTextView.setMovementMethod(new ClickableLinkHandler() {
                            @Override
                            public void onLinkClicked(String url) {
                                AppLogger.trace();
                                if (canApplyGiftCard)
                                    DialogUtils.showHtmlAlert(PaymentModeNewActivity.this, "Terms of Offer", description);
                            }
                        });
                    } else {
                        if (StringUtils.hasValue(offerDetails)) {
                            offerTextView.setText(StringUtils.fromHtmlCompat(getString(R.string.payment_mode_offer_only_text, offerDetails)));
                        }
                    }
                }
            }
        }
        // The offer row is hidden only when no offer matched or the match had a null detail; an
        // empty detail keeps the row but leaves its text unchanged.
        if(offerDetails==null){
            llOffer.setVisibility(View.GONE);
        }
        // Setting the listener replaces the previous one, so reopening the panel does not stack
        // handlers.
        cbNotARobot.setOnCheckedChangeListener((button, isChecked) -> onGiftCardCaptchaChecked(button,isChecked));


        if (rcvAppliedGiftCard != null) {
            // On the first opening the horizontal list gets an adapter with no items, filled by a
            // later showAppliedGiftCards call; later openings refill it from cart straight away.
            // showAppliedGiftCards needs this adapter to exist.
            if (appliedGiftCardsAdapter == null) {
                rcvAppliedGiftCard.setNestedScrollingEnabled(false);
                rcvAppliedGiftCard.addItemDecoration(new SpacingItemDecoration(this, R.dimen.padding_small));
                rcvAppliedGiftCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rcvAppliedGiftCard.setAdapter(appliedGiftCardsAdapter = new ItemAdapter(null, this));
            } else {
                showAppliedGiftCards(cart);
            }
        }

    }

    /**
     * Adds to what is already there, so the caller clears availablePaymentModes first; null or
     * empty lists are skipped.
     */
    private void addPaymentModes(List<PaymentGateway.PaymentMode> paymentModes) {
        if (isFinishing()) {
            return;
        }

        if (ListUtils.isNotEmpty(paymentModes)) {
            availablePaymentModes.addAll(paymentModes);
        }
    }

    /**
     * Only a tap on the remove view of an applied gift card row acts, by asking to remove that
     * card; every other tap is ignored, and false is returned in each case.
     */
    @Override
    public boolean onItemClick(View view, int position) {
        if (appliedGiftCardsAdapter == null) {
            return false;
        }
        eu.davidea.flexibleadapter.items.AbstractFlexibleItem item = (eu.davidea.flexibleadapter.items.AbstractFlexibleItem) appliedGiftCardsAdapter.getItem(position);
        if (item instanceof AppliedGiftItem) {
            AppliedGiftCards giftCard = ((AppliedGiftItem) item).getGiftCard();
            int id = view.getId();
            if (id == R.id.textViewRemove) {
                removeGiftCard(giftCard.getId());
            }
        }
        return false;
    }

    /**
     * The code, pin and stored captcha token go out as request mode 203; success lands in
     * onPaymentGateways case 203 and failure in onPaymentGatewayError, which clears the form.
     */
    private void submitGiftCardCode() {
        showProgressDialog(false);

        HashMap<String, String> params = new HashMap<>();
        params.put("code", this.etGiftCardCode.getText().toString());
        params.put("pin", this.etGiftCardPin.getText().toString());
        params.put("g-recaptcha-response", this.captchaResponse);
        orderSummaryApi.applyGiftCard(params, 203);
    }

    /**
     * Clears both fields and the captcha state and unticks the box; unticking triggers no captcha
     * request.
     */
    private void resetGiftCardForm() {
        etGiftCardCode.getText().clear();
        etGiftCardPin.getText().clear();

        captchaVerified = false;
        cbNotARobot.setEnabled(true);
        cbNotARobot.setChecked(false);

    }

    /**
     * Only error code 8 has its body examined for field errors or a KYC request; any other code
     * shows the error's message.
     */
    @Override
    public void onGenerateOrderError(ApiError exception) {
        dismissProgressDialog();
        if (8 == exception.getCode()) {
            handleGiftCardError(exception);
        } else {
            showSnackbar(exception.getMessage());
        }
    }

    /**
     * Reads the raw body as JSON and chooses a message by the shape of errors. A body that does
     * not parse lands in the catch and shows the error's own message.
     */
    private void handleGiftCardError(ApiError error) {
        JSONObject giftingVoucherError = null;
        try {
            giftingVoucherError = new JSONObject(error.getRawBody());
            AppLogger.debug("PaymentModeNewActivity", "giftingVoucherErrorHandle: " + giftingVoucherError);
            // opt returns the value as stored, so an object and a string under errors take
            // different branches, and anything else, including a missing key, shows the error's
            // message.
            Object errorObj = giftingVoucherError.opt("errors");
            if (errorObj instanceof JSONObject) {
                JSONObject errorObject = JsonUtil.getJsonObject(giftingVoucherError, "errors");

                if (errorObject != null) {
                    // Keys are checked in a fixed order and only the first one present is shown:
                    // {"errors":{"name":"a","message":"b"}} shows a. An object that has keys but
                    // none of these four shows nothing.
                    if (errorObject.has("email")) {
                        showSnackbar(errorObject.optString("email"));
                    } else if (errorObject.has("name")) {
                        showSnackbar(errorObject.optString("name"));
                    } else if (errorObject.has("mobile_number")) {
                        showSnackbar(errorObject.optString("mobile_number"));
                    } else if (errorObject.has("message")) {
                        showSnackbar(errorObject.optString("message"));
                    } else if (errorObject.length() == 0 ||
                            errorObject.toString().equals("{}")) {
                        showSnackbar(error.getMessage());
                    }
                }
            } else if (errorObj instanceof String) {
                // With a string under errors, the kyc value decides between starting KYC and
                // showing that string.
                String kyc = JsonUtil.getString(giftingVoucherError, "kyc");
                if (StringUtils.hasValue(kyc)) {
                    // parseBoolean accepts only true in any letter case, so kyc "true" starts KYC
                    // while "yes" or "1" show the errors text.
                    if (Boolean.parseBoolean(kyc)) {
                        AnalyticsHelper.logCategoryEvent("Aadhaar KYC", "click", "Payment Page KYC");
                        paymentHelper.startKyc();
                    } else {
                        showSnackbar(JsonUtil.getString(giftingVoucherError, "errors"));
                    }
                } else {
                    showSnackbar(JsonUtil.getString(giftingVoucherError, "errors"));
                }

            } else {
                showSnackbar(error.getMessage());
            }

        } catch (Exception e) {
            // Any failure while reading the body falls back to the plain message and is logged to
            // Crashlytics.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            showSnackbar(error.getMessage());
        }
    }

    /**
     * Each reply first replaces cart and refreshes the row list, then the request mode picks the
     * follow-up: 200 builds the screen, 212 answers a sub-type pick, 203 a gift card being
     * applied, and 201 and 202 share one path, which 201 reaches after a gift card removal. The
     * server can add an errors text to a successful reply, shown at the end.
     */
    @Override
    public void onPaymentGateways(PaymentGateway gateway, int requestMode, int position) {
        if (isFinishing()) {
            return;
        }
        dismissProgressDialog();
        // cart is replaced before the switch, so the helpers below read the new totals.
        this.cart=gateway.cart;
        // For mode 200 the rows are built only further down, which is why setupPaymentModesList
        // runs again after them.
        setupPaymentModesList();
        switch (requestMode) {
            case 200: {
                this.gateway = gateway;
                if (gateway.cart != null) {
                    startCountDownService(gateway.cart.remainingSeconds);
                }
                showContent();
                // addPaymentModes appends, so the pool is emptied first; a second 200 reply would
                // otherwise duplicate every mode.
                availablePaymentModes.clear();
                addPaymentModes(gateway.paymentGateways.multiple);
                addPaymentModes(gateway.paymentGateways.single);

                buildPaymentModeItems(gateway);
                // The cash-on-delivery row is added after the array-driven rows, so it comes last,
                // and only when at least one other row exists.
                if (gateway.paymentGateways.cod != null) {
                    if (ListUtils.isNotEmpty(paymentModeItems)) {
                        paymentModeItems.add(new CartPaymentMode(4, getResources().getString(R.string.text_cash_on_delivery), R.drawable.ic_cod, false, 0.0, true));
                        if (paymentModeAdapter != null) {
                            paymentModeAdapter.notifyDataSetChanged();
                        }
                    }
                    // The mode joins the pool only when the pool already has entries and does not
                    // hold it yet.
                    if (ListUtils.isNotEmpty(availablePaymentModes) &&
                            !availablePaymentModes.contains(gateway.paymentGateways.cod)) {
                        availablePaymentModes.add(gateway.paymentGateways.cod);
                    }
                }
                // Runs now that rows exist: the first time it creates the adapter, later it
                // notifies the one bound to the refilled list.
                setupPaymentModesList();
                if (ListUtils.isNotEmpty(gateway.paymentGateways.offers)) {
                    // The cast requires the parsed offers list to be an ArrayList at runtime.
                    setupOffers((ArrayList<PaymentGateway.Offer>) gateway.paymentGateways.offers);
                } else {
                    if (rcvPaymentOffers != null && tvTopOffers != null) {
                        rcvPaymentOffers.setVisibility(View.GONE);
                        tvTopOffers.setVisibility(View.GONE);
                    }
                }


                break;

            }
            case 212: {
                // position was carried through requestPaymentMode and back from the server, so the
                // tapped sub-type becomes selected; updatePaymentStatus may then submit the order.
                subTypeAdapter.selectMode(position);
                subTypeAdapter.refresh();
                updatePaymentStatus(gateway.cart, subTypeAdapter.getSelectedPosition());
                break;
            }
            case 203: {
                // After a card is applied the gift card type becomes the chosen top-level payment.
                selectedPaymentModeIndex=0;
                paymentModeAdapter.setSelection(0, (int) cart.totalPayableAmount);
                updateGiftCardSelection(gateway.cart, true);
                updatePaymentStatus(gateway.cart, -1);
                break;
            }
            case 201:
            case 202: {
                selectedPaymentModeIndex = -1;
                if (cart != null) {
                    paymentModeAdapter.setSelection(-1, (int) cart.totalPayableAmount);
                }
                // The gift card row stays only when the cart still reports a positive applied
                // amount and at least one card; otherwise it is removed from the other options.
                if(gateway.cart!=null && gateway.cart.appliedGcAmount>0 && gateway.cart.appliedGiftCards.size()>0)
                    updateGiftCardSelection(gateway.cart, true);
                else updateGiftCardSelection(gateway.cart,false);

                updatePaymentStatus(gateway.cart, -1);
                break;
            }
        }

        showTotalAmount(gateway.cart);

        // An errors text can arrive alongside a normal reply and is shown after the screen is
        // updated.
        if (StringUtils.hasValue(gateway.errors)) {
            showSnackbar(gateway.errors);
        }
    }

    /**
     * Row type equals the index into the payment_modes string array for indices 0 to 3, and that
     * array also gives the labels; entries beyond index 3 produce no row. availablePaymentModes
     * must already be filled, because rows 1 to 3 appear only when at least one mode of their type
     * exists.
     */
    private void buildPaymentModeItems(PaymentGateway gateway) {

        // The list is refilled in place so an existing adapter keeps showing it.
        if (paymentModeItems == null) {
            paymentModeItems = new ArrayList<>();
        } else {
            paymentModeItems.clear();
        }

        // The array is copied only for its size and labels; its order decides the row order.
        List<String> paymentModeName = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.payment_modes)));
        List<PaymentGateway.PaymentMode> paymentModeList;
        for (int i = 0; i < paymentModeName.size(); i++) {
            String name = paymentModeName.get(i);
            switch (i) {
                case 0: {
                    if (gateway.paymentGateways.singleGiftCard != null) {
                        // The gift card row is shown whenever the mode exists, but is marked
                        // available only when it lists no excluded stores.
                        boolean availability = TextUtils.isEmpty(gateway.paymentGateways.singleGiftCard.excludedStores);
                        paymentModeItems.add(new CartPaymentMode(0, name, R.drawable.ic_gift_card_pink, false, 0.0D, availability));
                    }
                    break;
                }
                case 1: {

                    // The matching list is only checked for emptiness; a single mode of the type
                    // is enough to add the row.
                    paymentModeList = new ArrayList<>();
                    for (PaymentGateway.PaymentMode mode : availablePaymentModes) {
                        if (mode.type.equals("dc_cc_nb")) {
                            paymentModeList.add(mode);
                        }
                    }
                    if (ListUtils.isNotEmpty(paymentModeList)) {
                        paymentModeItems.add(new CartPaymentMode(1, name, R.drawable.ic_credit_card, false, 0.0D, true));
                    }
                    break;
                }

                case 2: {

                    paymentModeList = new ArrayList<>();
                    for (PaymentGateway.PaymentMode mode : availablePaymentModes) {
                        if (mode.type.equals("wallet")) {
                            paymentModeList.add(mode);
                        }
                    }
                    if (ListUtils.isNotEmpty(paymentModeList)) {
                        paymentModeItems.add(new CartPaymentMode(2, name, R.drawable.ic_wallet, false, 0.0D, true));
                    }
                    break;
                }
                case 3: {
                    paymentModeList = new ArrayList<>();
                    for (PaymentGateway.PaymentMode mode : availablePaymentModes) {
                        if (mode.type.equals("upi")) {
                            paymentModeList.add(mode);
                        }
                    }
                    if (ListUtils.isNotEmpty(paymentModeList)) {
                        paymentModeItems.add(new CartPaymentMode(3, name, R.drawable.ic_upi, false, 0.0D, true));
                    }
                    break;
                }
            }
        }
    }


    /**
     * Returns when the activity is closing or the list view is absent. The adapter is built once
     * and its click handler reads the list passed on that first call; later calls only notify it.
     */
    private void setupOffers(final ArrayList<PaymentGateway.Offer> offers) {
        if (isFinishing()) {
            return;
        }
        if (rcvPaymentOffers == null) {
            return;
        }

        // A new layout manager is set on every call, and the scroll listener below is rebuilt to
        // point at it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcvPaymentOffers.setLayoutManager(layoutManager);
        if (ListUtils.isNotEmpty(offers)) {
            if (offersAdapter == null) {
                // Tapping an offer opens the sub-type panel for its type string; other types are
                // ignored.
                offersAdapter = new OfferAdapter(offers) {
                    @Override
                    public void onOfferClick(int position) {
                        String type = offers.get(position).type;
                        switch (type) {
                            case "dc_cc_nb": {
                                selectPaymentModeType(1);
                                break;
                            }
                            case "wallet": {
                                selectPaymentModeType(2);
                                break;
                            }
                            case "upi": {
                                selectPaymentModeType(3);
                                break;
                            }
                        }
                    }
                };
                rcvPaymentOffers.setAdapter(offersAdapter);
            } else {
                offersAdapter.notifyDataSetChanged();
            }

        }
        // The old listener is removed first because it refers to the previous layout manager.
        if (offersScrollListener != null) {
            rcvPaymentOffers.removeOnScrollListener(offersScrollListener);
        }
        offersScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // only allow pull-to-refresh while the offers list is at its start
                swipeRefreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        };
        rcvPaymentOffers.addOnScrollListener(offersScrollListener);
    }

    /**
     * Updates the sub-type list after a selection reply and may submit the order. It needs a cart
     * and a sub-type adapter; without the adapter nothing happens at all.
     */
    private void updatePaymentStatus(PaymentGateway.Cart cart, int position) {
        if (isFinishing()) {
            return;
        }
        if (cart == null) {
            return;
        }
        double payNowAmount = cart.totalPayableAmount;
        PaymentModeAdapter adapter = subTypeAdapter;
        if (adapter != null) {
            PaymentGateway.Cart.PaymentGatewayStatus paymentGatewayStatus = cart.paymentGatewayStatus;
            // The -1 test comes first so getPaymentMode is never asked for position -1. A missing
            // status or a status for a different gateway id also just sets the selection.
            if (position == -1 || paymentGatewayStatus == null || adapter.getPaymentMode(position).id != paymentGatewayStatus.id) {
                subTypeAdapter.selectMode(position);
            } else {
                // The row shows the server's status and message, and a non-empty message is also
                // shown in a dialog.
                subTypeAdapter.updateMode(
                        position, paymentGatewayStatus.status, paymentGatewayStatus.message);
                if (StringUtils.hasValue(paymentGatewayStatus.message)) {
                    new DialogHelper(this, null).showFormattedMessage("", paymentGatewayStatus.message, this.getString(R.string.okay_text), null, -1);
                }
            }

            subTypeAdapter.setAmount(payNowAmount);
            // The order is submitted when a sub-type is selected or nothing is left to pay.
            // Example: payable 0.0 with no selection still submits.
            if (subTypeAdapter.getSelectedPosition() != -1 || payNowAmount == 0.0D) {
                submitPaymentGateway();
            }
        }
    }

    /**
     * Builds the generateOrder request in gatewayParams and sends it; the reply arrives in
     * onOrderGenerated or onGenerateOrderError. Offline, only the snackbar is dismissed.
     */
    private void submitPaymentGateway() {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        String paymentGatewayName = "";
        // gatewayParams is null when the screen was started without the source extra.
        if(gatewayParams==null)gatewayParams=new HashMap<>();

        // A selected sub-type wins over the top-level choice. If neither applies,
        // payment_gateway_name keeps whatever an earlier submission put in the map.
        if (subTypeAdapter != null && subTypeAdapter.getSelectedPosition() != -1) {
            if (subTypeModes.get(subTypeAdapter.getSelectedPosition()).name.equals(getResources().getString(R.string.text_airtel_upi_name))) {
                if (upiAddress != null)
                    gatewayParams.put("upi_address", upiAddress);
            }
            paymentGatewayName = subTypeModes.get(subTypeAdapter.getSelectedPosition()).name;
            gatewayParams.put("payment_gateway_name", paymentGatewayName);
        }
        else if(selectedPaymentModeIndex!=-1){
            // the selected value is a payment mode type, not a list position
            for (CartPaymentMode item : paymentModeItems) {
                if (item.paymentType == selectedPaymentModeIndex) {
                    // The row's paymentName becomes the gateway name, lower-cased with spaces
                    // turned into underscores, so a label Gift Card would be sent as gift_card.
                    paymentGatewayName = item.paymentName.toLowerCase().replace(' ', '_');
                    gatewayParams.put("payment_gateway_name", paymentGatewayName);
                    break;
                }
            }
        }
        // Device details are written on every submission, replacing earlier values under the same
        // keys.
        gatewayParams.put("device_number", DeviceUtils.getDeviceId(this));
        gatewayParams.put("device_name", DeviceUtils.getDeviceModel());
        gatewayParams.put("device_version", DeviceUtils.getSdkVersion());
        gatewayParams.put("device_token", "" + preferences.getDeviceToken());
        gatewayParams.put("fingerprint", DeviceUtils.getFingerprint(this, preferences));
        // Each tracking cookie entry becomes its own key, tracking_cookie[name], so an entry src
        // with value x is sent as tracking_cookie[src]=x.
        if (AppUtils.isVoucherSourceValid()) {
            HashMap<String, String> voucherSource = StringUtils.parseJsonToMap(preferences.getTrackingCookie());
            if (voucherSource != null) {
                for (Map.Entry<String, String> entry : voucherSource.entrySet()) {
                    gatewayParams.put(String.format("tracking_cookie[%s]", entry.getKey()), entry.getValue());
                }
            }
        }
        for (Map.Entry<String, String> entry : gatewayParams.entrySet()) {
            AppLogger.debug("key: " + entry.getKey(), "Value: " + entry.getValue());
        }
        showProgressDialog(false);
        // Integer.parseInt throws on a non-numeric version code.
        orderSummaryApi.generateOrder(gatewayParams, Integer.parseInt(DeviceUtils.getVersionCode(this)));

    }

    private void showTotalAmount(PaymentGateway.Cart cart) {
        if (isFinishing()) {
            return;
        }
        if (cart == null) {
            return;
        }
        double payNowAmount = cart.totalPayableAmount;
        if (payNowAmount != 0.0)
            getString(R.string.rupees, String.valueOf(payNowAmount));

    }

    /**
     * Fills subTypeModes with the pool's modes of one type and binds a new adapter, so any earlier
     * selection is lost. An unknown type keeps the previous title; modes without a type are
     * skipped.
     */
    private void showPaymentSubTypes(final String paymentMode) {
        subTypeModes.clear();
        switch (paymentMode) {
            case "dc_cc_nb":
                tvTitlePaymentSubType.setText(getResources().getString(R.string.text_title_net_banking));
                break;
            case "upi":
                tvTitlePaymentSubType.setText(getResources().getString(R.string.text_title_upi));
                break;
            case "wallet":
                tvTitlePaymentSubType.setText(getResources().getString(R.string.text_title_wallet));
                break;
        }
        for (int i = 0; i < availablePaymentModes.size(); i++) {
            if (StringUtils.hasValue(availablePaymentModes.get(i).type)) {
                if (availablePaymentModes.get(i).type.equals(paymentMode)) {
                    subTypeModes.add(availablePaymentModes.get(i));
                }
            }
        }
        subTypeAdapter = new PaymentModeAdapter(this, subTypeModes, paymentMode);
        if (rcvPaymentModeSubTypes != null) {
            rcvPaymentModeSubTypes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rcvPaymentModeSubTypes.setAdapter(subTypeAdapter);
        }
        subTypeAdapter.setClickListener(new PaymentModeAdapter.PaymentModeClickListener() {
            @Override
            public void onPaymentModeSelected(PaymentGateway.PaymentMode mode, int position, String upiVpa) {
                // Taps before any cart has arrived are ignored. Otherwise the VPA is kept and the
                // tapped mode goes to the server as request mode 212 with its position.
                if (cart == null)
                    return;
                upiAddress = upiVpa;
                requestPaymentMode(mode.id, position);
            }
        });

    }

    /**
     * Offline, nothing is sent. The position is handed to the server call so the reply in
     * onPaymentGateways can select the same row.
     */
    private void requestPaymentMode(int id, int position) {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }

        showProgressDialog(false);
        orderSummaryApi.fetchPaymentGatewaysById(id, position, 212);
    }

    /**
     * Does nothing while the list view is absent or paymentModeItems has no rows. The first call
     * with rows creates the adapter with no selection; later calls only notify it.
     */
    private void setupPaymentModesList() {
        if (isFinishing()) {
            return;
        }
        if (rcvPaymentModes == null) {
            return;
        }

        rcvPaymentModes.setLayoutManager(new LinearLayoutManager(this));

        if (ListUtils.isNotEmpty(paymentModeItems)) {
            if (paymentModeAdapter == null) {
                rcvPaymentModes.setAdapter(paymentModeAdapter = new PaymentModeAdapterNew(this, paymentModeItems, this));
                // Before any cart arrives the amount comes from gatewayParams:
                // total_payable_amount "1499.50" is parsed to 1499.5 and cast to 1499. A missing
                // or non-numeric value would throw.
                if(cart!=null) {
                    paymentModeAdapter.setSelection(-1, (int) cart.totalPayableAmount);
                }else
                    paymentModeAdapter.setSelection(-1, (int) Double.parseDouble(gatewayParams.get("total_payable_amount")));
            } else {
                paymentModeAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Progress and loading are cleared for every mode. A failed full load replaces the screen with
     * an error state; a failed gift card apply or removal also clears the form. Other modes, such
     * as 202, show nothing more.
     */
    @Override
    public void onPaymentGatewayError(ApiError error, int requestMode) {
        dismissProgressDialog();
        showContent();
        switch (requestMode) {
            case 200:
                showErrorState(error.getMessage());
                break;
            case 201:
            case 203:
                showSnackbar(error.getMessage());
                resetGiftCardForm();
                showSnackbar(error.getMessage());
                break;
            case 212:
                showSnackbar(error.getMessage());
                break;
        }
    }

    /**
     * Shows total_payable_amount from gatewayParams and, when total_valririo_earning is present
     * and above 0, adds an earnings row of type -1 with no icon: "25.5" adds a row of 25.5, "0.00"
     * adds none.
     */
    private void setupTotals() {
        tvTotalPrice.setText(AppUtils.formatCashbackAmount(this,gatewayParams.get("total_payable_amount")));
        if(gatewayParams.get("total_valririo_earning")!=null) {
            if (Double.parseDouble(gatewayParams.get("total_valririo_earning")) > 0)
                otherPaymentOptions.add(new CartPaymentMode(-1,
                        getResources().getString(R.string.text_valririo_earnings),
                        -1,
                        false,
                        Double.parseDouble(gatewayParams.get("total_valririo_earning")),
                        true));
        }
    }

    /**
     * The main panel starts visible, and the totals come from gatewayParams, which logExtras must
     * already have filled.
     */
    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        layoutOfferAndPayment.setVisibility(View.VISIBLE);
        setupTotals();
    }

    /**
     * Rebuilds the applied card items from the cart on each call, or empties and hides the list
     * when the cart has none. appliedGiftCardsAdapter must exist, which setupGiftCardSection
     * ensures once the gift card panel has opened.
     */
    private void showAppliedGiftCards(PaymentGateway.Cart cart) {
        if (isFinishing()) {
            return;
        }
        if (cart == null) {
            return;
        }
        if (rcvAppliedGiftCard != null) {
            if (ListUtils.isNotEmpty(cart.appliedGiftCards)) {
                rcvAppliedGiftCard.setVisibility(View.VISIBLE);
                List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();
                for (AppliedGiftCards giftCard : cart.appliedGiftCards) {
                    items.add(new AppliedGiftItem(this, giftCard));
                }
                appliedGiftCardsAdapter.updateDataSet(items);
            } else {
                appliedGiftCardsAdapter.clear();
                rcvAppliedGiftCard.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sends a result map with the selected sub-type's name as the method. With no selection
     * nothing is sent and only logs are written.
     */
    private void sendWalletResponse(Map<String, String> data) {
        try {
            // If no sub-type panel was ever opened, subTypeAdapter is null; the call throws and
            // the catch shows the generic message.
            if (subTypeAdapter.getSelectedPosition() != -1) {
                String method = subTypeModes.get(subTypeAdapter.getSelectedPosition()).name;
                showProgressDialog(false);
                orderSummaryApi.submitPaymentResponse(data, method);
            } else {
                FirebaseCrashlytics.getInstance().log("No selected Payment option found");
                AppLogger.error("No Payment option selected");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("sendWalletResponseToServer : " + data);
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            showSnackbar(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Decides what follows order creation: restart on redirect, order details when fully paid,
     * otherwise dispatch on the gateway name. Any exception in the chain shows the generic message
     * and logs the order to Crashlytics.
     */
    @Override
    public void onOrderGenerated(GenerateOrder generateOrder) {
        dismissProgressDialog();
        try {
            // A redirect reply hands over to restartActivity and nothing else is done.
            if (generateOrder.redirect) {
                restartActivity();
                return;
            }
            // With no placed order, the reply's own errors text is preferred over the generic
            // message.
            if (generateOrder.generateOrder == null) {
                FirebaseCrashlytics.getInstance().log("Error generating order");
                FirebaseCrashlytics.getInstance().log("OrderNullException");
                if (StringUtils.hasValue(generateOrder.errors)) {
                    showSnackbar(generateOrder.errors);
                } else {
                    showSnackbar(getString(R.string.something_went_wrong));
                }
                return;
            }
            if (StringUtils.hasValue(generateOrder.generateOrder.errors)) {
                showSnackbar(generateOrder.generateOrder.errors);
                return;
            }

            // Fully paid orders need no gateway: the stored cart amount and count are reset and
            // order details open. The analytics step is 2 when wallet money was used, else 1.
            if (generateOrder.generateOrder.fullPaid) {
                preferences.setCardAmount("0");
                preferences.setCartCount(0);
                trackCheckoutStep("Gift Card", cart.valririoWalletAmount > 0 ? 2 : 1);
                OrderActivity.startOrderDetails(this, generateOrder.generateOrder.orderId, true);
            } else {
                // Steps start at 1, or 2 when wallet money was used; an applied card takes one
                // step and the gateway gets the next. Example: wallet and card both used gives
                // Gift Card step 2 and the gateway step 3.
                int step = (cart.valririoWalletAmount > 0) ? 2 : 1;
                if (cart.appliedGcAmount > 0) {
                    trackCheckoutStep("Gift Card", step++);
                }

                // Kept for request code 219, which sends it back as order_id.
                pendingOrderId = String.valueOf(generateOrder.generateOrder.orderId);
                String selectedPaymentGateway = generateOrder.generateOrder.paymentGatewayName;
                String[] paymentGateways = getResources().getStringArray(R.array.payment_gateways);

                // The gateway name must be one of the payment_gateways array entries; its index
                // there decides which flow starts.
                if (Arrays.asList(paymentGateways).contains(selectedPaymentGateway)) {
                    trackCheckoutStep(selectedPaymentGateway, step);
                    // Entries 0 and 21 to 24 open the PayU card checkout, which narrows the
                    // allowed payment type by the same indices.
                    if (paymentGateways[0].equals(selectedPaymentGateway)
                            || paymentGateways[21].equals(selectedPaymentGateway)
                            || paymentGateways[22].equals(selectedPaymentGateway)
                            || paymentGateways[23].equals(selectedPaymentGateway)
                            || paymentGateways[24].equals(selectedPaymentGateway)) {
                        startPayuCardCheckout(generateOrder);
                    }
                    else if (paymentGateways[1].equals(selectedPaymentGateway)
                            || paymentGateways[2].equals(selectedPaymentGateway)) {
                        // nothing to launch for these gateways
                    }

                    else if (paymentGateways[3].equals(selectedPaymentGateway)) {
                        startPaytmCheckout(generateOrder);
                    } else if (paymentGateways[4].equals(selectedPaymentGateway)) {
                        startMobikwikCheckout(generateOrder);
                    } else if (paymentGateways[5].equals(selectedPaymentGateway)) {
                        startPayuUpiCheckout(generateOrder);
                    } else if (paymentGateways[6].equals(selectedPaymentGateway)
                            || paymentGateways[7].equals(selectedPaymentGateway)
                            || paymentGateways[8].equals(selectedPaymentGateway)
                            || paymentGateways[9].equals(selectedPaymentGateway)
                            || paymentGateways[17].equals(selectedPaymentGateway)
                            || paymentGateways[18].equals(selectedPaymentGateway)) {
                        startPayuWalletCheckout(generateOrder);
                    } else if (paymentGateways[10].equals(selectedPaymentGateway)) {
                        startGooglePayCheckout(generateOrder);
                    } else if (paymentGateways[11].equals(selectedPaymentGateway)
                            || paymentGateways[14].equals(selectedPaymentGateway)) {
                        startPaypalCheckout(generateOrder);
                    } else if (paymentGateways[12].equals(selectedPaymentGateway)) {
                        // nothing to launch for this gateway
                    } else if (paymentGateways[13].equals(selectedPaymentGateway)) {
                        startPaytmCheckout(generateOrder);
                    } else if (paymentGateways[15].equals(selectedPaymentGateway)) {
                        startRazorpayCheckout(generateOrder);
                    } else if (paymentGateways[16].equals(selectedPaymentGateway)) {
                        startOlaMoneyCheckout(generateOrder);
                    }

                    else if (paymentGateways[19].equals(selectedPaymentGateway)) {
                        // This gateway waits on a separate screen, given the UPI expiry and
                        // interval seconds from the order.
                        UPIWaitingActivity.start(this, generateOrder.generateOrder.UPIExpirySeconds,
                            generateOrder.generateOrder.intervalSeconds,
                            generateOrder.generateOrder.orderId);
                    }
                    else {
                        DialogUtils.showHtmlAlert(this, "", getString(R.string.payment_gateway_unavailable));
                        AppLogger.error("sorry this payment gateway is not available for you");
                    }
                } else {
                    // A name the array does not contain shows the unavailable-gateway alert.
                    DialogUtils.showHtmlAlert(this, "", getString(R.string.payment_gateway_unavailable));
                    AppLogger.error("sorry this payment gateway is not available for you");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showSnackbar(getString(R.string.something_went_wrong));
            FirebaseCrashlytics orderReporter = FirebaseCrashlytics.getInstance();
            orderReporter.log("onPlaceOrderSuccess : " + generateOrder);
            orderReporter.log(e.getMessage());
            orderReporter.setUserId(preferences.getUserId());
            orderReporter.setCustomKey("UserName", preferences.getUserName());
        }
    }

    /**
     * Starts PayU Checkout Pro for the card-type entries. orderId is stored first because PayU
     * asks for hashes through generateHash, which sends it to the server.
     */
    private void startPayuCardCheckout(GenerateOrder generateOrder) {
        GenerateOrder.PlaceOrder order = generateOrder.generateOrder;
        if (order == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }
        orderId = order.orderId;

        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("udf1", generateOrder.generateOrder.getUdf1());
        additionalParams.put("udf2", generateOrder.generateOrder.getUdf2());
        // Only udf1 and udf2 come from the order; udf3 to udf5 are sent empty.
        additionalParams.put("udf3", "");
        additionalParams.put("udf4", "");
        additionalParams.put("udf5", "");

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
        AppLogger.debug("Build type", "****** false");
        storeAmount = generateOrder.generateOrder.getAmount();
        // The amount string is kept for the result screen before PayU opens.
        builder.setAmount(storeAmount)
                .setIsProduction(true)
                .setProductInfo(generateOrder.generateOrder.getProductInfo())
                .setKey(generateOrder.generateOrder.getKey())
                .setPhone(generateOrder.generateOrder.phone)
                .setTransactionId(generateOrder.generateOrder.getTxnId())
                .setFirstName(generateOrder.generateOrder.firstname)
                .setEmail(generateOrder.generateOrder.email)
                .setSurl("https://www.shop.example/order-success")
                .setFurl("https://www.shop.example/order-failure")
                .setUserCredential(generateOrder.generateOrder.getUserCredential())
                .setAdditionalParams(additionalParams);
        PayUPaymentParams payUPaymentParams = builder.build();
        ArrayList<HashMap<String, String>> enforcePaymentList = new ArrayList<>();
        HashMap<String,String> enforcePaymentMode=new HashMap<>();
        String[] paymentGateways = getResources().getStringArray(R.array.payment_gateways);
        String selectedPaymentGateway=generateOrder.generateOrder.paymentGatewayName;

        // Entry 21 allows credit cards, 22 debit cards, 23 net banking and 24 EMI; entry 0 leaves
        // the map empty.
        if(paymentGateways[21].equals(selectedPaymentGateway)) {
            enforcePaymentMode.put("payment_type", PaymentType.CARD.name());
            enforcePaymentMode.put("card_type", CardType.CC.name());
        } else if(paymentGateways[22].equals(selectedPaymentGateway)) {
            enforcePaymentMode.put("payment_type", PaymentType.CARD.name());
            enforcePaymentMode.put("card_type", CardType.DC.name());
        } else if(paymentGateways[23].equals(selectedPaymentGateway)) {
            enforcePaymentMode.put("payment_type", PaymentType.NB.name());
        } else if(paymentGateways[24].equals(selectedPaymentGateway)){
            enforcePaymentMode.put("payment_type",PaymentType.EMI.name());
        }

        PayUCheckoutProConfig payUCheckoutProConfig =buildPayUConfig();
        // The map is added to the enforce list even when empty.
        enforcePaymentList.add(enforcePaymentMode);
        payUCheckoutProConfig.setEnforcePaymentList(enforcePaymentList);
        AppLogger.debug("payU","ChekoutPro called");
        PayUCheckoutPro.open(this, payUPaymentParams, payUCheckoutProConfig, this);
    }


    /**
     * Same PayU setup as the card flow, plus the order's bankCode, with only wallets allowed.
     */
    private void startPayuWalletCheckout(GenerateOrder generateOrder) {
        GenerateOrder.PlaceOrder order = generateOrder.generateOrder;
        if (order == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }
        orderId = generateOrder.generateOrder.orderId;

        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("udf1", generateOrder.generateOrder.getUdf1());
        additionalParams.put("udf2", generateOrder.generateOrder.getUdf2());
        additionalParams.put("udf3", "");
        additionalParams.put("udf4", "");
        additionalParams.put("udf5", "");
        additionalParams.put("bankCode",generateOrder.generateOrder.getBankCode());

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
        storeAmount = generateOrder.generateOrder.getAmount();
        builder.setAmount(storeAmount)
                .setIsProduction(true)
                .setProductInfo(generateOrder.generateOrder.getProductInfo())
                .setKey(generateOrder.generateOrder.getKey())
                .setPhone(generateOrder.generateOrder.phone)
                .setTransactionId(generateOrder.generateOrder.getTxnId())
                .setFirstName(generateOrder.generateOrder.firstname)
                .setEmail(generateOrder.generateOrder.email)
                .setSurl("https://www.shop.example/order-success")
                .setFurl("https://www.shop.example/order-failure")
                .setUserCredential(generateOrder.generateOrder.getUserCredential())
                .setAdditionalParams(additionalParams);
        PayUPaymentParams payUPaymentParams = builder.build();
        ArrayList<HashMap<String, String>> enforcePaymentList = new ArrayList<>();
        HashMap<String,String> enforcePaymentMode=new HashMap<>();

        String[] paymentGateways = getResources().getStringArray(R.array.payment_gateways);
        String selectedPaymentGateway=generateOrder.generateOrder.paymentGatewayName;

        enforcePaymentMode.put("payment_type", PaymentType.WALLET.name());
        enforcePaymentList.add(enforcePaymentMode);
        PayUCheckoutProConfig checkoutProConfig = buildPayUConfig();

        checkoutProConfig.setEnforcePaymentList(enforcePaymentList);
        ArrayList<PaymentMode> paymentModeOrder = new ArrayList<>();

        // Entries 7 and 8 each put one named wallet first in the mode order; other entries leave
        // the order list empty.
        if(paymentGateways[7].equals(selectedPaymentGateway))
            paymentModeOrder.add(new PaymentMode(PaymentType.WALLET,"PayZapp"));
        else if(paymentGateways[8].equals(selectedPaymentGateway))
            paymentModeOrder.add(new PaymentMode(PaymentType.WALLET,"OlaMoney"));
        checkoutProConfig.setPaymentModesOrder(paymentModeOrder);
        PayUCheckoutPro.open(this, payUPaymentParams, checkoutProConfig, this);
    }


    /**
     * Same PayU setup with only UPI allowed and no mode order.
     */
    private void startPayuUpiCheckout(GenerateOrder generateOrder) {
        GenerateOrder.PlaceOrder order = generateOrder.generateOrder;
        if (order == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }
        orderId = generateOrder.generateOrder.orderId;

        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("udf1", generateOrder.generateOrder.getUdf1());
        additionalParams.put("udf2", generateOrder.generateOrder.getUdf2());
        additionalParams.put("udf3", "");
        additionalParams.put("udf4", "");
        additionalParams.put("udf5", "");

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
        storeAmount = generateOrder.generateOrder.getAmount();
        builder.setAmount(storeAmount)
                .setIsProduction(true)
                .setProductInfo(generateOrder.generateOrder.getProductInfo())
                .setKey(generateOrder.generateOrder.getKey())
                .setPhone(generateOrder.generateOrder.phone)
                .setTransactionId(generateOrder.generateOrder.getTxnId())
                .setFirstName(generateOrder.generateOrder.firstname)
                .setEmail(generateOrder.generateOrder.email)
                .setSurl("https://www.shop.example/order-success")
                .setFurl("https://www.shop.example/order-failure")
                .setUserCredential(generateOrder.generateOrder.getUserCredential())
                .setAdditionalParams(additionalParams);
        PayUPaymentParams payUPaymentParams = builder.build();
        ArrayList<HashMap<String, String>> enforcePaymentList = new ArrayList<>();
        HashMap<String,String> enforcePaymentMode=new HashMap<>();

        enforcePaymentMode.put("payment_type", PaymentType.UPI.name());
        enforcePaymentList.add(enforcePaymentMode);
        PayUCheckoutProConfig checkoutProConfig = buildPayUConfig();

        checkoutProConfig.setEnforcePaymentList(enforcePaymentList);
        PayUCheckoutPro.open(this, payUPaymentParams, checkoutProConfig, this);
    }

    /**
     * Google Pay also goes through PayU Checkout Pro: UPI is the only allowed type and Google Pay
     * is placed first in the mode order.
     */
    private void startGooglePayCheckout(GenerateOrder generateOrder) {
        GenerateOrder.PlaceOrder order = generateOrder.generateOrder;
        if (order == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }
        orderId = order.orderId;

        HashMap<String, Object> additionalParams = new HashMap<>();
        additionalParams.put("udf1", order.getUdf1());
        additionalParams.put("udf2", order.getUdf2());
        additionalParams.put("udf3", "");
        additionalParams.put("udf4", "");
        additionalParams.put("udf5", "");

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
        storeAmount = order.getAmount();
        builder.setAmount(storeAmount)
                .setIsProduction(true)
                .setProductInfo(order.getProductInfo())
                .setKey(order.getKey())
                .setPhone(order.phone)
                .setTransactionId(order.getTxnId())
                .setFirstName(order.firstname)
                .setEmail(order.email)
                .setSurl("https://www.shop.example/order-success")
                .setFurl("https://www.shop.example/order-failure")
                .setUserCredential(order.getUserCredential())
                .setAdditionalParams(additionalParams);
        PayUPaymentParams payUPaymentParams = builder.build();
        ArrayList<HashMap<String, String>> enforcePaymentList = new ArrayList<>();
        HashMap<String,String> enforcePaymentMode=new HashMap<>();

        enforcePaymentMode.put("payment_type", PaymentType.UPI.name());
        enforcePaymentList.add(enforcePaymentMode);
        ArrayList<PaymentMode> paymentModeOrder = new ArrayList<>();
        paymentModeOrder.add(new PaymentMode(PaymentType.UPI, "Google Pay"));
        PayUCheckoutProConfig checkoutProConfig = buildPayUConfig();
        checkoutProConfig.setEnforcePaymentList(enforcePaymentList);
        checkoutProConfig.setPaymentModesOrder(paymentModeOrder);
        PayUCheckoutPro.open(this, payUPaymentParams, checkoutProConfig, this);
    }

    /**
     * Opens Razorpay's checkout from the order payload; the result comes back in
     * onPaymentSuccess(String, PaymentData) or onPaymentError. Without a payload only the generic
     * message is shown.
     */
    private void startRazorpayCheckout(GenerateOrder generateOrder) {
        GenerateOrder.PlaceOrder order = generateOrder.generateOrder;
        if (order == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }
        if (order.payload == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }

        Checkout checkout = new Checkout();
        GenerateOrder.Payload payload = generateOrder.generateOrder.payload;
        // The app's order id comes from payload.zoId here, not from order.orderId, and must be
        // numeric.
        orderId = Long.parseLong(payload.zoId);
        // the gateway amount is in paise
        storeAmount = new BigDecimal(payload.amount).movePointLeft(2).toPlainString();
        // Example of the stored amount: a payload amount of 49950 is kept as 499.50, while
        // options.amount keeps 49950.
        try {
            JSONObject options = new JSONObject();
            options.put("key", payload.keyId);
            options.put("amount", payload.amount);
            options.put("order_id", payload.order_id);
            options.put("name", payload.name);
            options.put("currency", payload.currency);

            JSONObject prefill = new JSONObject();
            prefill.put("name", payload.prefillName);
            prefill.put("contact", payload.prefillContact);
            prefill.put("email", payload.prefillEmail);
            options.put("prefill", prefill);

            // The notes carry the app order id alongside the Razorpay order.
            JSONObject notes = new JSONObject();
            notes.put("valririo_order_id", payload.zoId);
            options.put("notes", notes);

            checkout.open(this, options);
        } catch (Exception e) {
            e.printStackTrace();
            showSnackbar(getString(R.string.something_went_wrong));
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Builds the checkout URL from the payload as query parameters and hands it, with the redirect
     * URL, to MobikwikActivity; orderId is not changed here.
     */
    private void startMobikwikCheckout(GenerateOrder generateOrder) {
        GenerateOrder.PlaceOrder order = generateOrder.generateOrder;
        if (order == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }

        GenerateOrder.Payload payload = order.payload;
        if (payload == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }

        try {
            final Uri uri = Uri.parse(order.checkoutUrl).buildUpon()
                    .appendQueryParameter("checksum", payload.checksum)
                    .appendQueryParameter("cell", payload.cell)
                    .appendQueryParameter("email", payload.email)
                    .appendQueryParameter("amount", storeAmount = payload.amount)
                    .appendQueryParameter("orderid", payload.orderid)
                    .appendQueryParameter("redirecturl", payload.redirectUrl)
                    .appendQueryParameter("mid", payload.mId)
                    .appendQueryParameter("version", payload.version)
                    .appendQueryParameter("merchantName", payload.merchantName)
                    .build();
            MobikwikActivity.launch(this, uri.toString(), payload.redirectUrl);
        } catch (Exception e) {
            e.printStackTrace();
            showSnackbar(getString(R.string.something_went_wrong));
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Copies each payload field into a string map for OlaMoneyActivity along with the checkout
     * URL; orderId and storeAmount are set before it opens.
     */
    private void startOlaMoneyCheckout(GenerateOrder generateOrder) {
        GenerateOrder.PlaceOrder order = generateOrder.generateOrder;
        if (order == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }

        GenerateOrder.Payload payload = order.payload;
        if (payload == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }

        orderId = order.orderId;

        HashMap<String, String> olaMoneyParams = new HashMap<>();
        olaMoneyParams.put("signature", payload.signature);
        olaMoneyParams.put("command", payload.command);
        olaMoneyParams.put("accessToken", payload.accessToken);
        olaMoneyParams.put("uniqueId", payload.uniqueId);
        olaMoneyParams.put("comments", payload.comments);
        olaMoneyParams.put("udf", payload.udf);
        olaMoneyParams.put("amount", storeAmount = payload.amount);
        olaMoneyParams.put("hash", payload.hash);
        olaMoneyParams.put("returnUrl", payload.returnUrl);
        olaMoneyParams.put("notificationUrl", payload.notificationUrl);
        olaMoneyParams.put("linkNotifUrl", payload.linkNotifUrl);
        olaMoneyParams.put("currency", payload.currency);
        olaMoneyParams.put("userAccessToken", payload.userAccessToken);
        olaMoneyParams.put("email", payload.email);
        olaMoneyParams.put("balancePreference", payload.balancePreference);
        olaMoneyParams.put("mobile", payload.mobile);
        olaMoneyParams.put("couponCode", payload.couponCode);

        OlaMoneyActivity.launch(this, generateOrder.generateOrder.checkoutUrl, olaMoneyParams);
    }

    /**
     * The overrides below only log and show messages, except onTransactionCancel and
     * onTransactionResponse. Those forward every bundle
     * entry to the server through sendWalletResponse. Bundle.getString returns null for entries
     * that are not strings.
     */
    private void startPaytmCheckout(GenerateOrder generateOrder) {
        GenerateOrder.PlaceOrder order = generateOrder.generateOrder;
        if (order == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }

        GenerateOrder.Payload payload = order.payload;
        if (payload == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }

        final com.paytm.pgsdk.PaytmOrder paytmOrder = new com.paytm.pgsdk.PaytmOrder(payload.orderId, payload.mid, payload.txnToken, payload.txnAmount, payload.callbackUrl);

        final com.paytm.pgsdk.TransactionManager paymentService = new com.paytm.pgsdk.TransactionManager(paytmOrder, new com.paytm.pgsdk.PaytmPaymentTransactionCallback() {
            @Override
            public void clientAuthenticationFailed(String message) {
            }

            @Override
            public void someUIErrorOccurred(String message) {
                AppLogger.error(message);

                showSnackbar(message);
                FirebaseCrashlytics.getInstance().log("PaytmSdkException");
                FirebaseCrashlytics.getInstance().log(message);
            }

            @Override
            public void networkNotAvailable() {
                AppLogger.trace();
                showSnackbar(PaymentModeNewActivity.this.getString(R.string.no_internet_connection));
            }

            @Override
            public void onErrorLoadingWebPage(int code, String message, String url) {

                AppLogger.trace();

                showSnackbar(message);
                FirebaseCrashlytics.getInstance().log("PaytmSdkException");
                FirebaseCrashlytics.getInstance().log(message + " \t " + url);

            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {

                AppLogger.error("Payment Transaction Failed " + inErrorMessage);
                if (inResponse == null) {
                    // With no bundle, the result screen opens with type 3 instead of contacting the
                    // server.
                    openPaymentResult(3, 0);
                    return;
                }
                AppLogger.dumpBundle(inResponse);

                HashMap<String, String> responseMap = new HashMap<>();
                for (String key : inResponse.keySet()) {
                    responseMap.put(key, inResponse.getString(key));
                }
                sendWalletResponse(responseMap);
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                // No bundle means nothing to forward, so the result screen opens with type 5 and
                // order id 0.
                if (inResponse == null) {
                    openPaymentResult(5, 0);
                    return;
                }
                AppLogger.dumpBundle(inResponse);
                HashMap<String, String> map = new HashMap<>();
                for (String key : inResponse.keySet()) {
                    map.put(key, inResponse.getString(key));
                }
                // TXNAMOUNT, when present, replaces storeAmount so the result screen shows the
                // amount Paytm reported.
                if (inResponse.containsKey("TXNAMOUNT")) {
                    storeAmount = inResponse.getString("TXNAMOUNT");
                }
                sendWalletResponse(map);

            }
        });
        paymentService.setAppInvokeEnabled(false);
        // 227 is the request code passed to the SDK; onActivityResult only logs results under that
        // code.
        paymentService.startTransactionAfterCheckingLoginStatus(this, payload.payerAccount, 227);
    }

    /**
     * PayPal runs in PaypalActivity with the approval and callback URLs; storeAmount comes from
     * the payload and orderId is not changed.
     */
    private void startPaypalCheckout(GenerateOrder generateOrder) {
        GenerateOrder.PlaceOrder order = generateOrder.generateOrder;
        if (order == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }

        GenerateOrder.Payload payload = order.payload;
        if (payload == null) {
            showSnackbar(getString(R.string.something_went_wrong));
            return;
        }
        storeAmount = payload.amount;
        PaypalActivity.start(this, order.approvalUrl, order.callbackUrl, order.orderId);
    }

    /**
     * A PayU error reply from the server clears the other options and opens the result screen with
     * type 5 and order id 0.
     */
    @Override
    public void onPayuError(ApiError error, String merchantResponse) {
        dismissProgressDialog();
        otherPaymentOptions.clear();
        showSnackbar(error.getMessage());
        openPaymentResult(5, 0);
    }


    /**
     * Maps the server's status string to a code, then to a screen.
     */
    @Override
    public void onPayuResponse(PayuReturnResponse response, String merchantResponse) {
        dismissProgressDialog();
        try {
            String status = response.status;
            long currentOrderId = response.orderId;

            otherPaymentOptions.clear();

            AppLogger.info("Status: " + status + "\t Order Id: " + currentOrderId);
            int paymentResponseStatus = -1;
            // Example: placed gives 1, which clears the stored cart and opens order details;
            // failure gives 3, which opens order details without clearing the cart; rejected opens
            // the result screen with type 4, in_progress with type 3, any other status with type
            // 5. A null status makes the switch throw, so only the catch's logging runs.
            switch (status) {
                case "payment_success":
                    paymentResponseStatus = 0;
                    break;
                case "placed":
                    paymentResponseStatus = 1;
                    break;
                case "rejected":
                    paymentResponseStatus = 2;
                    break;
                case "failure":
                    paymentResponseStatus = 3;
                    break;
                case "in_progress":
                    paymentResponseStatus = 4;
            }
            switch (paymentResponseStatus) {
                case 0:
                case 1:
                    preferences.setCardAmount("0");
                    preferences.setCartCount(0);
                    OrderActivity.startOrderDetails(this, currentOrderId, true);
                    break;
                case 3:
                    OrderActivity.startOrderDetails(this, currentOrderId, true);
                    break;

                case 2:
                    openPaymentResult(4, currentOrderId);
                    break;
                case 4:
                    openPaymentResult(3, currentOrderId);
                    break;
                default:
                    openPaymentResult(5, currentOrderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("onPayUReturnResponseSuccess Order Id : " + response.orderId);
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            FirebaseCrashlytics.getInstance().setUserId(preferences.getUserId());
            FirebaseCrashlytics.getInstance().setCustomKey("userName", preferences.getUserName());
        }
    }

    /**
     * Opens PaymentResultActivity with the order id, a type and storeAmount. Callers here use 3
     * for cancellations, back presses and in-progress orders, 4 for rejected orders and 5 for
     * failures or missing data.
     */
    private void openPaymentResult(int type, long currentOrderId) {

        try {
            Bundle bundle = new Bundle();
            bundle.putLong("orderId", currentOrderId);
            bundle.putInt("type", type);
            bundle.putString("store_amount", storeAmount);
            PaymentResultActivity.start(this, bundle);

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }


    /**
     * Forwards Razorpay's payment id, order id and signature plus the app's orderId through
     * sendWalletResponse, which also needs a selected sub-type.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("razorpay_payment_id", paymentData.getPaymentId());
            map.put("razorpay_order_id", paymentData.getOrderId());
            map.put("razorpay_signature", paymentData.getSignature());
            map.put("order_id", String.valueOf(orderId));

            sendWalletResponse(map);
        } catch (Exception e) {
            openPaymentResult(5, orderId);
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        AppLogger.error("RazorPay error " + response);
        try {
            JSONObject responseJson = new JSONObject(response);
            if (responseJson.has("error")) {
                JSONObject error = responseJson.optJSONObject("error");
                // A cancelled payment opens the result screen with type 3; any other error sends
                // only order_id to the server. A response without an error key does nothing, and
                // text that does not parse opens type 5.
                if (error.optString("reason").equalsIgnoreCase("payment_cancelled")) {
                    openPaymentResult(3, 0L);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("order_id", String.valueOf(orderId));
                    sendWalletResponse(map);
                }
            }
        } catch (Exception e) {
            openPaymentResult(5, orderId);
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }

    }


    /**
     * Handles PayU success. Only the payumoney_tez sub-type reads payuResponse as JSON; every
     * other sub-type passes merchantResponse to handlePayuMerchantResponse as a query string.
     */
    @Override
    public void onPaymentSuccess(Object response) {
        HashMap<String, String> map = (HashMap<String, String>) response;
        String checkoutResult = map.get("payuResponse");
        String returnResponse = map.get("merchantResponse");

        JSONObject responseJson;
        try {
            // An empty payuResponse leaves nothing to forward, so type 5 opens even on this
            // success path.
            if (StringUtils.isEmpty(checkoutResult)) {
                openPaymentResult(5, 0L);
                return;
            }
            // Without a sub-type adapter the callback returns with no screen or message.
            if (subTypeAdapter == null) {
                return;
            }
            if (subTypeAdapter.getSelectedPosition() == -1) {
                openPaymentResult(5, 0L);
                return;
            }
            String subTypeModeName = subTypeModes.get(subTypeAdapter.getSelectedPosition()).name;
            if ("payumoney_tez".equals(subTypeModeName)) {
                if (StringUtils.isEmpty(checkoutResult)) {
                    openPaymentResult(5, 0L);
                    return;
                }
                responseJson = new JSONObject(checkoutResult);
            }else{
                if (StringUtils.hasValue(returnResponse)) {
                    handlePayuMerchantResponse(returnResponse);
                } else {
                    openPaymentResult(5, 0L);
                }
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            openPaymentResult(5, 0L);
            return;
        }
        // When payuResponse has a result object, only that object is converted and sent; otherwise
        // the whole JSON is. Example: {"result":{"status":"ok"}} sends the map parsed from
        // {"status":"ok"}.
        try {
            if (responseJson.has("result") &&
                    responseJson.optJSONObject("result") != null) {

                JSONObject result = responseJson.getJSONObject("result");
                sendPaymentResponse(StringUtils.parseJsonToMap(result.toString()));

            } else {
                sendPaymentResponse(StringUtils.parseJsonToMap(responseJson.toString()));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            FirebaseCrashlytics.getInstance().log(returnResponse);
            openPaymentResult(5, 0L);
            e.printStackTrace();
        }
    }

    /**
     * Same as the success path without the JSON branch: with both strings present the merchant
     * response is parsed and sent, else type 5 opens. payuResponse is only tested for emptiness.
     */
    @Override
    public void onPaymentFailure(Object response) {
        HashMap<String, String> map = (HashMap<String, String>) response;
        String checkoutResult = map.get("payuResponse");
        String returnResponse = map.get("merchantResponse");

        if (StringUtils.isEmpty(checkoutResult)) {
            openPaymentResult(5, 0L);
        } else {
            if (StringUtils.hasValue(returnResponse)) {
                handlePayuMerchantResponse(returnResponse);
            } else {
                openPaymentResult(5, 0L);
            }
        }
    }

    /**
     * "&amp;" is unescaped before URL decoding so the query splits on real separators:
     * "a=1&amp;b=2" becomes a=1 and b=2.
     */
    private void handlePayuMerchantResponse(String checkoutResult) {
        try {
            String unescapedCheckoutResult = checkoutResult.replace("&amp;", "&");
            // parseQueryString splits first and then URL-decodes each key and value once, so
            // encoded separators stay inside their value.
            Map<String , String> params = StringUtils.parseQueryString(unescapedCheckoutResult);
            sendPaymentResponse(params);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("sendFinalResponseToServer : " + checkoutResult);
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            showSnackbar(getString(R.string.something_went_wrong));
        }
    }

    /**
     * A null map is ignored without any message.
     */
    private void sendPaymentResponse(Map<String, String> map) {
        if (map == null) return;
        try {
            showProgressDialog(false);
            orderSummaryApi.submitPayuResponse(map);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            showSnackbar(getString(R.string.something_went_wrong));
        }
    }

    /**
     * paymentHelper sees every result first; the switch then handles the request codes of the
     * gateway screens, and codes not listed fall to default.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        paymentHelper.onActivityResult(requestCode,resultCode,data);

        AppLogger.error("Request Code: " + requestCode + "\t Result Code: " + resultCode);
        switch (requestCode) {
            // Cancel opens type 3. Otherwise pendingOrderId is sent together with any pairs parsed
            // from the response extra; a parse failure still sends the order id alone.
            case 219: {
                if (resultCode == RESULT_CANCELED) {
                    openPaymentResult(3, 0);
                    return;
                }
                Map<String, String> responseMap = new HashMap<>();
                responseMap.put("order_id", pendingOrderId);
                if (data != null) {
                    String response = data.getStringExtra("response");
                    if (StringUtils.hasValue(response)) {
                        AppLogger.error(response);
                        try {
                            responseMap.putAll(StringUtils.parseQueryString(response));
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().log(e.getMessage());
                        }
                    }
                }
                sendWalletResponse(responseMap);
                break;
            }
            // Only the current orderId is sent, whatever the result code.
            case 225: {
                HashMap<String, String> map = new HashMap<>();
                map.put("order_id", String.valueOf(orderId));
                sendWalletResponse(map);
                break;
            }
            // Results under the Paytm request code are only logged here.
            case 227:
                if (data != null) {
                    AppLogger.verbose("PAYTM RESPONSE*** " + data.toString());
                    AppLogger.verbose("PAYTM RESPONSE*** " + data.getStringExtra("nativeSdkForMerchantMessage"));
                    AppLogger.verbose("PAYTM RESPONSE*** " + data.getStringExtra("response"));
                }
                break;
            // A back press in the opened screen opens type 3, a result map is sent to the server,
            // and anything else opens type 5. The result code itself is not checked.
            case 209: {
                if (data == null) {
                    openPaymentResult(5, 0);
                    return;
                }
                if (data.getBooleanExtra("is_backpress", false)) {
                    openPaymentResult(3, 0);
                    break;
                }
                HashMap<String, String> result = (HashMap<String, String>) data.getSerializableExtra("result");
                if (result != null) {
                    sendWalletResponse(result);
                } else {
                    openPaymentResult(5, 0);
                }
                break;
            }
            // Only RESULT_OK sends the result map. A cancel either opens type 3 after a back press
            // or shows the given error, falling back to the generic message.
            case 210: {
                if (data == null) {
                    openPaymentResult(5, 0);
                    return;
                }
                if (resultCode == RESULT_OK) {
                    HashMap<String, String> result = (HashMap<String, String>) data.getSerializableExtra("result");
                    if (result != null) {
                        sendWalletResponse(result);
                    } else {
                        openPaymentResult(5, 0);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    if (data.getBooleanExtra("is_backpress", false)) {
                        openPaymentResult(3, 0);
                    } else {
                        String error = data.getStringExtra("error");
                        if (StringUtils.hasValue(error)) {
                            showSnackbar(error);
                        } else {
                            showSnackbar(getString(R.string.something_went_wrong));
                        }
                    }
                }
                break;
            }
            // Like 209, except the result is a JSON string turned into a map before sending.
            case 211: {
                if (data == null) {
                    openPaymentResult(5, 0);
                    return;
                }
                if (data.getBooleanExtra("is_backpress", false)) {
                    openPaymentResult(3, 0);
                    break;
                }
                String result = data.getStringExtra("result");
                if (StringUtils.hasValue(result)) {
                    Map<String, String> resultMap = StringUtils.parseJsonToMap(result);
                    sendWalletResponse(resultMap);
                } else {
                    openPaymentResult(5, 0);
                }
                break;
            }
            // RESULT_OK here closes this screen through onBackPressed with finishOnBack set.
            case 212:
                if (resultCode == RESULT_OK) {
                    finishOnBack = true;
                    onBackPressed();
                }
                break;


            // Any other cancelled request shows its error extra if given and then goes back, which
            // closes an open panel or the screen.
            default:
                if (resultCode == RESULT_CANCELED) {
                    if (data != null && data.getStringExtra("error") != null)
                        showSnackbar(data.getStringExtra("error"));
                    onBackPressed();
                }
        }
    }

    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        // gatewayParams is read straight from the source extra and stays null if the extra is
        // missing; setupTotals needs it non-null.
        gatewayParams = (HashMap) bundle.getSerializable("source");
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        // The API object and the KYC helper are created here, so no request may be sent before
        // this runs.
        orderSummaryApi = new OrderSummaryApi()
                .setPayuPaymentListener(this)
                .setPaymentGatewayListener(this)
                .setPayuHashListener(this);
        paymentHelper=new KycVerificationController(this).setListener(this);
    }

    @OnClick({R.id.ivBackGiftCard, R.id.ivBackOtherPaymentMode})
    protected void onclickBackBtn(View v){
        switch (v.getId()){
            case R.id.ivBackGiftCard:{
                layoutValririoGiftCard.setVisibility(View.GONE);
                layoutOfferAndPayment.setVisibility(View.VISIBLE);
                // Leaving the gift card panel clears the form; leaving the other panel keeps the
                // sub-type selection.
                resetGiftCardForm();
                break;
            }
            case R.id.ivBackOtherPaymentMode:{
                layoutOtherPaymentModes.setVisibility(View.GONE);
                layoutOfferAndPayment.setVisibility(View.VISIBLE);
                break;
            }

        }

    }

    @OnClick(R.id.tvContactUs)
    protected void onClickcontactUs(){
        ContactUsActivity.launch(this);
    }

    /**
     * Opens a fixed web page for the balance check.
     */
    @OnClick(R.id.tvCheckBalance)
    protected void onClickcheckBalance(){
        AppUtils.openUri(Uri.parse("https://www.shop.example/check-balance"),this);
    }

    /**
     * Nothing is sent unless code, pin and captcha pass validateGiftCardInput; offline, only the
     * snackbar is dismissed.
     */
    @OnClick(R.id.btnAdd)
    protected void onClickAddGiftCard(){
        if (validateGiftCardInput()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                submitGiftCardCode();
            } else {
                dismissSnackbar();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Razorpay's checkout is preloaded ahead of a possible startRazorpayCheckout.
        Checkout.preload(getApplicationContext());

    }

    /**
     * A fresh config is built for each checkout so enforce lists and mode orders do not carry
     * over; both wait times are 5000 ms.
     */
    private PayUCheckoutProConfig buildPayUConfig() {
        PayUCheckoutProConfig payUCheckoutProConfig=new PayUCheckoutProConfig();
        payUCheckoutProConfig.setMerchantName("ExampleShop");
        payUCheckoutProConfig.setMerchantLogo(R.mipmap.ic_launcher);
        payUCheckoutProConfig.setWaitingTime(5000);
        payUCheckoutProConfig.setMerchantResponseTimeout(5000);
        return payUCheckoutProConfig;
    }

    /**
     * Without a cart or line items no analytics event is logged.
     */
    private void trackCheckoutStep(String gatewayName, int step) {
        if (cart == null) {
            return;
        }
        List<LineItem> products = cart.lineItems;
        if (products == null) {
            return;
        }
        AnalyticsHelper.logBeginCheckout(products, gatewayName, step);
    }
    /**
     * Type 3 opens whether or not the transaction was started.
     */
    @Override
    public void onPaymentCancel(boolean isTxnInitiated) {
        AppLogger.debug("onPaymentCancel", "******* " + isTxnInitiated);
        openPaymentResult(3, 0);
    }

    /**
     * PayU errors are logged and open type 3, the same screen as a cancel.
     */
    @Override
    public void onError(ErrorResponse errorResponse) {
        AppLogger.debug("onError", "******* " + errorResponse.getErrorCode());
        AppLogger.debug("onError", "******* " + errorResponse.toString());
        AppLogger.debug("onError", "******* " + errorResponse.getErrorMessage());
        openPaymentResult(3, 0);
    }

    /**
     * Checks run in order and stop at the first failure, so length messages come before the
     * captcha one. Example: a code of 15 characters after trimming shows the code message; a
     * 16-character code and 6-character pin with no captcha show the captcha message.
     */
    private boolean validateGiftCardInput() {
        if (etGiftCardCode == null || etGiftCardPin == null) {
            return false;
        }
        if (etGiftCardCode.getText() == null || etGiftCardPin.getText() == null) {
            return false;
        }

        String code = etGiftCardCode.getText().toString().trim();
        String pin = etGiftCardPin.getText().toString().trim();

        if (code.length() != 16) {
            showSnackbar("Gift Card Code should be 16 character long.");
            return false;
        }

        if (pin.length() != 6) {
            showSnackbar("Gift Card Pin should be 6 digit long.");
            return false;
        }

        if (!captchaVerified) {
            showSnackbar("Please verify captcha.");
            return false;
        }
        return true;
    }

    /**
     * Ticking the box asks for a captcha only when code and pin are filled and no token is held
     * yet; with an empty field it shows a message and unticks the box. The token arrives in
     * onTokenReceived. Unticking does nothing.
     */
    private void onGiftCardCaptchaChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (StringUtils.isEmpty(etGiftCardCode.getText().toString())) {
                showSnackbar("Please add Gift card code.");
                cbNotARobot.setChecked(false);
            }
            else if (StringUtils.isEmpty(etGiftCardPin.getText().toString())) {
                showSnackbar("Please add Gift card pin.");
                cbNotARobot.setChecked(false);
            }
            else if (!captchaVerified) {
                new CaptchaVerifier(this, this).requestVerification(203);
            }
        }
    }

    /**
     * Back first closes an open panel and returns to the main one; only from the main panel does
     * it leave the screen. finishOnBack skips the panel check.
     */
    @Override
    public void onBackPressed() {
        if (finishOnBack) {
            super.onBackPressed();
            finish();
            return;
        }
        if (layoutOtherPaymentModes.getVisibility() == View.VISIBLE || layoutValririoGiftCard.getVisibility() == View.VISIBLE) {
            layoutOtherPaymentModes.setVisibility(View.GONE);
            layoutValririoGiftCard.setVisibility(View.GONE);
            layoutOfferAndPayment.setVisibility(View.VISIBLE);
        } else
            super.onBackPressed();
    }


    @OnClick(R.id.tvDetails)
    protected void onViewDetails() {
        if (isFinishing()) {
            return;
        }
        try {
            if (detailsFragment == null) {
                detailsFragment = PaymentModeDetailsFragment.newInstance();
            }
            // isAdded stops a second show when the details are tapped again while the fragment is
            // showing.
            if (detailsFragment.isAdded()) return;
            detailsFragment.show(getSupportFragmentManager(), detailsFragment.getTag());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * The button's action depends on its label, which updateGiftCardSelection sets: text
     * containing the apply-gift-card string submits the order, any other text returns to the main
     * panel.
     */
    @OnClick(R.id.btnBottomInfo)
    protected void onClickBottomButton(){
        if(btnBottomInfo.getText().toString().trim().contains(getResources().getString(R.string.text_apply_gift_card))){
            AppLogger.debug("payNow"," *** onClickBottomButton");
            submitPaymentGateway();
        }
        else{
            selectPaymentModeType(-1);
        }

    }

    /**
     * A finished KYC restarts the activity; a failed one only shows the message.
     */
    @Override
    public void onKycComplete() {
        restartActivity();
    }

    @Override
    public void onVerificationFailed(String error) {
        showSnackbar(error);
    }

}
