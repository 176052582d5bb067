/*
    Stand-in for the Firebase Cloud Messaging SDK, whose server can't be had here: it keeps the
    topics this device is subscribed to, as the server would.
 */
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = ConcurrentHashMap.newKeySet();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Takes effect at once and returns nothing, whereas the real method returns a Task.
     */
    public void subscribeToTopic(String topic) {
        topics.add(checkTopicName(topic));
    }

    public void unsubscribeFromTopic(String topic) {
        topics.remove(checkTopicName(topic));
    }

    public Set<String> getTopics() {
        return topics;
    }

    private static String checkTopicName(String topic) {
        if (!topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        }
        return topic;
    }
}
