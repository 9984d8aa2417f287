/*
 * Receives Firebase Cloud Messaging messages and tokens and turns them into notifications,
 * preference updates, broadcasts or SDK hand-offs. onMessageReceived routes each message. A data
 * message with a dynamic_link key becomes a notification that opens that link. Other data messages
 * have their JSON "payload" parsed by handlePayloadData and dispatched by type in
 * handleNotificationType, and messages without data show their notification part opening
 * HomeActivity. Notifications are built and posted through NotificationHelper, and new tokens are
 * saved to preferences and passed to WebEngage. userPreferences is only set at the start of
 * onMessageReceived, so the helpers that use it depend on that call running first.
 */
package com.valririo.app.fcm;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.webengage.sdk.android.WebEngage;
import com.valririo.app.ValririoApplication;
import com.valririo.app.auth.activity.LoginActivity;
import com.valririo.app.auth.viewmodel.AuthViewModel;
import com.valririo.app.cart.activity.CartActivityNew;
import com.valririo.app.domain.NotificationPayload;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.logger.AppLogger;
import com.valririo.app.myvoucher.activity.MyOrdersActivity;
import com.valririo.app.myvoucher.activity.OrderActivity;
import com.valririo.app.notification.activity.NotificationsActivity;
import com.valririo.app.other.DeepLinkActivity;
import com.valririo.app.preferences.UserPreferences;
import com.valririo.app.profile.activity.ProfileActivity;
import com.valririo.app.referfriend.ReferFriendNewActivity;
import com.valririo.app.report.activity.ReportActivity;
import com.valririo.app.util.ForegroundCheckTask;
import com.valririo.app.utilities.DeviceUtils;
import com.valririo.app.utilities.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ValririoGcmListenerService extends FirebaseMessagingService {
    /**
     * Read once when the service instance is created; onCompleteListener and onNewToken use this
     * copy, while message handling uses userPreferences.
     */
    private UserPreferences preferences = ValririoApplication.getInstance().getUserPrefs();
    /**
     * Null until onMessageReceived assigns it; the message handlers that call setSkip or
     * isLoggedIn rely on that assignment having happened.
     */
    private UserPreferences userPreferences;
    private String fcmToken;

    /**
     * Opens DeepLinkActivity with the payload link as VIEW data. Offer and product ids are added
     * only when non-zero, and isFromOnBoarding tells type 22 apart from type 5. The intents differ
     * only in extras, which PendingIntent matching ignores. A second notification for the same
     * link therefore reuses this PendingIntent under request code 0, and FLAG_UPDATE_CURRENT
     * overwrites its extras.
     */
    private void showDeepLinkNotification(final NotificationPayload item, boolean isFromOnBoarding) {
        userPreferences.setSkip(false);
        Intent intent = new Intent(this, DeepLinkActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(item.link));

        Bundle mBundle = new Bundle();
        if (item.offerId != 0) {
            mBundle.putString("offer_id", String.valueOf(item.offerId));
        }
        if (item.productId != 0) {
            mBundle.putString("product_id", String.valueOf(item.productId));
        }
        mBundle.putBoolean("is_from_onboarding", isFromOnBoarding);
        mBundle.putString("ga_event", item.link);
        intent.putExtras(mBundle);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper helper = new NotificationHelper(this);
        NotificationCompat.Builder builder = helper.buildPayloadNotification(item, pendingIntent);
        helper.showNotification(builder);
    }

    /**
     * Same scheme as the NotificationHelper generator: milliseconds truncated to int, so
     * successive calls normally give new ids and these notifications stack rather than replace
     * each other.
     */
    private int generateNotificationId() {
        return (int) new Date().getTime();
    }

    /**
     * On failure only the exception is logged, and the stored token is left as it was. On success
     * the token is both persisted and cached in fcmToken for getFcmToken.
     */
    private OnCompleteListener<String> onCompleteListener = task -> {
        if (!task.isSuccessful()) {
            AppLogger.error("Fetching FCM registration token failed",
                    task.getException());
            return;
        }
        AppLogger.info("CURRENT FCM TOKEN", "*********** " + task.getResult());
        preferences.setGcmRegToken(task.getResult());
        fcmToken = task.getResult();
    };

    private void handlePayloadData(String payloadData) {
        // The three account flags below are applied before the type is checked, so a payload with
        // type 0, or a type the switch does not know, still updates preferences. A JSONException
        // thrown partway leaves any flags already set in place.
        if (StringUtils.isEmpty(payloadData)) return;
        try {
            JSONObject jsonObject = new JSONObject(payloadData);
            if (jsonObject.has("active_user")) {
                userPreferences.setActiveUser(jsonObject.getBoolean("active_user"));
            }
            if (jsonObject.has("email_changed")) {
                userPreferences.setEmailChange(jsonObject.getBoolean("email_changed"));
            }
            if (jsonObject.has("email")) {
                userPreferences.setEmail(jsonObject.getString("email"));
            }
            NotificationPayload item = new NotificationPayload(jsonObject);
            // Type 0 is treated as absent: it is logged to Crashlytics and nothing is shown.
            if (item.type != 0) {
                handleNotificationType(item);
            } else {
                FirebaseCrashlytics.getInstance().log("No notification type found");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A message without a notification part shows nothing here.
     */
    private void showDynamicLinkNotification(RemoteMessage remoteMessage, PendingIntent pendingIntent) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification == null) {
            return;
        }
        NotificationHelper helper = new NotificationHelper(this);
        NotificationCompat.Builder builder = helper.buildRemoteNotification(notification, pendingIntent);
        helper.showNotification(builder);
    }

    /**
     * A null intent shows nothing. The action is set to the current time so each PendingIntent
     * differs from earlier ones under request code 0. Without it, FLAG_UPDATE_CURRENT would
     * rewrite the extras of notifications already shown for the same activity.
     */
    private void showNotification(NotificationPayload item, Intent intent, int notificationId) {
        userPreferences.setSkip(false);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationHelper helper = new NotificationHelper(this);
            NotificationCompat.Builder builder = helper.buildPayloadNotification(item, pendingIntent);
            helper.showNotificationWithId(notificationId, builder);
        }
    }

    // The token request completes asynchronously; this returns the last token received.
    public String getFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(onCompleteListener);
        return fcmToken;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        userPreferences = ValririoApplication.getInstance().getUserPrefs();
        try {
            if (remoteMessage.getData().size() > 0) {
                AppLogger.debug("Message data payload: " + remoteMessage.getData());
                AppLogger.debug("Remote Message: " + remoteMessage);
                Map<String, String> data = remoteMessage.getData();
                // Returning here means a dynamic-link message never reaches the WebEngage hand-off
                // below, even if its source is webengage.
                if (data.containsKey("dynamic_link")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(data.get("dynamic_link")));
                    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    showDynamicLinkNotification(remoteMessage, pendingIntent);
                    return;
                }
                JSONObject jsonObject = new JSONObject(data);
                // The payload is expected as a JSON string inside the data map; a missing key
                // gives an empty string, which handlePayloadData ignores.
                String payloadStr = jsonObject.optString("payload", "");
                handlePayloadData(payloadStr);
            } else {
                // Without data, only the notification part is used, shown with a tap that opens
                // HomeActivity.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                showDynamicLinkNotification(remoteMessage, pendingIntent);
            }
            Map<String, String> data = remoteMessage.getData();
            // Messages whose source is webengage are also handed to the WebEngage SDK, after any
            // notification from this app has been shown.
            if (data.containsKey("source") && "webengage".equals(data.get("source"))) {
                WebEngage.get().receive(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.getMessage());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        AppLogger.info("NEW FCM TOKEN", "*********** " + token);
        // The stored token is replaced on every refresh; no server registration happens here.
        preferences.setGcmRegToken(token);
        WebEngage.get().setRegistrationID(token);
    }

    /**
     * Maps each payload type to a target screen and a notification id. Fixed ids (1, 3, 6, 7, 9,
     * 14, 15, 18, 21, 23, 24) make a new notification of that type replace the previous one. Types
     * 5, 12, 13, 19 and 22 use generated ids, so they stack. Types 1, 3, 7, 12, 13, 14, 15, 19 and
     * 24 are shown only when the user is logged in; the others show regardless. Types 5 and 22
     * open the deep link when one is present and HomeActivity otherwise.
     */
    public void handleNotificationType(NotificationPayload notificationItem) {
        switch (notificationItem.type) {
            case 1:
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("status", "Tracked");
                intent.putExtra("ga_event", "Tracked");
                if (userPreferences.isLoggedIn()) {
                    showNotification(notificationItem, intent, 1);
                }
                break;
            case 3:
                Intent reportIntent = new Intent(this, ReportActivity.class);
                reportIntent.putExtra("tab", "bank_transfers");
                reportIntent.putExtra("ga_event", "Paid Cash");
                if (userPreferences.isLoggedIn()) {
                    showNotification(notificationItem, reportIntent, 3);
                }
                break;
            case 5:
                if (StringUtils.hasValue(notificationItem.link)) {
                    showDeepLinkNotification(notificationItem, false);
                } else {
                    Intent homeIntent = new Intent(this, HomeActivity.class);
                    showNotification(notificationItem, homeIntent, generateNotificationId());
                }
                break;
            case 6:
                Intent referEarnIntent = new Intent(this, ReferFriendNewActivity.class);
                referEarnIntent.putExtra("ga_event", "Referral");
                referEarnIntent.putExtra("from_notification", true);
                showNotification(notificationItem, referEarnIntent, 6);
                break;
            case 7:
                Intent referWithIntent = new Intent(this, ReportActivity.class);
                referWithIntent.putExtra("status", "Validated");
                referWithIntent.putExtra("ga_event", "Referral validated");
                if (userPreferences.isLoggedIn()) {
                    showNotification(notificationItem, referWithIntent, 7);
                }
                break;
            case 8:
            case 10:
                try {
                    // ForegroundCheckTask is waited on synchronously. When it reports the app in
                    // front, the payload is posted on the default EventBus; otherwise the user is
                    // logged out directly.
                    Boolean result = new ForegroundCheckTask().execute(this).get();
                    if (result) {
                        EventBus.getDefault().post(notificationItem);
                    } else {
                        new AuthViewModel(this).logout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                if (StringUtils.hasValue(notificationItem.pendingType)) {
                    // confirm_email only writes a trace and shows nothing, and pending types other
                    // than the three listed are ignored. The welcome and alert notifications share
                    // id 9, so each replaces the other.
                    if ("confirm_email".equalsIgnoreCase(notificationItem.pendingType)) {
                        AppLogger.trace();
                    } else if ("welcome_email".equalsIgnoreCase(notificationItem.pendingType)) {
                        Intent welcomeIntent = new Intent(this, NotificationsActivity.class);
                        welcomeIntent.putExtra("ga_event", "Pending User Welcome Email");
                        showNotification(notificationItem, welcomeIntent, 9);
                    } else if ("alert_email".equalsIgnoreCase(notificationItem.pendingType)) {
                        Intent intentAlert = new Intent(this, ProfileActivity.class);
                        intentAlert.putExtra("ga_event", "Pending User Alert Email");
                        showNotification(notificationItem, intentAlert, 9);
                    }
                }
                break;
            case 12:
                Intent orderSuccessIntent = new Intent(this, OrderActivity.class);
                orderSuccessIntent.putExtra("orderId", notificationItem.orderId);
                orderSuccessIntent.putExtra("ga_event", "Order Success");
                if (userPreferences.isLoggedIn()) {
                    showNotification(notificationItem, orderSuccessIntent, generateNotificationId());
                }
                break;
            case 13:
                Intent refundIntent = new Intent(this, OrderActivity.class);
                refundIntent.putExtra("orderId", notificationItem.orderId);
                refundIntent.putExtra("ga_event", "Order Refund");
                if (userPreferences.isLoggedIn()) {
                    showNotification(notificationItem, refundIntent, generateNotificationId());
                }
                break;
            case 14:
                Intent trackedPurchaseIntent = new Intent(this, MyOrdersActivity.class);
                trackedPurchaseIntent.putExtra("ga_event", "Tracked Purchase");
                trackedPurchaseIntent.putExtra("gcm_track_for_Voucher", true);
                if (userPreferences.isLoggedIn()) {
                    showNotification(notificationItem, trackedPurchaseIntent, 14);
                }
                break;
            case 15:
                Intent validatedIntent = new Intent(this, ReportActivity.class);
                validatedIntent.putExtra("status", "Validated");
                validatedIntent.putExtra("ga_event", "Validated Purchase");
                if (userPreferences.isLoggedIn()) {
                    showNotification(notificationItem, validatedIntent, 15);
                }
                break;
            case 16:
                // Sent only while the app is not in the background, and no notification is shown;
                // a payment status that arrives while the app is in the background is dropped.
                if (!DeviceUtils.isAppInBackground(this)) {
                    Intent transactionIntent = new Intent("payment_status");
                    transactionIntent.putExtra("order_id", notificationItem.orderId);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(transactionIntent);
                }
                break;
            case 17:
                AppLogger.verbose("ValririoGcmListenerService", "Silent notification");
                break;
            case 18:
                Intent abandonCartIntent = new Intent(this, CartActivityNew.class);
                abandonCartIntent.putExtra("ga_event", "Abandon cart");
                showNotification(notificationItem, abandonCartIntent, 18);
                break;
            case 19:
                Intent refundIntentInitiated = new Intent(this, OrderActivity.class);
                refundIntentInitiated.putExtra("orderId", notificationItem.orderId);
                refundIntentInitiated.putExtra("ga_event", "Refund Intitiated");
                if (userPreferences.isLoggedIn()) {
                    showNotification(notificationItem, refundIntentInitiated, generateNotificationId());
                }
                break;
            case 21:
                Intent intentOnBoarding = new Intent(this, LoginActivity.class);
                intentOnBoarding.putExtra("ga_event", "On Boarding Signup");
                showNotification(notificationItem, intentOnBoarding, 21);
                break;
            case 22:
                if (StringUtils.hasValue(notificationItem.link)) {
                    showDeepLinkNotification(notificationItem, true);
                } else {
                    Intent homeIntent = new Intent(this, HomeActivity.class);
                    showNotification(notificationItem, homeIntent, generateNotificationId());
                }
                break;
            case 23:
                Intent highEarningIntent = new Intent(this, ProfileActivity.class);
                highEarningIntent.putExtra("ga_event", "High earning notification");
                showNotification(notificationItem, highEarningIntent, 23);
                break;
            case 24:
                Intent cashbackReportIntent = new Intent(this, ReportActivity.class);
                // Unlike the other types, the analytics event name here comes from the payload.
                cashbackReportIntent.putExtra("ga_event", notificationItem.gaEvent);
                if (userPreferences.isLoggedIn()) {
                    showNotification(notificationItem, cashbackReportIntent, 24);
                }
                break;
            default:
                FirebaseCrashlytics.getInstance().log("No type found");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
