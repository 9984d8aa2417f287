/*
 * Shows one gift-card order and lets the user copy its codes, download the voucher, mark it
 * redeemed or raise a dispute. The order id comes in as an intent extra read in logExtras.
 * setupContentViews builds the OrderApi, voucher store and KYC helper, and loadData then requests
 * the order, whose result reaches onSuccess. onSuccess keeps the returned Voucher in a field that
 * later actions read, and sets which rows and buttons show from its success, gift and prepaid
 * flags. Redeem, dispute and download actions send further orderApi requests; text replies refresh
 * the redeemed section, and a loaded order goes to the PDF helper.
 */
package com.valririo.app.myvoucher.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.R;
import com.valririo.app.cart.KycVerificationController;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.html.HtmlTagHandler;
import com.valririo.app.myvoucher.VoucherDatabase;
import com.valririo.app.myvoucher.fragment.DisputeOrderFragment;
import com.valririo.app.networkapi.api.OrderApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.Orders;
import com.valririo.app.networkapi.model.Voucher;
import com.valririo.app.networkapi.utils.FormDataMap;
import com.valririo.app.prepaidcard.activity.RegisterReloadablePrepaidCardActivity;
import com.valririo.app.prepaidcard.activity.RegisterRupayGiftCardActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.PermissionUtil;
import com.valririo.app.util.VoucherPdfUtil;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.io.File;
import java.text.MessageFormat;

import org.json.JSONObject;

/**
 * Registers itself as every OrderApi callback kind, as the KYC completion listener and as the
 * dispute listener, so all replies come back to methods of this activity.
 */
public class GiftCardDetailsActivity extends DDContentActivity implements ApiResultListener<Model>, KycVerificationController.KycCompletionListener, DisputeOrderFragment.DisputeListener, OrderApi.OrderTextCallbacks, OrderApi.OrderCallbacks {
    @BindView(R.id.topLayout)
    protected LinearLayout topLayout;
    @BindView(R.id.textViewRedemption)
    protected AppCompatTextView textViewRedemption;
    @BindView(R.id.textViewStoreName)
    protected AppCompatTextView textViewStoreName;
    @BindView(R.id.textViewAmount)
    protected AppCompatTextView textViewAmount;
    @BindView(R.id.textViewValidity)
    protected AppCompatTextView textViewValidity;
    @BindView(R.id.textViewCashback)
    protected AppCompatTextView textViewCashback;
    @BindView(R.id.checkBoxRedeemed)
    protected AppCompatCheckBox checkBoxRedeemed;
    @BindView(R.id.textViewDeliveryNote)
    protected AppCompatTextView textViewDeliveryNote;
    @BindView(R.id.imageViewRedeemInfo)
    protected AppCompatImageView imageViewRedeemInfo;
    @BindView(R.id.imageViewStore)
    protected AppCompatImageView imageViewStore;
    @BindView(R.id.textViewGiftPin)
    protected AppCompatTextView textViewGiftPin;
    @BindView(R.id.textViewGiftCode)
    protected AppCompatTextView textViewGiftCode;
    @BindView(R.id.textViewGift)
    protected AppCompatTextView textViewGift;
    @BindView(R.id.textViewOrderId)
    protected AppCompatTextView textViewOrderId;
    @BindView(R.id.textViewOrderStatus)
    protected AppCompatTextView textViewOrderStatus;
    @BindView(R.id.viewGiftPin)
    protected View viewGiftPin;
    @BindView(R.id.viewGiftCode)
    protected View viewGiftCode;
    @BindView(R.id.viewRedeem)
    protected View viewRedeem;
    @BindView(R.id.textViewDispute)
    protected AppCompatTextView textViewDispute;
    @BindView(R.id.recipientView)
    protected View recipientView;
    @BindView(R.id.nameTextView)
    protected AppCompatTextView nameTextView;
    @BindView(R.id.emailTextView)
    protected AppCompatTextView emailTextView;
    @BindView(R.id.mobileTextView)
    protected AppCompatTextView mobileTextView;
    @BindView(R.id.messageTextView)
    protected AppCompatTextView messageTextView;
    @BindView(R.id.buttonHowToUse)
    protected MaterialButton buttonHowToUse;
    @BindView(R.id.buttonNotWorking)
    protected MaterialButton buttonNotWorking;
    @BindView(R.id.buttonDownload)
    protected MaterialButton buttonDownload;
    @BindView(R.id.buttonCopyCode)
    protected MaterialButton buttonCopyCode;
    @BindView(R.id.buttonCopyPin)
    protected MaterialButton buttonCopyPin;
    @BindView(R.id.buttonFaq)
    protected MaterialButton buttonFaq;
    @BindView(R.id.buttonTermsCondition)
    protected MaterialButton buttonTermsCondition;

