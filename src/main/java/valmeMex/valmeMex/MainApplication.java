/*
 * On start, points Logger at its log file before subscribing to the default topics, so the
 * subscription's log lines reach that file.
 */
package valmeMex.valmeMex;

import android.app.Application;

import valmeMex.valmeMex.helpers.Logger;
import valmeMex.valmeMex.notifications.FirebaseTopicSubscriber;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.getPathToLogFile(this);
        FirebaseTopicSubscriber.getInstance().subscribeToDefaultTopics(this);
    }
}
