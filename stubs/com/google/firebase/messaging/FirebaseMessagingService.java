/*
    Stand-in for the FCM SDK's service: the FCM host calls onNewToken with the device's new token.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, whereas the real service's onBind returns one.
        return null;
    }
}
