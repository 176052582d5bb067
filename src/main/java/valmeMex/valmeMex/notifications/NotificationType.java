/*
 * Notification kinds. Each name() becomes a topic suffix, so UI yields "-UI".
 */
package valmeMex.valmeMex.notifications;

public enum NotificationType {
    UI
}
