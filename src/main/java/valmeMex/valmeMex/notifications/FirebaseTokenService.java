/*
 * Receives each new FCM token and hands it to FirebaseTokenContainer, which stores it and calls
 * any waiting listeners.
 */
package valmeMex.valmeMex.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import valmeMex.valmeMex.storage.FirebaseTokenContainer;

public class FirebaseTokenService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        FirebaseTokenContainer.getInstance(this).setToken(token);
    }
}
