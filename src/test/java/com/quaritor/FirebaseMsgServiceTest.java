/*
 * Robolectric tests check that a received push message turns into a posted notification. Each test
 * puts the message data in an intent's extras and passes it to a new FirebaseMsgService through
 * receive. It then reads back every notification that the shadow NotificationManager recorded. A
 * message with both title and msg must give one notification on the Quaritor channel that opens
 * MainActivity, and a message without msg must post nothing.
 */
package com.quaritor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMsgServiceTest {

    private List<Notification> receive(Intent message) {
        // A new service is set up on every call, and the RECEIVE action is set here, so callers
        // only supply the extras.
        Robolectric.setupService(FirebaseMsgService.class)
                .handleIntent(message.setAction("com.google.android.c2dm.intent.RECEIVE"));
        // The shadow manager lists every notification posted in the test application, so the size
        // of this list is exactly how many the service posted.
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void messageIsNotifiedAndOpensMainActivity() {
        List<Notification> posted = receive(new Intent().putExtra("title", "Hello").putExtra("msg", "World"));

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("World", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Quaritor", notification.getChannelId());
        // The contentIntent is a PendingIntent, and its shadow exposes the wrapped Intent, so the
        // test can check which activity a tap starts.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messageWithoutMsgIsDropped() {
        // A title alone posts nothing, so msg is required.
        assertEquals(0, receive(new Intent().putExtra("title", "Hello")).size());
    }
}
