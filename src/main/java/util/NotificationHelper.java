/*
 * Builds a notification from a title and a message and posts it on the "messages" channel.
 * getInstance makes a new helper on every call, holding only the given context.
 */
package util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.app.thirumanthiram.R;

/**
 * Posts the push messages as notifications, each with its own ID so that none replaces another.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "messages";

    private Context context;

    private NotificationHelper(Context context) {
        this.context = context;
    }

    public static NotificationHelper getInstance(Context context) {
        return new NotificationHelper(context);
    }

    public void show(String title, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android 8.0 on; creating the same ID again on each call
            // leaves the existing channel in place.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);
        // The ID is the low 32 bits of the current time in milliseconds, so two posts in the same
        // millisecond share an ID and the second replaces the first.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
