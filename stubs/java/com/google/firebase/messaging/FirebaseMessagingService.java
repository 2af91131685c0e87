// Stand-in for com.google.firebase:firebase-messaging's FirebaseMessagingService: the real service
// is started by Google Play services when a push arrives, which does not happen here. This one is a
// plain Service; a message or a new token is handed to it through onMessageReceived / onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
