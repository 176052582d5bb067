/*
 * Builds a per-app topic name: GUID "abc" with type UI gives "abc-UI".
 */
package valmeMex.valmeMex.notifications;

public class FirebaseTopicGenerator {
    private FirebaseTopicGenerator() {
    }

    public static String convertAppGuidToTopic(String appGuid, NotificationType type) {
        return appGuid + "-" + type.name();
    }
}
