/*
 * Subscribes the device to Firebase Cloud Messaging topics, and unsubscribes it, through one
 * lazily created shared instance. The constructor fixes two lists: generic topics, and app topics
 * that include one derived by FirebaseTopicGenerator from the build's application GUID.
 * Subscribing and unsubscribing both wait until FirebaseTokenContainer supplies a token. Each
 * topic is then handled on its own, so one failure does not stop the rest.
 */
package valmeMex.valmeMex.notifications;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import valmeMex.valmeMex.BuildConfig;
import valmeMex.valmeMex.helpers.Logger;
import valmeMex.valmeMex.storage.FirebaseTokenContainer;

/*
    Singleton class that subscribes the device to Firebase topics: a default set of topics
    (all devices, then by platform) and app-specific topics.
 */
public class FirebaseTopicSubscriber {
    private List<String> defaultTopics;
    private List<String> specificTopics;
    private static FirebaseTopicSubscriber instance;

    private FirebaseTopicSubscriber() {
        // Arrays.asList returns a fixed-size list, so entries can never be added to or removed
        // from defaultTopics.
        defaultTopics = Arrays.asList("all", "android");
        specificTopics = new ArrayList<>();
        specificTopics.add("whitelabel-test");
        // The UI notification topic for this app's GUID is computed only once, on the first
        // getInstance call.
        specificTopics.add(FirebaseTopicGenerator.convertAppGuidToTopic(BuildConfig.W_APPLICATION_GUID, NotificationType.UI));
    }

    /**
     * synchronized stops two threads from each building an instance on first use.
     */
    public synchronized static FirebaseTopicSubscriber getInstance() {
        if (instance == null) {
            instance = new FirebaseTopicSubscriber();
        }
        return instance;
    }

    /**
     * The default list is requested before the specific list, and each list registers its own
     * token wait.
     */
    public void subscribeToDefaultTopics(Context context) {
        subscribeToTopics(context, defaultTopics);
        subscribeToTopics(context, specificTopics);
    }

    public void subscribeToTopics(final Context context, final Collection<String> topics) {
        // An empty collection returns at once, without registering a token listener.
        if (topics.size() == 0) {
            return;
        }

        FirebaseTokenContainer.getInstance(context).waitForToken(new FirebaseTokenContainer.OnReceiveTokenListener() {
            @Override
            public void withToken(String token) {
                // The topics collection is read when the token arrives, not when the method is
                // called, so it sees any changes made to the collection before then.
                for (String topic : topics) {
                    try {
                        FirebaseMessaging.getInstance().subscribeToTopic(topic);
                        Logger.logDebug("subscribed to firebase topic: " + topic);
                    } catch (Exception e) {
                        // A failure is logged and the loop moves on to the next topic.
                        Logger.logDebugException("failed to subscribe to firebase topic: " + topic, e);
                    }

                }
            }
        });
    }


    public void unsubscribeFromTopics(final Context context, final Collection<String> topics) {
        if (topics.size() == 0) {
            return;
        }

        FirebaseTokenContainer.getInstance(context).waitForToken(new FirebaseTokenContainer.OnReceiveTokenListener() {
            @Override
            public void withToken(String token) {
                for (String topic : topics) {
                    try {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
                        Logger.logDebug("unsubscribed from firebase topic: " + topic);
                    } catch (Exception e) {
                        // As with subscribing, a failed unsubscribe is logged and the remaining
                        // topics are still processed.
                        Logger.logDebugException("failed to unsubscribe from firebase topic: " + topic, e);
                    }
                }
            }
        });
    }
}
