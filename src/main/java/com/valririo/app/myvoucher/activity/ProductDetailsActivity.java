/*
 * Shows one order's details, fetched by the order detail id passed in the launch intent, and adds
 * product sharing, cashback earnings and a golden buzzer feature on top. start puts the id in an
 * extra, logExtras reads it back, and loadData asks the api created in setupContentViews for the
 * order with request id 222. onSuccess fills the views, keeps sellActivity and cashbackMeter for
 * the click handlers, and then subscribes to the order's buzzers in the realtime database. The
 * buzzer listener keeps buzzerList and the buzzer button in step. Tapping the button claims the
 * first buzzer and shows a dialog whose dismissal restarts the screen. onDestroy detaches the
 * listener.
 */
package com.valririo.app.myvoucher.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.valririo.app.R;
import com.valririo.app.common.activity.DDContentActivity;
import com.valririo.app.customview.image.DDImageView;
import com.valririo.app.dotd.model.BuzzerRecord;
import com.valririo.app.html.HtmlTextView;
import com.valririo.app.logger.Logger;
import com.valririo.app.myvoucher.fragment.DeliveryTrackingFragment;
import com.valririo.app.networkapi.api.ProductApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiCallback;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.CashbackMeter;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.other.ContactUsActivity;
import com.valririo.app.report.activity.ReportActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DynamicLinkHelper;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.chrometabs.ChromeTabs;
import com.valririo.app.util.chrometabs.ChromeTabsConfig;
import com.valririo.app.utilities.CollectionUtils;
import com.valririo.app.utilities.DialogHelper;
import com.valririo.app.utilities.ImageUtils;
import com.valririo.app.utilities.NetworkUtils;
import com.valririo.app.utilities.StringUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as its own api result listener and dynamic link listener, so every request result and
 * every generated link comes back through methods of this class and is told apart by request id or
 * request mode.
 */
public class ProductDetailsActivity extends DDContentActivity implements ApiResultListener<Model>, DynamicLinkHelper.DynamicLinkListener {

    /**
     * Read from the "orderDetailId" extra in logExtras and 0 when the extra is missing; it is sent
     * as-is in both the details request and the tracking request.
     */
    private long orderDetailId;
    /**
     * Null until the details response arrives; the share, contact, cancel and buzzer handlers
     * return early while it is null.
     */
    private SellActivity sellActivity;
    /**
     * Set from the same details response and may stay null, in which case the sharing and earning
     * views are hidden and copying the code does nothing.
     */
    private CashbackMeter cashbackMeter;

    private ProductApi orderApi;
    /**
     * Changed only by the database listener callbacks; a buzzer tap always uses element 0, and the
     * button is visible only while the list is non-empty and the user is logged in.
     */
    private List<BuzzerRecord> buzzerList = new ArrayList<>();
    /**
     * Non-null exactly while buzzerListener is attached, which lets listenForBuzzers skip a second
     * registration and removeBuzzerListener do nothing when none was made.
     */
    private DatabaseReference buzzerReference;
    private DynamicLinkHelper dynamicLinkHelper;

    @BindView(R.id.textViewOrderId) protected AppCompatTextView textViewOrderId;
    @BindView(R.id.textViewOrderStatus) protected AppCompatTextView textViewOrderStatus;
    @BindView(R.id.imageViewProduct) protected DDImageView imageViewProduct;
    @BindView(R.id.textViewProductName) protected AppCompatTextView textViewProductName;
    @BindView(R.id.textViewPrice) protected AppCompatTextView textViewPrice;
    @BindView(R.id.textViewCashback) protected AppCompatTextView textViewCashback;
    /**
     * Bound to the textViewDetails id but used as the tracking link; tapping it requests tracking,
     * and onSuccess shows it only for some order statuses.
     */
    @BindView(R.id.textViewDetails) protected AppCompatTextView textViewTrack;
    @BindView(R.id.textViewDeliveryNote) protected AppCompatTextView textViewDeliveryNote;
    @BindView(R.id.editTextOrderDate) protected TextInputEditText editTextOrderDate;
    @BindView(R.id.editTextAddress) protected TextInputEditText editTextAddress;
    @BindView(R.id.sharingView) protected View sharingView;
    @BindView(R.id.earningView) protected View earningView;
    @BindView(R.id.textViewPerSale) protected AppCompatTextView textViewPerSale;
    @BindView(R.id.buttonTotalEarnings) protected MaterialButton buttonTotalEarnings;
    @BindView(R.id.buttonCancelOrder) protected MaterialButton buttonCancelOrder;
    @BindView(R.id.textViewReferralCode) protected AppCompatTextView textViewReferralCode;
    @BindView(R.id.viewReferCode) protected ConstraintLayout viewReferCode;
    @BindView(R.id.buttonGoldenBuzzer) protected AppCompatImageView buttonGoldenBuzzer;

