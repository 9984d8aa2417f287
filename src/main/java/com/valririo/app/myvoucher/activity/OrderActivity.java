/*
 * Shows one order as a list of items built from the order-summary response. startOrderDetails
 * passes the order id and a from-payment flag, which logExtras reads. onViewsInitialized creates
 * the two API clients, and requestLoadMore fetches the summary through the first one. onSuccess
 * saves account flags, sends analytics and builds the list. When the screen was opened straight
 * from payment, it also adds a thank-you or failure item, logs the purchase, requests a store
 * review and, for a successful order, fetches the order status. onOrderResponse then clears
 * fromPayment, so later reloads skip those payment-only steps. onItemClick routes each item type,
 * or a button inside it, to another screen.
 */
package com.valririo.app.myvoucher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.valririo.app.R;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.common.activity.FlexibleListActivity;
import com.valririo.app.customview.SpacingItemDecoration;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.myvoucher.view.OrderActionItem;
import com.valririo.app.myvoucher.view.OrderCrossSellingItem;
import com.valririo.app.myvoucher.view.OrderDetailItem;
import com.valririo.app.myvoucher.view.OrderDetailProductItem;
import com.valririo.app.myvoucher.view.OrderFailureItem;
import com.valririo.app.myvoucher.view.OrderFraudInfoItem;
import com.valririo.app.myvoucher.view.OrderGiftCardItem;
import com.valririo.app.myvoucher.view.OrderHeaderItem;
import com.valririo.app.myvoucher.view.OrderTelegramItem;
import com.valririo.app.myvoucher.view.OrderThankYouItem;
import com.valririo.app.networkapi.api.OrderApi;
import com.valririo.app.networkapi.api.OrderSummaryApi;
import com.valririo.app.networkapi.error.ApiError;
import com.valririo.app.networkapi.interfaces.ApiResultListener;
import com.valririo.app.networkapi.model.Model;
import com.valririo.app.networkapi.model.OrderResponse;
import com.valririo.app.networkapi.model.Orders;
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.other.ContactUsActivity;
import com.valririo.app.store.activity.ShoppingStoresActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.util.DialogUtils;
import com.valririo.app.util.PlayRatingUtil;
import com.valririo.app.util.SnackbarUtil;
import com.valririo.app.util.analytics.AnalyticsHelper;
import com.valririo.app.util.analytics.WebEngageTracker;
import com.valririo.app.utilities.StringUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderActivity extends FlexibleListActivity implements ApiResultListener<Model>, FlexibleAdapter.OnItemClickListener, OrderSummaryApi.OrderResponseListener {

    /**
     * Coming from payment, the task is cleared, so Back does not return to the checkout screens.
     */
    public static void startOrderDetails(Context context, long orderId, boolean fromPayment) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("from_payment", fromPayment);
        if (fromPayment) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    private OrderApi detailsApi;
    private OrderSummaryApi orderSummaryApi;

    /**
     * Stays 0 when the extra is missing, and 0 is then sent to the API as the order id.
     */
    private long orderId;
    private boolean fromPayment;
    /**
     * The extras are read in logExtras rather than handleExtras, so both fields are set from the
     * launching intent before the list loads.
     */
    @Override
    protected void logExtras(Bundle bundle) {
        super.logExtras(bundle);
        orderId = bundle.getLong("orderId", 0);
        fromPayment = bundle.getBoolean("from_payment", false);
    }

    @Override
    protected int getTitleRes() {
        return R.string.order_details_text;
    }

    @Override
    protected String getScreenName() {
        return "Order Details";
    }

    @Override
    protected void setupRecyclerView() {
        if (mRecyclerView != null) {
            // The padding and spacing are removed, so the order items sit edge to edge.
            mRecyclerView.getRecyclerView().setPadding(0, 0, 0, 0);
            mRecyclerView.setItemDecoration(new SpacingItemDecoration(0));
            mRecyclerView.build(this);
        }
    }

    @Override
    protected void onViewsInitialized() {
        super.onViewsInitialized();
        // Both clients are created here, so requestLoadMore and onSuccess depend on this having
        // run first.
        detailsApi = new OrderApi().setListener(this);
        orderSummaryApi = new OrderSummaryApi().setOrderResponseListener(this);
    }

    @Override
    public void onProgress(int pageNumber, int requestMode) {

    }

    @Override
    public void onError(int pageNumber, String message, ApiError exception, int requestMode) {
        if (mRecyclerView != null) {
            mRecyclerView.showErrorWithRetry(message);
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        if (mRecyclerView == null) return false;
        // The position selects the item, and the item's class decides the destination; for items
        // with several buttons, the clicked view's id picks the action.
        AbstractFlexibleItem item = (AbstractFlexibleItem) mRecyclerView.getAdapter().getItem(position);
        if (item instanceof OrderDetailProductItem) {
            ProductDetailsActivity.start(this, ((OrderDetailProductItem)item).getOrderDetails().orderDetailId);
        } else if (item instanceof OrderGiftCardItem) {
            GiftCardDetailsActivity.start(OrderActivity.this, ((OrderGiftCardItem) item).getOrderDetail().orderDetailId);
        } else if (item instanceof OrderFailureItem) {
            int itemId = view.getId();
            if (itemId == R.id.buttonRetry) {
                CartActivityNew.start(this, null);
                // The screen finishes after opening the cart, so Back from the cart does not
                // return to the failed order.
                finish();
            }
        } else if (item instanceof OrderThankYouItem) {
            int itemId = view.getId();
            if (itemId == R.id.buttonMyOrder) {
                // A null tab makes MyOrdersActivity keep its default page.
                MyOrdersActivity.startWithTab(this, null);
                finish();
            }
        } else if (item instanceof OrderCrossSellingItem) {
            ShoppingStoresActivity.start(this);
        } else if (item instanceof OrderActionItem) {
            int itemId = view.getId();
            switch (itemId) {
                case R.id.buttonReportIssue:
                    reportIssue(((OrderActionItem) item).getOrder());
                    break;
                case R.id.buttonContactUs:
                    ContactUsActivity.launch(this);
                    break;
                case R.id.buttonFaq:
                    AppUtils.openUri(Uri.parse("https://www.app.example/faq"), this);
                    break;
                case R.id.buttonTermsCondition:
                    AppUtils.openUri(Uri.parse("https://www.app.example/terms"), this);
                    break;
            }
        } else if (item instanceof OrderTelegramItem) {
            int itemId = view.getId();
            if (itemId == R.id.buttonJoin) {
                AppUtils.openUrlInBrowser("http://t.me/example", this);
            }
        }
        // Every path returns false, which tells the adapter the click did not activate the item.
        return false;
    }

    @Override
    public void requestLoadMore() {
        // Every load request fetches the whole summary for this single orderId; there is no
        // paging.
        detailsApi.fetchOrderSummary(orderId);
    }

    protected void reportIssue(Orders order) {
        if(order == null) return;
        // A non-empty block message is shown as an HTML dialog, and the report screen opens only
        // when there is none.
        if(StringUtils.hasValue(order.blockTicketMsg)) {
            DialogUtils.showHtmlAlert(this, "Oops! Can't report an issue yet!", order.blockTicketMsg);
        } else {
            ReportIssueActivity.launch(this, orderId);
        }
    }

    @Override
    public void onSuccess(int pageNumber, Model model, int requestMode) {
        AppUtils.saveCartAndUserFlags(model.cart, model.unreadNotificationCount, model.activeUser, model.appRatingFeedback);
        HashMap<String, String> mapToString = new HashMap<>();
        mapToString.put("order_id", String.valueOf(model.order.id));
        mapToString.put("amount", model.order.amount);
        // Concatenating with the empty string turns a null value into the text null, so the map
        // always gets a string.
        mapToString.put("order_status", model.order.status + "");
        mapToString.put("coupons", model.order.couponCode + "");


        // The five lists are filled in product order, so the nth entries of each joined string
        // belong to the same product; for example, two products with ids 11 and 12 give 11,12.
        if(model.productsList!=null && model.productsList.size()>0){
            ArrayList<String> product_ids = new ArrayList<>();
            ArrayList<String> product_name = new ArrayList<>();
            ArrayList<String> brand = new ArrayList<>();
            ArrayList<String> price = new ArrayList<>();
            ArrayList<String> quantity = new ArrayList<>();
            for (Products products : model.productsList) {
                product_ids.add(products.id);
                product_name.add(products.name);
                brand.add(products.storeName);
                price.add(products.sellingPrice);
                quantity.add(String.valueOf(products.quantity));
            }
            mapToString.put("product_ids", String.join(",", product_ids) + "");
            mapToString.put("product_name", String.join(",", product_name) + "");
            mapToString.put("brand", String.join(",", brand) + "");
            mapToString.put("price", String.join(",", price) + "");
            mapToString.put("quantity", String.join(",", quantity) + "");
        }

        if(model.order.details!=null && model.order.details.size()>0){
            ArrayList<String> store = new ArrayList<>();
            for (Orders.OrderDetails orderDetails : model.order.details) {
                store.add(orderDetails.storeName);
            }
            mapToString.put("store", String.join(",", store) + "");
        }

        if(model.order.paymentDetail!=null){
            // The payable amount sent to analytics is the payment detail's item total, not the
            // order amount.
            mapToString.put("payable_amount", model.order.paymentDetail.itemTotal + "");
        }

        WebEngageTracker.trackEvent("Purchase", mapToString);

        // Item order: header, then the payment outcome only when the screen was opened from
        // payment, then one row per order detail, then the summary and the fixed items.
        List<AbstractFlexibleItem> items = new ArrayList<>();
        items.add(new OrderHeaderItem(this, model.order));
        if (fromPayment) {
            // Only the exact status Failure shows the failure item with its retry button; any
            // other status shows the thank-you item.
            if("Failure".equals(model.order.status)) {
                items.add(new OrderFailureItem(this));
            } else {
                items.add(new OrderThankYouItem(this));
            }
        }
        for (Orders.OrderDetails orderDetails: model.order.details) {
            // isGb decides the row type, which in turn decides whether a click opens product
            // details or gift card details.
            if (model.order.isGb) {
                items.add(new OrderDetailProductItem(this, orderDetails));
            } else {
                items.add(new OrderGiftCardItem(this, orderDetails));
            }
        }

        items.add(new OrderDetailItem(this, model.order));
        if (!model.order.isGb) {
            items.add(new OrderCrossSellingItem(this));
        }

        items.add(new OrderTelegramItem(this));
        items.add(new OrderFraudInfoItem(this));
        items.add(new OrderActionItem(this, model.order));
        if (mRecyclerView != null) {
            mRecyclerView.onSuccess(pageNumber, items, requestMode);
        }
        // fromPayment is cleared in onOrderResponse after the status fetch, so a reload after that
        // adds no outcome item and logs no second purchase.
        if (fromPayment) {
            if("Payment Success".equals(model.order.status) || "Success".equals(model.order.status)) {
                orderSummaryApi.fetchOrderStatus(String.valueOf(orderId));

                Bundle params = new Bundle();

                params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");

                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE,
                        (model.order.isGb) ? "product" : "gift_card");

                // totalAmount is parsed as a double, so a value that is not numeric throws
                // NumberFormatException at this point.
                AppEventsLogger.newLogger(this)
                        .logPurchase(BigDecimal.valueOf(Double.parseDouble(model.order.totalAmount)), Currency.getInstance("INR"), params);
            }
            // Placed also triggers the review request, though it does not trigger the purchase log
            // above.
            if("Payment Success".equals(model.order.status) || "Success".equals(model.order.status) || "Placed".equals(model.order.status)) {
                PlayRatingUtil.requestReview(this);
            }
        }

        // The permission is requested only on Android 13 or later and only while it is not
        // granted. The stored denial time, checked through AppUtils.isDateAfterToday, can also
        // hold the request back. The check runs after each successful load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED && !AppUtils.isDateAfterToday(preferences.getNotificationDeniedAt())) {
            AppLogger.log("OrderActivity", "Asked for Notification");
            notificationPermissionLauncher.launch(
                    android.Manifest.permission.POST_NOTIFICATIONS
            );
        }
    }

    /**
     * Registered in a field initializer, because registerForActivityResult must be called before
     * the activity reaches the started state.
     */
    private final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), (isGranted) -> onNotificationPermissionResult(isGranted));

    private void onNotificationPermissionResult(Boolean isGranted) {
        AppLogger.log("OrderActivity", "isGranted : " + isGranted);
        if(!isGranted) {
            // The denial time stored here is the value the permission check in onSuccess reads
            // back.
            preferences.setNotificationDeniedAt(new Date().getTime());
            SnackbarUtil.showIndefiniteSnackbarWithAction(rootLayout, getString(R.string.notification_message), getString(R.string.allow_string), new OpenNotificationSettingsListener(this), 245);
        }
    }


    @Override
    public void onOrderResponse(OrderResponse response) {
        // Cleared so that later onSuccess calls treat the screen as a plain details view.
        fromPayment = false;
        AnalyticsHelper.logPurchase(response);
    }
}
