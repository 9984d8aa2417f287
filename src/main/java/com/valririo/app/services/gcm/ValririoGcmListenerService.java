/*
 * Handles push messages by parsing the JSON string under the bundle's payload key for type, title
 * and description, then posting a notification whose tap opens a screen chosen by type.
 * onMessageReceived assigns prefs and broadcastManager on every message before calling
 * showNotification, which relies on prefs being set. A missing payload, unparsable JSON or a type
 * of 0 posts nothing, and types outside 1 to 7 return early inside showNotification. Every
 * notification uses the same request code and notification id, so a new one replaces the one
 * before it.
 */
package com.valririo.app.services.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.valririo.app.R;
import com.valririo.app.domain.UserPreferences;
import com.valririo.app.ui.activity.DashboardActivity;
import com.valririo.app.ui.activity.NotificationsActivity;
import com.valririo.app.ui.activity.ReferFriendActivity;
import com.valririo.app.ui.activity.TransactionReportActivity;
import com.valririo.app.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ValririoGcmListenerService extends GcmListenerService {

    private static final String TAG = ValririoGcmListenerService.class.getSimpleName();

    private UserPreferences prefs;
    private LocalBroadcastManager broadcastManager;
    
    /**
     * Maps type to a target activity. Types 1 and 2 open the transaction report with that same
     * type extra, and type 3 opens it with extra 5. Types 4 and 7 open the dashboard, 5 the
     * notifications list, and 6 the referral screen.
     */
    public void showNotification(int type, String contentTitle, String contentText) {

        Intent notificationIntent = null;
        switch (type) {
            case 1:
                notificationIntent = new Intent(this, TransactionReportActivity.class);
                notificationIntent.putExtra("type",1);
                break;
            case 2:
                notificationIntent = new Intent(this, TransactionReportActivity.class);
                notificationIntent.putExtra("type",2);
                break;
            case 3:
                notificationIntent = new Intent(this, TransactionReportActivity.class);
                notificationIntent.putExtra("type",5);
                break;
            case 4:
                notificationIntent = new Intent(this, DashboardActivity.class);
                break;
            case 5:
                // Type 5 shortens the text to at most 50 characters. For example, a 120-character
                // description keeps characters 0 to 49, while a 30-character one is kept whole.
                // Empty text stays empty.
                String tempContentText = "";
                if (StringUtils.isNotEmpty(contentText)) {
                    int length = contentText.length();
                    int size = length <= 50 ? length : 50;
                    tempContentText = contentText.substring(0, size);
                }
                notificationIntent = new Intent(this, NotificationsActivity.class);
                contentText = tempContentText;
                break;
            case 6:
                notificationIntent = new Intent(this, ReferFriendActivity.class);
                break;
            case 7:
                notificationIntent = new Intent(this, DashboardActivity.class);
                break;
            default:
                return;
        }

        long when = System.currentTimeMillis();
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // Set for every type that reaches this point, marking notifications as not yet viewed.
        prefs.setNotificationsViewed(false);

        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP brings back an
        // existing instance of the target by removing the activities above it.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A fixed request code with FLAG_UPDATE_CURRENT means a pending intent matching an earlier
        // one has its extras replaced, so the latest type extra wins.
        PendingIntent intent = PendingIntent.getActivity(this, 978749, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.b(contentText);
        mBuilder.a(intent);
        mBuilder.a(contentTitle);
        mBuilder.a(R.drawable.ic_notification_small);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        if (prefs.isNotificationSoundEnabled())
            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        Notification n = mBuilder.a();
        n.when = when;
        // AUTO_CANCEL removes the notification from the shade once the user taps it.
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        mNotificationManager.notify(978749, n);
    }

    @Override
    public void onMessageReceived(String s, Bundle bundle) {
        super.onMessageReceived(s, bundle);
        // Created afresh for each message, so showNotification, which is called from here, always
        // finds prefs set.
        prefs = new UserPreferences(this);
        broadcastManager = LocalBroadcastManager.getInstance(this);
        Log.e("Response", bundle.toString());
        // Defaults are kept for any key the payload lacks. A JSONException is printed, and the
        // values read before it are kept. For example, a non-integer type leaves type at 0, so
        // nothing is shown.
        int type = 0;
        String title = "";
        String description = "";
        String payload = bundle.getString("payload");
        try {
            if (StringUtils.isNotEmpty(payload)) {
                JSONObject jsonObject = new JSONObject(payload);
                if (jsonObject.has("type"))
                    type = jsonObject.getInt("type");
                if (jsonObject.has("title"))
                    title = jsonObject.getString("title");
                if (jsonObject.has("description"))
                    description = jsonObject.getString("description");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (type != 0) {
            showNotification(type, title, description);
        }
    }
}