    /**
     * Dismisses only a showing dialog; the dismissal fires the listener set in
     * showBuzzerWinDialog, so pressing Okay leads to a restart.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Clears the reference after detaching, so a later listenForBuzzers call would register again
     * rather than being skipped.
     */
    private void removeBuzzerListener() {
        if (buzzerReference != null) {
            buzzerReference.removeEventListener(buzzerListener);
            buzzerReference = null;
        }
    }

    /**
     * Shows a non-cancelable dialog that renders the message as HTML, so it closes only through
     * its Okay button, and that close restarts the activity and reloads the order.
     */
    private void showBuzzerWinDialog(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only what the dialog layout draws itself is
        // visible.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_buzzer_win);
        dialog.setCancelable(false);
        HtmlTextView textViewTitle = dialog.findViewById(R.id.textViewTitle);
        textViewTitle.setHtml(message);
        dialog.findViewById(R.id.buttonOkay).setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.setOnDismissListener(this::onBuzzerDialogDismissed);
        dialog.show();
    }

    /**
     * Stores the id under "orderDetailId", the same key logExtras reads, so the two must stay in
     * step.
     */
    public static void start(Context context, long activityId) {
        final Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("orderDetailId", activityId);
        context.startActivity(intent);
    }

    /**
     * Needs sellActivity to be non-null. The asterisks mark bold text and are stripped by every
     * caller except one. With link L, the text is one sentence about price, extra cashback and
     * code, then a line break, then L.
     */
    private String buildShareMessage(String link) {
        com.fueled.snippety.core.Truss builder = new com.fueled.snippety.core.Truss();
        //@formatter:off
        builder.append("Hey, this amazing product available on Dealmart for just ")
               .append(getString(R.string.rupees, sellActivity.sellingPrice)).append(". Get a ")
               .append("*" + getString(R.string.rupees, String.valueOf(sellActivity.referralCashbackRupees))+ " additional cashback*").append(" when you purchase with my coupon code ")
               .append("*" + sellActivity.referralCode + "*.")
               .append(" Hurry though, this offer expires in 24 hours.!").appendln()
               .append(link);
        //@formatter:on
        return builder.build().toString();
    }

