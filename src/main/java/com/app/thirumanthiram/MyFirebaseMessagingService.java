package com.app.thirumanthiram;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import util.NotificationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public MyFirebaseMessagingService() {
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        Log.d("MyNotification", remoteMessage.l().toString());
        Log.d("MyNotification", remoteMessage.l().toString());

        remoteMessage.k().size();
        String title = remoteMessage.l().c();
        String message = remoteMessage.l().a();

        // Every received message is shown through NotificationHelper with the title and message
        // read above, whatever else the payload carries.
        NotificationHelper.getInstance(getApplicationContext())
                .show(title, message);


        Log.d("MyNotification", remoteMessage.l().toString());
        Log.d("MyNotification", remoteMessage.l().toString());
    }
}
