/*
 * Drives the notification inbox and the notification settings screen against the stub server.
 * Results are checked both in the visible screen text and in the per-user state the server keeps.
 * The screen helpers and the server come from the shared EarningsTesting statics. homeState looks
 * into the server's state map so that effects such as marking notifications read or saving
 * preferences can be checked without going through the app.
 */
package com.valririo.app.notification.activity;

import static com.valririo.app.HomeTesting.tapRow;
import static com.valririo.app.HomeTesting.tapText;
import static com.valririo.app.redemption.EarningsTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.valririo.app.R;
import com.valririo.app.other.DeepLinkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

/** Read my notifications (reached from the toolbar bell) and set my preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp") // tall enough that every list row is laid out
public class NotificationsActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The signed-in user's home state on the stub backend (kept per access token). */
    @SuppressWarnings("unchecked")
    private Object homeState(String key) {
        // Only the "home:" prefix is fixed here, so every state entry is scanned. The first home
        // entry that holds the key wins, and null means no entry holds it yet.
        for (Map.Entry<String, Object> e : server.state.entrySet()) {
            if (e.getKey().startsWith("home:") && ((Map<String, Object>) e.getValue()).containsKey(key)) {
                return ((Map<String, Object>) e.getValue()).get(key);
            }
        }
        return null;
    }

    @Test
    public void inboxListsNotificationsAndMarksThemRead() {
        NotificationsActivity activity = start(NotificationsActivity.class, intent(NotificationsActivity.class));
        assertTrue(waitFor(() -> screen(activity).contains("Cashback tracked"), 5000));
        assertTrue(screen(activity).contains("Refer and earn"));
        // The body text is hidden while the row is collapsed.
        assertFalse(screen(activity).contains("Rs 120 cashback from TrendHub is tracked."));
        // Expanding should bring in the full body that was missing a moment ago.
        tap(activity.findViewById(R.id.btn_expand_toggle)); // the first row's
        assertTrue(waitFor(() -> screen(activity).contains("Rs 120 cashback from TrendHub is tracked."), 2000));

        // The mark menu item should mark the notifications read on the server; the check waits for
        // the stored set of read ids to reach three entries.
        shadowOf(activity).clickMenuItem(R.id.action_notification_mark);
        assertTrue(waitFor(() -> homeState("readNotifications") != null
                && ((Set<?>) homeState("readNotifications")).size() == 3, 5000));
    }

    @Test
    public void tappingARowOpensItsLink() {
        NotificationsActivity activity = start(NotificationsActivity.class, intent(NotificationsActivity.class));
        assertTrue(waitFor(() -> screen(activity).contains("New offer"), 5000));
        // tapRow taps the row that shows this text; the check then requires the next started
        // activity to be DeepLinkActivity.
        tapRow(activity, "New offer");
        assertEquals(DeepLinkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedPreferencesComeBackOnTheNextVisit() {
        NotificationSettingActivity activity = start(NotificationSettingActivity.class, intent(NotificationSettingActivity.class));
        // The checkbox exists only once the settings screen has loaded, so wait for the view
        // before reading it.
        assertTrue(waitFor(() -> activity.findViewById(R.id.notify_weekly) != null, 5000));
        CheckBox weekly = activity.findViewById(R.id.notify_weekly);
        // The weekly email option starts out checked.
        assertTrue(weekly.isChecked());
        // Taps the visible label, as a user would, to uncheck the weekly box.
        tapText(activity, activity.getString(R.string.notify_setting_email_weekly));
        shadowOf(activity).clickMenuItem(R.id.action_notification_update);
        // The server keeps settings as strings keyed like "1/weekly", so the value is compared
        // with the string "false".
        assertTrue(waitFor(() -> homeState("notificationSettings") != null
                && "false".equals(((Map<?, ?>) homeState("notificationSettings")).get("1/weekly")), 5000));

        // A fresh activity has to read the value back from the server, which proves it was saved
        // and was not just left over in the first screen.
        NotificationSettingActivity again = start(NotificationSettingActivity.class, intent(NotificationSettingActivity.class));
        assertTrue(waitFor(() -> again.findViewById(R.id.notify_weekly) != null, 5000));
        assertFalse(((CheckBox) again.findViewById(R.id.notify_weekly)).isChecked());
    }
}