    /**
     * Subscribes to the children of "/sell_activity/<id>/buzzers/" in the realtime database; for
     * id 42 that is sell_activity/42/buzzers.
     */
    private void listenForBuzzers(final int activityId) {
        try {
            final DatabaseReference root = FirebaseDatabase.getInstance()
                            .getReference()
                            .child("/sell_activity/" + activityId);
            // Stops a reload of the details from attaching the same listener twice, which would
            // add every buzzer to the list twice.
            if (buzzerReference == null) {
                buzzerReference = root.child("/buzzers/");
                buzzerReference.addChildEventListener(buzzerListener);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    // Keeps the golden buzzer list in sync with the realtime database
    private ChildEventListener buzzerListener = new ChildEventListener() {

        // Only logs; the list keeps its last contents and the button keeps its last visibility.
        @Override
        public void onCancelled(DatabaseError databaseError) {
            Logger.log(databaseError);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            // Unlike add and remove, a change leaves the list size as it was, so the visibility
            // check below only repeats the last result.
            Logger.log(dataSnapshot);
            try {
                final BuzzerRecord buzzer = dataSnapshot.getValue(BuzzerRecord.class);
                if (buzzer == null) return;
                // A change for a buzzer not already in the list is ignored, not added. Matching
                // depends on BuzzerRecord equality.
                final int index = buzzerList.indexOf(buzzer);
                if (index != -1) buzzerList.set(index, buzzer);

                Logger.log("buzzerList size: " + buzzerList.size());
                // Recomputed after every change so the button hides once the last buzzer leaves
                // and shows when a logged-in user gains one.
                buttonGoldenBuzzer.setVisibility(preferences.isLoggedIn() && CollectionUtils.isNotEmpty(buzzerList) ? View.VISIBLE : View.GONE);
            }
            catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            Logger.log(dataSnapshot);
            try {
                final BuzzerRecord buzzer = dataSnapshot.getValue(BuzzerRecord.class);
                if (buzzer == null) return;
                buzzerList.add(buzzer);

                Logger.log("buzzerList size: " + buzzerList.size());
                buttonGoldenBuzzer.setVisibility(preferences.isLoggedIn() && CollectionUtils.isNotEmpty(buzzerList) ? View.VISIBLE : View.GONE);
            }
            catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            Logger.log(dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            Logger.log(dataSnapshot);
            try {
                final BuzzerRecord buzzer = dataSnapshot.getValue(BuzzerRecord.class);
                if (buzzer == null) return;
                // Matches by BuzzerRecord equality and removes only the first match; a buzzer not
                // in the list leaves it unchanged.
                final int index = buzzerList.indexOf(buzzer);
                if (index != -1) buzzerList.remove(index);

                Logger.log("buzzerList size: " + buzzerList.size());
                buttonGoldenBuzzer.setVisibility(preferences.isLoggedIn() && CollectionUtils.isNotEmpty(buzzerList) ? View.VISIBLE : View.GONE);
            }
            catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.getMessage());
                e.printStackTrace();
            }
        }
    };

    /**
     * Skips the restart when the activity is already finishing, so a closing screen is not
     * reopened.
     */
    private void onBuzzerDialogDismissed(DialogInterface dialog) {
        if(!isFinishing())
            restartActivity();
    }

    @Override
    public void onError(int apiid, String errormsg, ApiError errorobj, int reqid) {
        // Request ids 222 and 226 replace the content with the error state; 223 and 225 were
        // started with a progress dialog, so those branches close it first. Any other id is
        // ignored.
        switch (reqid) {
            case 222:
            case 226:
                showErrorState(errormsg);
                break;

            case 225:
                dismissProgressDialog();
                // Error code 8 gets a dialog with an okay button; any other code for this request
                // only shows a snackbar.
                if (errorobj.getCode() == 8) {
                    new DialogHelper(this, null).showFormattedMessage(null, errormsg, getString(R.string.okay_text), null, -1);
                } else
                    showSnackbar(errormsg);
                break;
            default:
                break;
            case 223:
                dismissProgressDialog();
                showSnackbar(errormsg);
                break;
        }
    }

    /**
     * Runs with the launch extras, so orderDetailId is set before loadData sends it.
     */
    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        orderDetailId = bundle.getLong("orderDetailId", 0);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // When offline, no request is sent; the offline error is shown.
        if (NetworkUtils.isNetworkUnavailable(this))
            showErrorState(getString(R.string.no_internet_connection));
        else {
            showLoadingState();
            orderApi.fetchOrderDetails(orderDetailId, 222);
        }
    }

    /**
     * requestMode is the clicked button's view id passed through generateDynamicLink, so this
     * switch uses the same keys as onShareProductClicked. The event is logged for every mode, and
     * an unknown id logs it without a medium.
     */
    @Override
    public void onLinkGenerated(final Uri shortDynamicLink, int requestMode) {
        final String shareMessage = buildShareMessage(shortDynamicLink.toString());
        Bundle bundle = new Bundle();
        bundle.putString("product_id", String.valueOf(sellActivity.productId));
        bundle.putString("sell_activity_id", String.valueOf(sellActivity.sellActivityId));
        switch (requestMode) {
            case R.id.buttonFacebook:
                bundle.putString("medium", "Facebook");
                // This channel receives only the link and not the composed message.
                AppUtils.shareOnFacebook(this, shortDynamicLink.toString());
                break;

            case R.id.buttonInstagram:
                AppUtils.shareText(this, shareMessage.replace("*", ""), "com.instagram.android");
                bundle.putString("medium", "Instagram");
                break;

            case R.id.buttonShare:
                bundle.putString("medium", "Others");
                AppUtils.shareText(this, shareMessage.replace("*", ""), null);
                break;

            case R.id.buttonTelegram:
                AppUtils.shareText(this, shareMessage.replace("*", ""), "org.telegram.messenger");
                bundle.putString("medium", "Telegram");
                break;

            case R.id.buttonTwitter:
                AppUtils.shareText(this, shareMessage.replace("*", ""), "com.twitter.android");
                bundle.putString("medium", "Twitter");
                break;

            case R.id.buttonWhatsApp:
                // Only this channel keeps the asterisks, so the code and amount show in bold
                // there.
                AppUtils.shareText(this, shareMessage, "com.whatsapp");
                bundle.putString("medium", "WhatsApp");
                break;
        }
        AnalyticsHelper.logFirebaseEvent("ZOD_Earn_Share_Button_Click", bundle);
    }

    @Override
    protected void setupContentViews() {
        super.setupContentViews();
        dynamicLinkHelper = new DynamicLinkHelper(this, this);
        // Responses from this api come back to onResponse and onError and are told apart only by
        // request id.
        orderApi = new ProductApi().setCallback(this);
    }

    @Override
    protected void setupAdditionalViews() {
        super.setupAdditionalViews();
        textViewTrack.setText(getString(R.string.track_text));
        // Loads the buzzer artwork once here; whether the button is visible is decided only by the
        // listener callbacks.
        ImageUtils.loadThumbnail(buttonGoldenBuzzer, R.raw.golden_buzzer_bg);
    }

    /**
     * Opens a chat with the seller number and a bulk-purchase message filled in; does nothing
     * until the details are loaded or when the number is empty.
     */
    @OnClick(R.id.viewBuyContactUs)
    void onBuyContactUs() {
        if(sellActivity == null) return;
        if(StringUtils.isEmpty(sellActivity.whatsappNo)) return;

        AppUtils.openWhatsApp(this, sellActivity.whatsappNo, "Hi, I am interested to buy " + sellActivity.name + " in bulk");
    }

    /**
     * Both the cancel button and the address field open the cancellation screen with the loaded
     * sellActivity.
     */
    @OnClick({R.id.buttonCancelOrder, R.id.editTextAddress})
    void onCancelOrderClick() {
        if(sellActivity == null) return;
        OrderCancellationActivity.start(this, sellActivity);
    }

    @OnClick(R.id.buttonCopy)
    void onCopyCouponCode() {
        // Copies the code from cashbackMeter, the same value shown in textViewReferralCode, not
        // the one in sellActivity used in the share message.
        if (cashbackMeter == null) return;
        AppUtils.copyToClipboard(cashbackMeter.referralCode, this);
    }

    @Override
    protected void onDestroy() {
        // Detaches before the base teardown, so no listener callback touches views of a destroyed
        // activity.
        removeBuzzerListener();
        super.onDestroy();
    }

    @OnClick(R.id.buttonGoldenBuzzer)
    void onGolderBuzzerClick() {
        // Guards run in order: offline, guest, details not loaded; any one ends the tap with no
        // request sent.
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        if (preferences.isGuest()) {
            showErrorMessage(getString(R.string.sign_in_common_text));
            return;
        }
        if (sellActivity == null) return;

        try {
            if (CollectionUtils.isNotEmpty(buzzerList)) {
                // Only the first buzzer in the list is claimed, even when several have arrived.
                final BuzzerRecord buzzer = buzzerList.get(0);
                if (buzzer == null) return;

                showProgressDialog(false);
                JSONObject json = new JSONObject();
                // JSONObject.putOpt leaves out a key whose value is null, so a missing id is
                // dropped from the body instead of being sent as null.
                json.putOpt("sell_activity_id", buzzer.sellActivityId);
                json.putOpt("order_detail_activity_id", sellActivity.orderDetailActivityId);
                // Request id 225 routes the result to the win dialog in onResponse, or to the 225
                // branch of onError.
                orderApi.postBuzzerActivity(buzzer.buzzerId, buzzer.id, json, 225);
            }
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            e.printStackTrace();
        }
    }

    @OnClick({R.id.buttonShare, R.id.buttonWhatsApp, R.id.buttonTwitter, R.id.buttonInstagram, R.id.buttonTelegram, R.id.buttonFacebook})
    void onShareProductClicked(View view) {
        if (sellActivity == null) return;
        // Joins the base address, slug and code; slug "shoe" and code "Z1" give the base followed
        // by "shoe/zpr/Z1".
        final String dynamicLink = MessageFormat.format("{0}{1}/zpr/{2}", "https://www.dealmart.example/", sellActivity.productSlug, sellActivity.zsku);
        com.google.firebase.dynamiclinks.DynamicLink.GoogleAnalyticsParameters longDynamicLink = null;
        // Each button picks its own source label for the analytics parameters; an unmatched id
        // leaves them null.
        switch (view.getId()) {
            case R.id.buttonFacebook:
                longDynamicLink = dynamicLinkHelper.buildAnalyticsParameters("android", "facebook", "Zotd", null);
                break;

            case R.id.buttonInstagram:
                longDynamicLink = dynamicLinkHelper.buildAnalyticsParameters("android", "instagram", "Zotd", null);
                break;

            case R.id.buttonShare:
                longDynamicLink = dynamicLinkHelper.buildAnalyticsParameters("android", "others", "Zotd", null);
                break;

            case R.id.buttonTelegram:
                longDynamicLink = dynamicLinkHelper.buildAnalyticsParameters("android", "telegram", "Zotd", null);
                break;

            case R.id.buttonTwitter:
                longDynamicLink = dynamicLinkHelper.buildAnalyticsParameters("android", "twitter", "Zotd", null);
                break;

            case R.id.buttonWhatsApp:
                longDynamicLink = dynamicLinkHelper.buildAnalyticsParameters("android", "whatsapp", "Zotd", null);
                break;
        }
        // Passes the clicked view id as the request mode, which is how onLinkGenerated knows which
        // channel to share to.
        dynamicLinkHelper.generateDynamicLink(dynamicLink, longDynamicLink, view.getId());
    }

    @OnClick(R.id.textViewDetails)
    void onTrackClick() {
        if (NetworkUtils.isNetworkUnavailable(this)) {
            dismissSnackbar();
            return;
        }
        showProgressDialog(false);
        orderApi.fetchOrderTracking(orderDetailId, 223);
    }

    @Override
    public void onSuccess(int apiid, Model response, int reqid) {
        switch (reqid) {
            case 222:
                try {
                    showContent();
                    // String.valueOf keeps MessageFormat from grouping digits, so order 1234 reads
                    // "Order No. #1234" and not "#1,234".
                    textViewOrderId.setText(MessageFormat.format("Order No. #{0}", String.valueOf(response.orderId)));
                    AppUtils.setOrderStatus(textViewOrderStatus, response.status);
                    sellActivity = response.sellActivity;
                    imageViewProduct.loadImage(sellActivity.imageUrl);
                    textViewProductName.setText(sellActivity.name);
                    textViewPrice.setText(AppUtils.formatPrice(this, sellActivity.currentPrice));
                    AppUtils.setCashback(textViewCashback, sellActivity.cashbackEarned);
                    textViewDeliveryNote.setText(sellActivity.deliveryNote);
                    // Cancel is offered only in the "Payment Success" and "Placed" statuses, and
                    // then only when isCancellable is set.
                    if("Payment Success".equals(response.status) || "Placed".equals(response.status)) {
                        buttonCancelOrder.setVisibility(sellActivity.isCancellable ? View.VISIBLE : View.GONE);
                    }
                    else {
                        buttonCancelOrder.setVisibility(View.GONE);
                    }
                    // Tracking is offered in four statuses: "Payment Success", "Placed",
                    // "Dispatched" and "Delivered". Any other status hides it.
                    if ("Payment Success".equals(response.status) || "Placed".equals(response.status) || "Dispatched".equals(response.status)
                        || "Delivered".equals(response.status))
                        textViewTrack.setVisibility(View.VISIBLE);
                    else
                        textViewTrack.setVisibility(View.GONE);
                    editTextOrderDate.setText(sellActivity.placedAt);
                    editTextAddress.setText(sellActivity.deliverAddress);
                    cashbackMeter = response.cashbackMeter;
                    // With a meter, the earning view always shows, but sharing shows only while
                    // the offer has not expired.
                    if(cashbackMeter != null) {
                        if(!sellActivity.isExpired)
                            sharingView.setVisibility(View.VISIBLE);
                        else
                            sharingView.setVisibility(View.GONE);
                        earningView.setVisibility(View.VISIBLE);
                        // An empty code hides the whole referral block, and the old text in
                        // textViewReferralCode is left unchanged.
                        if(StringUtils.isNotEmpty(cashbackMeter.referralCode))
                            textViewReferralCode.setText(cashbackMeter.referralCode);
                        else
                            viewReferCode.setVisibility(View.GONE);
                        // Builds a two-line label: "Share & Earn" in the primary color, then the
                        // per-sale amount in bold at 1.2 times size, followed by "/sale" in the
                        // accent color.
                        final String per_sale = AppUtils.formatAmount(this, sellActivity.referralCashbackRupees);
                        //@formatter:off
                        textViewPerSale.setText(new com.fueled.snippety.core.Truss()
                                                    .appendSelective("Share & Earn", new com.fueled.snippety.core.Snippety().textColor(ContextCompat.getColor(this, R.color.primary_text)))
                                                    .appendln()
                                                    .appendSelective(per_sale, new com.fueled.snippety.core.Snippety().textStyle(com.fueled.snippety.core.Snippety.TextStyle.BOLD).textColor(ContextCompat.getColor(this, R.color.dotd_accent)).relativeSize(1.2f))
                                                    .appendSelective("/sale", new com.fueled.snippety.core.Snippety().textColor(ContextCompat.getColor(this, R.color.dotd_accent)))
                                                    .build());
                        //@formatter:on
                        buttonTotalEarnings.setText(AppUtils.formatAmount(this, cashbackMeter.totalEarning));
                    }
                    else {
                        sharingView.setVisibility(View.GONE);
                        earningView.setVisibility(View.GONE);
                    }

                    // BuzzerRecord listening starts only after every step above succeeds. Any exception
                    // skips it and replaces the content with the error state.
                    listenForBuzzers(sellActivity.sellActivityId);
                }
                catch (Exception e) {
                    FirebaseCrashlytics.getInstance().log(e.getMessage());
                    e.printStackTrace();
                    showErrorState(getString(R.string.something_went_wrong));
                }
                break;

            case 223:
                dismissProgressDialog();
                // An empty or missing tracking list shows a snackbar instead of the sheet.
                if (CollectionUtils.isNotEmpty(response.tracking)) {
                    try {
                        // Stops the fragment from being shown on an activity that is already
                        // closing.
                        if (isFinishing()) return;
                        final Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("tracking", response.tracking);
                        bundle.putString("deliveryNote", response.deliveryNote);
                        DeliveryTrackingFragment fragment = DeliveryTrackingFragment.newInstance(bundle);
                        fragment.show(getSupportFragmentManager(), fragment.getTag());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().log(e.getMessage());
                    }
                }
                else
                    showSnackbar("Currently no tracking available");
                break;

            case 225:
                dismissProgressDialog();
                // The win dialog shows the server's success text as HTML, and closing it reloads
                // the screen.
                showBuzzerWinDialog(response.success);
                break;
        }
    }

    @Override
    public void onProgress(int apiid, int reqid) {
    }

    @Override
    protected String getScreenName() {
        // Screen name reported by the base activity; it does not match the title resource.
        return "Product Cashback Meter";
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_details_text;
    }

    @Override
    protected int getContentRes() {
        return R.layout.activity_product_details;
    }

    @OnClick(R.id.buttonContactUs)
    void onContactUsClick() {
        ContactUsActivity.launch(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @OnClick(R.id.earningView)
    void onEarningClicked() {
        ReportActivity.startWithTab(this, null);
    }

    @OnClick(R.id.buttonFaq)
    void onFAQClick() {
        AppUtils.openUrl(Uri.parse("https://www.dealmart.example/faq"), this);
    }

    @OnClick(R.id.viewGoldenBuzzer)
    void onGoldenBuzzerInfo() {
        ChromeTabs.openCustomTab(this, Uri.parse("https://www.dealmart.example/golden-buzzer"), new ChromeTabsConfig());
    }

    @OnClick(R.id.buttonTermsCondition)
    void onTermsClick() {
        AppUtils.openUrl(Uri.parse("https://www.dealmart.example/terms"), this);
    }
}
