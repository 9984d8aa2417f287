/*
 * Robolectric tests that feed FCM messages to ValririoGcmListenerService and check the
 * notification it posts and the screen its tap opens. push builds the service and calls
 * onMessageReceived directly; shown reads every posted notification from the shadowed
 * NotificationManager, and opens pulls out the Intent held by a notification's content
 * PendingIntent. JSON under "payload" carries a type that picks the target, while messages without
 * it are sent with a dynamic_link key or plain gcm.notification fields.
 */
package com.valririo.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.valririo.app.ValririoApplication;
import com.valririo.app.home.HomeActivity;
import com.valririo.app.other.DeepLinkActivity;
import com.valririo.app.report.activity.ReportActivity;
import com.valririo.app.store.activity.StoreDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push notification arrives and opens the right screen. */
@RunWith(RobolectricTestRunner.class)
public class ValririoGcmListenerServiceTest {

    /** Hands the service a message as the platform does. */
    private static void push(Bundle message) {
        // setupService creates the service and runs its onCreate before the message is delivered.
        Robolectric.setupService(ValririoGcmListenerService.class).onMessageReceived(new RemoteMessage(message));
    }

    private static Bundle payload(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("payload", json);
        return bundle;
    }

    private static List<Notification> shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private static Intent opens(Notification notification) {
        // The shadow returns the wrapped Intent, so a tap can be followed without sending the
        // PendingIntent.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void offerPushOpensTheStoreThroughItsLink() {
        // A type 5 payload with a link posts one notification whose tap goes to DeepLinkActivity.
        push(payload("{\"type\":5,\"title\":\"New offer\",\"description\":\"40% off at TrendHub\","
                + "\"link\":\"https://cashback.example/shopping/trendhub\"}"));
        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("New offer", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = opens(notification);
        assertEquals(DeepLinkActivity.class.getName(), tap.getComponent().getClassName());

        // Tapping it runs the link router, which opens the store.
        DeepLinkActivity router = Robolectric.buildActivity(DeepLinkActivity.class, tap).create().get();
        // create() runs the router's onCreate and the shadow records the activity it starts; the
        // slug "trendhub" matches the link's last path segment.
        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(StoreDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trendhub", next.getStringExtra("slug"));
    }

    @Test
    public void accountPushesNeedASignedInUser() {
        // Signed out, the type 1 push is dropped and nothing is posted.
        ValririoApplication.getInstance().getUserPrefs().setLoggedIn(false);
        push(payload("{\"type\":1,\"title\":\"Cashback tracked\"}"));
        assertTrue(shown().isEmpty());

        ValririoApplication.getInstance().getUserPrefs().setLoggedIn(true);
        push(payload("{\"type\":1,\"title\":\"Cashback tracked\"}"));
        Intent tap = opens(shown().get(0));
        assertEquals(ReportActivity.class.getName(), tap.getComponent().getClassName());
        // Signed in, the same push opens ReportActivity with "Tracked" as its status extra.
        assertEquals("Tracked", tap.getStringExtra("status"));
    }

    @Test
    public void linkAndPlainPushesOpenTheLinkOrHome() throws InterruptedException {
        Bundle dynamic = new Bundle();
        dynamic.putString("dynamic_link", "https://cashback.example/refer-and-earn");
        dynamic.putString("gcm.notification.title", "Invite friends");
        push(dynamic);
        // A dynamic_link message opens an Intent whose data is the link itself.
        assertEquals("https://cashback.example/refer-and-earn", opens(shown().get(0)).getDataString());

        // Without the pause both pushes could get the same id, the second replacing the first, and
        // the count below would be 1.
        Thread.sleep(5); // notification ids come from the clock
        Bundle plain = new Bundle();
        plain.putString("gcm.notification.title", "Hello");
        plain.putString("gcm.notification.body", "New stores this week");
        push(plain);
        assertEquals(2, shown().size());
        // The home target is searched for, not taken by index; the null check skips the link
        // notification's Intent, which may have no component.
        assertTrue(shown().stream().anyMatch(n -> opens(n).getComponent() != null
                && HomeActivity.class.getName().equals(opens(n).getComponent().getClassName())));
    }
}