    @BindView(R.id.tvCodeTitle)
    protected AppCompatTextView tvCodeTitle;
    @BindView(R.id.tvPinTitle)
    protected AppCompatTextView tvPinTitle;
    @BindView(R.id.btnActivateNow)
    protected Button btnActivateNow;
    /**
     * Taken from the launching intent, and 0 when the extra is absent. Only the first fetch uses
     * it; later requests use voucher.orderDetailId.
     */
    private long orderDetailId;
    private OrderApi orderApi;
    /**
     * Holds saved voucher files keyed by order detail id. Whether an entry exists decides the
     * download button label, and whether a click opens the file or fetches it.
     */
    private VoucherDatabase downloadStore;
    /**
     * Null until onSuccess receives an order that carries a voucher. Most click handlers return
     * early while it is null.
     */
    private Voucher voucher;
    /**
     * Receives the activity results forwarded from onActivityResult and calls onKycComplete back
     * on this activity.
     */
    private KycVerificationController activityResultHelper;

    /**
     * Looks only at the store entry, not at the file; onDownloadClicked handles an entry whose
     * file has gone.
     */
    private void updateDownloadButton() {
        if (downloadStore.hasVoucher(voucher.orderDetailId)) {
            buttonDownload.setText(getString(R.string.view_voucher));
        } else {
            buttonDownload.setText(getString(R.string.download));
        }
    }

