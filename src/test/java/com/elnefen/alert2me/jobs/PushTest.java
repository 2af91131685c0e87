/*
 * Exercises the push messaging service. A type 1 data message posts a notification only once a
 * user is signed in. The notification's tap targets carry the event JSON through
 * NotificationIntentService to the home screen. A later event replaces the earlier one under the
 * same notification id. A new push token is stored locally and written to the server's device
 * record. Messages are delivered by building the service with Robolectric and calling
 * onMessageReceived directly, and posted notifications are read back through the
 * NotificationManager shadow.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.services.MyFirebaseMessagingService;
import com.elnefen.alert2me.services.NotificationIntentService;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Push messages become notifications; a new push token goes to the server. */
public class PushTest extends JobTest {
    /**
     * Sent as the message's event field and expected back as an extra. Because the comparison is
     * an exact string match, the JSON must pass through unchanged.
     */
    private final String event = "{\"id\":42,\"title\":\"Bushfire\"}";

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds a fresh service for each message, so nothing carries over between receipts inside the
     * service object.
     */
    private void receive() {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage("sender", Map.of("type", "1", "title", "Bushfire near you", "body", "Leave now",
                        "event", event, "sound", "none"), null));
    }

    @Test
    public void eventMessageNotifiesAndItsTapOpensTheEvent() {
        receive();
        // The first receipt happens before sign-in, so no notification may be posted.
        assertEquals(0, shadowOf(notifications()).size());

        signedIn("push@example.com");
        receive();
        // Looked up by the service's fixed notification id. The next test relies on a later
        // message reusing this id.
        Notification n = shadowOf(notifications()).getNotification(MyFirebaseMessagingService.Companion.getNotificationId());
        assertEquals("123", n.getChannelId());
        // The title lives in a custom content view, so that view is inflated to read it.
        TextView title = n.contentView.apply(app, null).findViewById(R.id.notification_title);
        assertEquals("Bushfire near you", title.getText().toString());

        // The first action's PendingIntent. Its saved intent shows the target screen and the
        // extras the tap would deliver.
        Intent tap = shadowOf(PendingIntent.class.cast(n.actions[0].actionIntent)).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(event, tap.getStringExtra("data_key"));

        // Builds by hand the intent the custom view's tap target sends, with the same action and
        // the event as its bundle extra.
        Intent service = new Intent(app, NotificationIntentService.class).setAction("ACTION_OUT_SIDE").putExtra("ACTION_BUNDLE_KEY", event);
        // handleIntent runs the intent service's work synchronously on the test thread.
        Robolectric.buildIntentService(NotificationIntentService.class, service).create().handleIntent();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The handled tap clears the notification and starts home with the event under data_key.
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(event, shadowOf(app).getNextStartedActivity().getStringExtra("data_key"));
    }

    /** A second event's notification takes the first's place; a tap on it opens the second event. */
    @Test
    public void aLaterEventsNotificationOpensThatEvent() {
        signedIn("later@example.com");
        receive();
        String later = "{\"id\":43,\"title\":\"Flood\"}";
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage("sender", Map.of("type", "1", "title", "Flood near you", "body", "Move to higher ground",
                        "event", later, "sound", "none"), null));
        Notification n = shadowOf(notifications()).getNotification(MyFirebaseMessagingService.Companion.getNotificationId());
        TextView title = n.contentView.apply(app, null).findViewById(R.id.notification_title);
        assertEquals("Flood near you", title.getText().toString());
        // the one PendingIntent the custom view's four tap targets hold (request code 9)
        PendingIntent tap = PendingIntent.getService(app, 9, new Intent(app, NotificationIntentService.class).setAction("ACTION_OUT_SIDE"),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // With FLAG_NO_CREATE the call returns only an already existing PendingIntent (otherwise
        // null). PendingIntent matching ignores extras, so the assertion that its extra is the
        // later event shows that the second message updated the shared intent.
        assertEquals(later, shadowOf(tap).getSavedIntent().getStringExtra("ACTION_BUNDLE_KEY"));
    }

    @Test
    public void newTokenReachesTheServer() {
        signedIn("token@example.com");
        // The returned object is read again after the token changes. The assertion therefore
        // expects the store to update this same record.
        JsonObject device = server.store().registerDevice(SharedPreferenceStorage.getInstance().getToken(), new JsonObject());
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fresh-token");
        // Waits for the local token first, so the server's record is checked only after the app
        // has handled the new token.
        Wait.until(() -> "fresh-token".equals(SharedPreferenceStorage.getInstance().getToken()));
        assertEquals("fresh-token", device.get("deviceToken").getAsString());
    }
}
