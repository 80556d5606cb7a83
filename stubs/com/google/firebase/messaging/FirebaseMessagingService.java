/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which no registry here serves.
 * Push delivery is not rebuilt: this plain stand-in is the Service that the app's messaging
 * service extends, with the two callbacks it overrides; nothing calls them but the app's code.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** A push message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** The device got a new messaging token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