    /**
     * Chooses one of three layouts for the redeemed row. Redeemed shows a checked, disabled
     * checkbox. Disputed hides the checkbox and shows the dispute text. Otherwise an enabled,
     * unchecked checkbox asks the question and the info icon appears. Because the redeemed case is
     * tested first, a voucher flagged both redeemed and disputed shows as redeemed.
     */
    private void updateRedeemedState() {
        try {
            viewRedeem.setVisibility(View.VISIBLE);
            checkBoxRedeemed.setChecked(false);
            if (voucher.isRedeemed) {
                checkBoxRedeemed.setText(getString(R.string.redeemed));
                checkBoxRedeemed.setChecked(true);
                checkBoxRedeemed.setTextColor(ContextCompat.getColor(this, R.color.accent));
                checkBoxRedeemed.setEnabled(false);
                checkBoxRedeemed.setVisibility(View.VISIBLE);
                textViewDispute.setVisibility(View.GONE);
                imageViewRedeemInfo.setVisibility(View.GONE);
            } else if (voucher.isDisputed) {
                checkBoxRedeemed.setVisibility(View.GONE);
                textViewDispute.setVisibility(View.VISIBLE);
                imageViewRedeemInfo.setVisibility(View.GONE);
            } else {
                checkBoxRedeemed.setText(getString(R.string.redeemed_ask));
                checkBoxRedeemed.setChecked(false);
                checkBoxRedeemed.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
                checkBoxRedeemed.setEnabled(true);
                checkBoxRedeemed.setVisibility(View.VISIBLE);
                textViewDispute.setVisibility(View.GONE);
                imageViewRedeemInfo.setVisibility(View.VISIBLE);
            }
            // The not-working button needs a successful order that is neither redeemed nor
            // disputed. For example, orderSuccess true with isDisputed true hides it.
            buttonNotWorking.setVisibility(voucher.orderSuccess && !voucher.isRedeemed && !voucher.isDisputed ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The extra key must match the one logExtras reads, or the screen fetches order id 0.
     */
    public static void start(Context context, long orderDetailId) {
        Intent intent = new Intent(context, GiftCardDetailsActivity.class);
        intent.putExtra("orderDetailId", orderDetailId);
        context.startActivity(intent);
    }

    @Override
    protected void logExtras(Bundle extras) {
        super.logExtras(extras);
        orderDetailId = extras.getLong("orderDetailId", 0L);
    }

    /**
     * Hides the progress dialog and shows the message; the content already on screen is kept.
     */
    @Override
    public void onOrderError(String message) {
        dismissProgressDialog();
        showSnackbar(message);
    }

    /**
     * Redrawing from the voucher flags undoes the toggle that the checkbox tap already made, so a
     * failed redeem does not leave the box looking checked.
     */
    @Override
    public void onTextError(String message) {
        dismissProgressDialog();
        showSnackbar(message);
        updateRedeemedState();
    }

    /**
     * Expects a body such as {"order_detail":{"is_redeemed":true,"is_disputed":false}}, which
     * switches the row to the redeemed layout. A missing key or bad JSON throws, and the catch
     * routes it to onTextError with a generic message.
     */
    @Override
    public void onTextLoaded(String jsonData) {
        dismissProgressDialog();
        try {
            JSONObject responseObject = new JSONObject(jsonData);
            voucher.isRedeemed = responseObject.getJSONObject("order_detail").getBoolean("is_redeemed");
            voucher.isDisputed = responseObject.getJSONObject("order_detail").getBoolean("is_disputed");
            updateRedeemedState();
        } catch (Exception e) {
            e.printStackTrace();
            onTextError(getString(R.string.something_went_wrong));
        }
    }

    /**
     * Called by the dispute sheet with the user's reason and a picked image path. Nothing is sent
     * until a voucher has loaded.
     */
    @Override
    public void onDisputeSubmitted(String message, String imagePath) {
        if (voucher == null) {
            return;
        }
        try {
            FormDataMap map = new FormDataMap();
            map.addString("device_type", "android");
            map.addString("dispute_reason", message);
            // The image is compressed and saved to a new path before upload. If compressing fails
            // or gives a bad path, the catch hides the dialog and shows a generic error.
            map.addFile("image", new File(ImageUtils.compressAndSaveImage(imagePath)));
            showProgressDialog(false);
            orderApi.disputeOrder(voucher.orderDetailId, map);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            dismissProgressDialog();
            showSnackbar(getString(R.string.something_went_wrong));
        }
    }

    @Override
    protected void loadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The loading state stays up until onSuccess or onError replaces it.
            showLoadingState();
            // Offline, the offline error is shown and no request is made.
            orderApi.fetchOrderDetails(orderDetailId);
        } else {
            showErrorState(getString(R.string.no_internet_connection));
        }
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        // loadData and the click handlers all use orderApi, so this setup has to run before any of
        // them.
        orderApi = new OrderApi().setListener(this).setTextCallbacks(this).setOrderCallbacks(this);
        downloadStore = new VoucherDatabase(this);
        activityResultHelper = new KycVerificationController(this).setListener(this);

    }

    @Override
    public void onKycComplete() {
        try {
            DisputeOrderFragment orderFragment = DisputeOrderFragment.newInstance();
            orderFragment.setDisputeListener(GiftCardDetailsActivity.this);
            orderFragment.show(getSupportFragmentManager(), orderFragment.getTag());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btnActivateNow, R.id.messageTextView})
    void onActivateNowClicked() {
        if (voucher.isReloadablePrepaidCard) {
            RegisterReloadablePrepaidCardActivity.start(this);
        } else if (voucher.isPrepaidCard) {
            if (textViewGiftPin != null && textViewGiftCode != null) {
                // For prepaid cards onSuccess puts voucherCode in the pin field and voucherPin in
                // the code field, so these view texts pass the kit number first and the activation
                // code second.
                RegisterRupayGiftCardActivity.startWithCardDetails(this, textViewGiftPin.getText() + "", textViewGiftCode.getText() + "");
            } else {
                RegisterRupayGiftCardActivity.start(this);
            }
        } else if (StringUtils.hasValue(voucher.url)) {
            String urlFormat = voucher.url;
            if (!urlFormat.contains("https://") && !urlFormat.contains("http://")) {
                urlFormat = "https://" + urlFormat;
            }
            AppUtils.openUrlInBrowser(urlFormat, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding every result lets the KYC helper pick out its own request and trigger
        // onKycComplete.
        activityResultHelper.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.buttonCopyCode, R.id.textViewGiftCode})
    void onCodeCopyClicked() {
        if (voucher == null) {
            return;
        }

        if (voucher.isGift) {
            return;
        } else if (voucher.isPrepaidCard || voucher.isReloadablePrepaidCard) {
            AppUtils.copyToClipboard(voucher.voucherPin, this);
        } else {
            AppUtils.copyToClipboard(voucher.voucherCode, this);
        }
    }

    @OnClick(R.id.buttonNotWorking)
    void onDisputeClicked() {
        if (voucher == null) {
            return;
        }

        if (StringUtils.hasValue(voucher.exceedOrderMsg)) {
            DialogUtils.showHtmlAlert(this, "Oops!!", voucher.exceedOrderMsg);
        } else {
            AnalyticsHelper.logCategoryEvent("Aadhaar KYC", "click", "Dispute Page KYC");
            DisputeOrderFragment orderFragment = DisputeOrderFragment.newInstance();
            orderFragment.setDisputeListener(this);
            orderFragment.show(getSupportFragmentManager(), orderFragment.getTag());
        }
    }

    @OnClick(R.id.buttonDownload)
    void onDownloadClicked() {
        if (voucher == null) {
            return;
        }

        // Opens an already saved voucher file; otherwise downloads it once storage access is granted.
        if (downloadStore.hasVoucher(voucher.orderDetailId)) {
            File voucherFile = new File(downloadStore.findVoucher(voucher.orderDetailId).path);
            if (voucherFile.exists()) {
                AppUtils.openFileWithViewer(this, voucherFile);
            } else {
                AppUtils.showToast(this, getString(R.string.file_not_found_text));
                downloadStore.deleteVoucher(voucher.orderDetailId);
                updateDownloadButton();
            }
            return;
        }

        // With no network no request is made, and only any snackbar showing is dismissed.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 201 is the request code sent with the storage permission request. The download is
            // not retried here, so the user taps again after granting.
            PermissionUtil.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 201);
        } else {
            // The progress dialog stays up until onOrderLoaded or onOrderError hides it.
            showProgressDialog(false);
            orderApi.fetchVoucher(voucher.orderDetailId);
        }
    }

