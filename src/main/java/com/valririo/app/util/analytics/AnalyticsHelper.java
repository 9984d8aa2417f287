/*
 * Builds Firebase Analytics parameter bundles from the app's models (line items, products, sell
 * activities, orders and UTM bundles) and sends them through one shared static FirebaseAnalytics
 * instance. It also sends a single Facebook add-to-cart event and inspects launch intents. init
 * must run before anything reaches Firebase, because logFirebaseEvent and logScreenView silently
 * drop events while the shared field is null. The three single-item methods catch parse failures
 * and report them to Crashlytics, while logBeginCheckout and logPurchase let them reach the
 * caller. processLaunchIntent reads the activity's intent to track UTM data, log notification
 * events and post an onboarding event to the server.
 */
package com.valririo.app.util.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.networkapi.api.UserRepository;
import com.valririo.app.networkapi.model.LineItem;
import com.valririo.app.networkapi.model.OrderResponse;
import com.valririo.app.networkapi.model.Products;
import com.valririo.app.networkapi.model.SellActivity;
import com.valririo.app.util.AppUtils;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.ListUtils;
import com.valririo.app.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsHelper {

    /**
     * Set only by init and null until then, which makes every Firebase log call in this class a
     * no-op.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    /**
     * Log events based on lineitem info
     *
     * @param event    Event name
     * @param lineItem Lineitem object
     */
    public static void logLineItemEvent(String event, LineItem lineItem) {
        // Any exception is caught here and the event is dropped instead of crashing the caller,
        // for example a NullPointerException on a null lineItem or a NumberFormatException from
        // the price.
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(lineItem.productId));
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, lineItem.productName);
            // When isGb is true the category is "ZOTD Product", otherwise "Gift Card";
            // logBeginCheckout and logPurchase apply the same mapping.
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, lineItem.isGb ? "ZOTD Product" : "Gift Card");
            // amount is a string: "499.00" becomes 499.0, while an empty or non-numeric amount
            // throws and ends in the catch below.
            params.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(lineItem.amount));
            params.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
            // Quantity is fixed at 1 per event, whatever the model holds.
            params.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
            logFirebaseEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
            // Only the message is written as a Crashlytics log line; the exception itself is not
            // recorded as a non-fatal.
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Log events based on product info
     *
     * @param event    Event name
     * @param products Product object
     */
    public static void logProductEvent(String event, Products products) {
        try {
            Bundle params = new Bundle();
            // Products.id is already a string, so it needs no conversion, and the category is
            // always "Gift Card" here.
            params.putString(FirebaseAnalytics.Param.ITEM_ID, products.id);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, products.storeName);
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Gift Card");
            // currentPrice is parsed like the line item amount, so a non-numeric price drops the
            // event through the catch.
            params.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(products.currentPrice));
            params.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
            params.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
            logFirebaseEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Log events based on sell activity info
     *
     * @param event        Event name
     * @param sellActivity Activity object
     */
    public static void logSellActivityEvent(String event, SellActivity sellActivity) {
        try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(sellActivity.productId));
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, sellActivity.name);
            // Sell activities are always categorised as "ZOTD Product", with no flag consulted.
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "ZOTD Product");
            params.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(sellActivity.currentPrice));
            params.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
            params.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
            logFirebaseEvent(event, params);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    /**
     * Log utm information to firebase event
     *
     * @param event  event to log
     * @param bundle bundle info containing utm details
     */
    public static void logUtmEvent(String event, Bundle bundle) {
        // There is no try/catch here, so a null bundle throws to the caller; a missing utm key
        // simply puts a null value into params.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SOURCE, bundle.getString("utm_source"));
        params.putString(FirebaseAnalytics.Param.MEDIUM, bundle.getString("utm_medium"));
        params.putString(FirebaseAnalytics.Param.CAMPAIGN, bundle.getString("utm_campaign"));
        logFirebaseEvent(event, params);
    }

    /**
     * Track Facebook add to cart event
     *
     * @param context     Context from where it's called
     * @param productId   id for product
     * @param productName Name of the product
     * @param type        Content type of the product
     * @param amount      Value of add to cart event
     */
    public static void trackFacebookAddToCart(Context context, String productId, String productName, String type, double amount) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, productName);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, type);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");
        // amount is passed as the event's value argument rather than inside params, and a new
        // logger is created on every call.
        AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, amount, params);
    }

    /**
     * For an ACTION_VIEW intent with no data URI the method returns at once, so the extras of such
     * an intent are never examined. A VIEW intent with a URI first has its UTM parameters tracked
     * and then falls through to the extras checks.
     */
    public static void processLaunchIntent(AppCompatActivity context) {
        Intent intent = context.getIntent();
        String intentAction = intent.getAction();
        if (Intent.ACTION_VIEW.equals(intentAction)) {
            Uri dataUri = intent.getData();
            if (dataUri == null) {
                return;
            }
            AppLogger.info("AnalyticsHelper", "dataUri : " + dataUri);
            // Collect utm info
            AppUtils.trackUtmParams(dataUri, context);
        }
        // Intents with any action other than VIEW, such as a normal launcher start, reach this
        // point directly.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // check push event
        if (bundle.containsKey("ga_event")) {
            // The ga_event value becomes the item category of a SELECT_CONTENT event named "GCM
            // Notification"; an empty value logs nothing.
            String ga_event = bundle.getString("ga_event", "");
            if (StringUtils.hasValue(ga_event)) {
                logCategoryEvent(ga_event, FirebaseAnalytics.Event.SELECT_CONTENT, "GCM Notification");
            }
        }
        if (bundle.containsKey("is_from_onboarding")) {
            boolean isFromOnboarding = bundle.getBoolean("is_from_onboarding", false);
            // The onboarding branch runs only when the flag is present and true; a present false
            // value does nothing.
            if (isFromOnboarding) {
                String product_id = bundle.getString("product_id", "");
                String offer_id = bundle.getString("offer_id", "");
                AppLogger.debug("OfferId: " + offer_id + " ProductId: " + product_id);
                Map<String, String> eventParams = new HashMap<>();
                if (StringUtils.hasValue(product_id)) {
                    eventParams.put("product_id", product_id);
                }
                if (StringUtils.hasValue(offer_id)) {
                    eventParams.put("offer_id", offer_id);
                }
                // Post onboarding event to server
                if (eventParams.size() > 0) {
                    String deviceNumber = DeviceUtils.getDeviceId(context);
                    eventParams.put("device_number", deviceNumber);
                    UserRepository userRepository = new UserRepository();
                    userRepository.postEvent(eventParams);
                }
            }
        }
    }

    /**
     * Returns without logging when ListUtils.isEmpty reports the list empty. Each line item
     * becomes one Bundle in the ITEMS array, using mrp rather than amount as the price and
     * totalProduct as the quantity. A non-numeric mrp throws NumberFormatException to the caller,
     * since nothing here catches it.
     */
    public static void logBeginCheckout(List<LineItem> lineItems, String checkoutOption, int checkoutStep) {
        if (ListUtils.isEmpty(lineItems)) {
            return;
        }
        ArrayList<Parcelable> items = new ArrayList<>();
        for (int i = 0; i < lineItems.size(); i++) {
            LineItem lineItem = lineItems.get(i);
            Bundle itemsBundle = new Bundle();
            itemsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(lineItem.productId));
            itemsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, lineItem.productName);
            itemsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, lineItem.isGb ? "ZOTD Product" : "Gift Card");
            itemsBundle.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(lineItem.mrp));
            itemsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
            itemsBundle.putLong(FirebaseAnalytics.Param.QUANTITY, lineItem.totalProduct);
            items.add(itemsBundle);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        // The int step is widened to long because Firebase reads this parameter as a long.
        bundle.putLong(FirebaseAnalytics.Param.CHECKOUT_STEP, checkoutStep);
        logFirebaseEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
        AppLogger.flush();
    }

    /**
     * A null response returns quietly, but productArrayList and order must both be non-null,
     * because they are dereferenced without checks.
     */
    public static void logPurchase(OrderResponse orderResponse) {
        if (orderResponse == null) {
            return;
        }
        ArrayList<Parcelable> items = new ArrayList<>();
        for (OrderResponse.ProductInfo productInfo : orderResponse.productArrayList) {
            Bundle itemsBundle = new Bundle();
            itemsBundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(productInfo.productId));
            itemsBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productInfo.productName);
            itemsBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, productInfo.isGb ? "ZOTD Product" : "Gift Card");
            // productInfo.amount is used directly as a number, unlike the order total below, which
            // is parsed from a string.
            itemsBundle.putDouble(FirebaseAnalytics.Param.PRICE, productInfo.amount);
            itemsBundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
            itemsBundle.putLong(FirebaseAnalytics.Param.QUANTITY, productInfo.quantity);
            items.add(itemsBundle);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, items);
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderResponse.order.orderId);
        // COUPON is added only when a coupon code has a value, so orders without one omit the key
        // entirely.
        if (StringUtils.hasValue(orderResponse.order.couponCode)) {
            bundle.putString(FirebaseAnalytics.Param.COUPON, orderResponse.order.couponCode);
        }
        // totalAmount is parsed here, and a non-numeric total throws before the event is logged.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(orderResponse.order.totalAmount));
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "INR");
        logFirebaseEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
        AppLogger.flush();
    }

    /**
     * Single sink for the other Firebase helpers here; events sent before init are discarded
     * without any error.
     */
    public static void logFirebaseEvent(String eventName, Bundle bundle) {
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    /**
     * Log event based on the input category
     *
     * @param category  Item category
     * @param eventName Event name
     * @param itemName  Item name
     */
    public static void logCategoryEvent(String category, String eventName, String itemName) {
        // category fills ITEM_CATEGORY and itemName fills ITEM_NAME, and eventName is the Firebase
        // event itself.
        Bundle itemS = new Bundle();
        itemS.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        itemS.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        logFirebaseEvent(eventName, itemS);
    }

    /**
     * A null screenName is ignored. The activity's simple class name becomes SCREEN_CLASS, and the
     * event is sent directly under the same null-instance guard as logFirebaseEvent.
     */
    public static void logScreenView(String screenName, Activity activity) {
        if (screenName == null) {
            return;
        }
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getSimpleName());
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    /**
     * Must run before any event is expected in Firebase; calling it again just reassigns the
     * shared instance that FirebaseAnalytics.getInstance returns.
     */
    public static void init(Context applicationContext) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext);
    }
}
