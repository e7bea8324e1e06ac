/*
 * Feeds MyFirebaseMessagingService two messages directly, one with data only and one marked as a
 * notification. It checks that only the second is posted, with its title and body.
 */
package com.app.thirumanthiram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    @Test
    public void messageIsPostedAsNotification() {
        Bundle dataOnly = new Bundle();
        dataOnly.putString("title", "திருமந்திரம்");
        // onMessageReceived is called on a created service, with no Firebase connection.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(dataOnly));

        Bundle data = new Bundle();
        // The gcm.n keys are the ones RemoteMessage reads to build getNotification(); gcm.n.e set
        // to "1" marks the message as a notification.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "திருமந்திரம்");
        data.putString("gcm.n.body", "புதிய பாடல்கள்");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification in all, so the data-only message posted none.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("திருமந்திரம்", shadowOf(notification).getContentTitle().toString());
        assertEquals("புதிய பாடல்கள்", shadowOf(notification).getContentText().toString());
    }
}