    @OnClick({R.id.buttonHowToUse, R.id.textViewDispute})
    void onHowToUseClicked() {
        if (voucher == null) {
            return;
        }

        com.fueled.snippety.core.Truss htmlBuilder = new com.fueled.snippety.core.Truss();
        if (StringUtils.hasValue(voucher.productHowToRedeem)) {
            htmlBuilder.appendSelectiveln(getString(R.string.how_to_redeem), new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD));
            htmlBuilder.appendln();
            htmlBuilder.append(StringUtils.fromHtmlWithHandlers(voucher.productHowToRedeem, null, new HtmlTagHandler(null)));
            htmlBuilder.appendln();
        }
        if (StringUtils.hasValue(voucher.productWhereToRedeem)) {
            htmlBuilder.appendSelectiveln(getString(R.string.where_to_redeem), new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD));
            htmlBuilder.appendln();
            htmlBuilder.append(StringUtils.fromHtmlWithHandlers(voucher.productWhereToRedeem, null, new HtmlTagHandler(null)));
            htmlBuilder.appendln();
        }
        if (StringUtils.hasValue(voucher.productTerms)) {
            htmlBuilder.appendSelectiveln(getString(R.string.terms_text), new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD));
            htmlBuilder.appendln();
            htmlBuilder.append(StringUtils.fromHtmlWithHandlers(voucher.productTerms, null, new HtmlTagHandler(null)));
        }
        DialogUtils.showAlert(this, getString(R.string.how_to_use_text), htmlBuilder.build());
    }

    @OnClick(R.id.buttonCopyPin)
    void onPinCopyClicked() {
        if (voucher == null) {
            return;
        }

        if (voucher.isGift) {
            return;
        } else if (voucher.isPrepaidCard || voucher.isReloadablePrepaidCard) {
            AppUtils.copyToClipboard(voucher.voucherCode, this);
        } else {
            AppUtils.copyToClipboard(voucher.voucherPin, this);
        }
    }

    @OnClick({R.id.checkBoxRedeemed, R.id.viewRedeem})
    void onRedeemClicked() {
        new DialogHelper(GiftCardDetailsActivity.this, new DialogHelper.ButtonListener() {

            @Override
            public void onPositiveClick(int mode, Object... data) {
                // The voucher is checked again here, because this runs later, when the dialog
                // button is pressed.
                if (voucher != null) {
                    showProgressDialog(false);
                    orderApi.redeemOrder(voucher.orderDetailId);
                }
            }

            @Override
            public void onNegativeClick(int mode) {
                updateRedeemedState();
            }
        }).showFormattedMessageCancelable(null,
                "Are you sure you have used up this voucher and would like to mark the voucher as Redeemed? You will be unable to raise any dispute for this voucher after this.",
                getString(R.string.okay_text), getString(R.string.cancel), false, -1);
    }

    @Override
    public void onSuccess(int progress, Model data, int mode) {
        if (isFinishing()) {
            return;
        }

        try {
            showContent();
            // String.valueOf keeps MessageFormat from grouping the number, so order 12345 reads
            // "#12345", not "#12,345".
            textViewOrderId.setText(MessageFormat.format("Order No. #{0}", String.valueOf(data.orderId)));
            AppUtils.setStatusText(textViewOrderStatus, data.status);
            if (data.voucher != null) {
                voucher = data.voucher;
                textViewGift.setVisibility(voucher.isGift ? View.VISIBLE : View.GONE);
                textViewStoreName.setText(MessageFormat.format("{0} Gift Card", voucher.storeName));
                ImageUtils.loadUrlWithPlaceholder(imageViewStore, voucher.photoUrlNew, R.drawable.store_default);
                textViewAmount.setText(getString(R.string.rupees, voucher.price));
                AppUtils.setCashbackText(textViewCashback, voucher.cashback);
                // The reloadable-card label wins over the prepaid label, and both win over the
                // server redemption type. The e-voucher label is the fallback when none applies.
                if (voucher.isReloadablePrepaidCard){
                    textViewRedemption.setText(getString(R.string.text_prepaid_card));
                }
                else if (voucher.isPrepaidCard){
                    textViewRedemption.setText(getString(R.string.evoucher));
                 }
                else if (StringUtils.hasValue(voucher.redemptionType)) {
                    textViewRedemption.setText(voucher.redemptionType);
                } else {
                    textViewRedemption.setText(getString(R.string.evoucher));
                }
                // Only successful orders show codes, validity and the redeemed row. Other orders
                // take the else branch, which shows just the delivery note.
                if (voucher.orderSuccess) {
                    if (StringUtils.hasValue(voucher.productValidity)) {
                        textViewValidity.setText(MessageFormat.format("{0}: {1}", getString(R.string.valid_till), voucher.productValidity));
                        textViewValidity.setVisibility(View.VISIBLE);
                    } else {
                        textViewValidity.setVisibility(View.GONE);
                    }
                    viewGiftCode.setVisibility(View.VISIBLE);
                    // For prepaid cards, Activate and both copy buttons need a non-empty
                    // voucherPin. Other vouchers show Redeem Now only when a URL exists.
                    if ((voucher.isPrepaidCard || voucher.isReloadablePrepaidCard)) {
                        if (!TextUtils.isEmpty(voucher.voucherPin)) {
                            btnActivateNow.setText(R.string.text_activate_now);
                            btnActivateNow.setVisibility(View.VISIBLE);
                            buttonCopyCode.setVisibility(View.VISIBLE);
                            buttonCopyPin.setVisibility(View.VISIBLE);
                        } else {
                            btnActivateNow.setVisibility(View.GONE);
                            buttonCopyCode.setVisibility(View.GONE);
                            buttonCopyPin.setVisibility(View.GONE);
                        }
                    } else if (StringUtils.hasValue(voucher.url)) {
                        btnActivateNow.setVisibility(View.VISIBLE);
                        btnActivateNow.setText(R.string.txt_redeem_now);
                    }
                    // Gift vouchers show the recipient instead of a PIN and hide the code copy
                    // button. A non-prepaid gift code is masked with asterisks.
                    if (voucher.isGift) {
                        Orders.GiftRecipient giftRecipient = voucher.giftRecipient;
                        if (giftRecipient != null) {
                            recipientView.setVisibility(View.VISIBLE);
                            nameTextView.setText(giftRecipient.name);
                            emailTextView.setText(giftRecipient.email);
                            mobileTextView.setText(giftRecipient.mobileNumber);
                            messageTextView.setText(giftRecipient.message);
                        } else {
                            recipientView.setVisibility(View.GONE);
                        }
                        viewGiftPin.setVisibility(View.GONE);
                        buttonCopyCode.setVisibility(View.GONE);
                        if (voucher.isPrepaidCard || voucher.isReloadablePrepaidCard) {
                            tvCodeTitle.setText(getResources().getString(R.string.text_activation_code));
                            textViewGiftCode.setText(voucher.voucherPin);
                        } else {
                            textViewGiftCode.setText("*************");
                        }
                        textViewDeliveryNote.setVisibility(View.GONE);
                    } else {
                        // Non-gift vouchers show the PIN row only when voucherPin has a value.
                        // Prepaid cards swap the fields: the PIN row holds voucherCode, titled as
                        // the kit number, and the code row holds voucherPin, titled as the
                        // activation code.
                        if (StringUtils.hasValue(voucher.voucherPin)) {
                            viewGiftPin.setVisibility(View.VISIBLE);
                            if (voucher.isPrepaidCard || voucher.isReloadablePrepaidCard) {
                                tvPinTitle.setText(getResources().getString(R.string.text_kit_no));
                                textViewGiftPin.setText(voucher.voucherCode);
                            } else {
                                textViewGiftPin.setText(voucher.voucherPin);
                            }
                        } else {
                            viewGiftPin.setVisibility(View.GONE);
                        }
                        recipientView.setVisibility(View.GONE);
                        // Example: a prepaid card with an empty voucherPin hides the copy button,
                        // while an ordinary voucher always shows it.
                        buttonCopyCode.setVisibility((voucher.isPrepaidCard || voucher.isReloadablePrepaidCard) && TextUtils.isEmpty(voucher.voucherPin) ? View.GONE : View.VISIBLE);
                        if (voucher.isPrepaidCard || voucher.isReloadablePrepaidCard) {
                            tvCodeTitle.setText(getResources().getString(R.string.text_activation_code));
                            textViewGiftCode.setText(voucher.voucherPin);
                        } else {
                            textViewGiftCode.setText(voucher.voucherCode);
                        }
                    }
                    updateRedeemedState();
                } else {
                    // For an unfinished order the code sections are hidden and only the delivery
                    // note shows, coloured by the order status.
                    AppUtils.setStatusTextColor(textViewDeliveryNote, data.status);
                    textViewDeliveryNote.setVisibility(View.VISIBLE);
                    textViewDeliveryNote.setText(voucher.deliveryNote);
                    recipientView.setVisibility(View.GONE);
                    viewRedeem.setVisibility(View.GONE);
                    viewGiftCode.setVisibility(View.GONE);
                    buttonNotWorking.setVisibility(View.GONE);
                    viewGiftPin.setVisibility(View.GONE);
                    textViewValidity.setVisibility(View.GONE);

                    // The cast needs topLayout to sit inside a RelativeLayout. The card then gets
                    // a 5dp bottom margin, no padding and the card background.
                    RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
                    topLayoutParams.bottomMargin = DeviceUtils.dpToPx(5.0F);
                    topLayout.setPadding(0, 0, 0, 0);
                    topLayout.setBackgroundResource(R.drawable.card_bg);
                    topLayout.setLayoutParams(topLayoutParams);
                }
                updateDownloadButton();
                // How-to-use appears only when StringUtils.allHaveValue accepts the three
                // redemption texts and the order succeeded.
                boolean expanded = StringUtils.allHaveValue(false,
                        voucher.productWhereToRedeem,
                        voucher.productHowToRedeem,
                        voucher.productTerms) && voucher.orderSuccess;
                buttonHowToUse.setVisibility(expanded ? View.VISIBLE : View.GONE);
                // Download shows only for successful, non-gift orders.
                buttonDownload.setVisibility(voucher.orderSuccess && !voucher.isGift ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
            showErrorState(getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onOrderLoaded(Model data) {
        dismissProgressDialog();
        VoucherPdfUtil.downloadVoucherPdf(this, data.voucher);
        updateDownloadButton();
    }

    @Override
    public void onError(int progress, String message, ApiError error, int mode) {
        showErrorState(message);
    }

    @Override
    public void onProgress(int progress, int mode) {

    }

    @Override
    protected String getScreenName() {
        return "Order Details";
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_details_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_gift_card_details;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @OnClick(R.id.imageViewRedeemInfo)
    void onRedeemInfoClicked() {
        DialogUtils.showHtmlAlert(this, null, getString(R.string.redeem_info));
    }

    @OnClick(R.id.buttonFaq)
    void onFaqClicked() {
        AppUtils.openUri(Uri.parse("https://www.shop.example/faq"), this);
    }

    @OnClick(R.id.buttonTermsCondition)
    void onTermsClicked() {
        AppUtils.openUri(Uri.parse("https://www.shop.example/terms"), this);
    }
}
