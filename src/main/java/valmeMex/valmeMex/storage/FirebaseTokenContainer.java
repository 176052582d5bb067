/*
 * Process-wide holder of the FCM token. setToken saves the token to private preferences and runs
 * every listener that waitForToken queued. waitForToken answers at once when a token is already
 * stored. Both methods are synchronized on the instance, so a listener can't be queued between the
 * save and the run.
 */
package valmeMex.valmeMex.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the token in SharedPreferences: FCM hands it on only when it is new.
 */
public class FirebaseTokenContainer {
    private static FirebaseTokenContainer instance;
    private final SharedPreferences preferences;
    private final List<OnReceiveTokenListener> listeners = new ArrayList<>();

    public interface OnReceiveTokenListener {
        void withToken(String token);
    }

    private FirebaseTokenContainer(Context context) {
        preferences = context.getSharedPreferences("firebase", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's Context builds the preferences; later contexts are ignored.
     */
    public synchronized static FirebaseTokenContainer getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseTokenContainer(context);
        }
        return instance;
    }

    public String getToken() {
        return preferences.getString("token", null);
    }

    public synchronized void waitForToken(OnReceiveTokenListener listener) {
        if (getToken() != null) {
            listener.withToken(getToken());
        } else {
            // A queued listener runs later, on whichever thread calls setToken.
            listeners.add(listener);
        }
    }

    public synchronized void setToken(String token) {
        // apply writes to disk in the background but updates memory at once, so getToken sees the
        // new value right away.
        preferences.edit().putString("token", token).apply();
        for (OnReceiveTokenListener listener : listeners) {
            listener.withToken(token);
        }
        // Cleared so each queued listener fires once. Once a token exists nothing is queued, so a
        // later token refresh notifies no earlier listener.
        listeners.clear();
    }
}
