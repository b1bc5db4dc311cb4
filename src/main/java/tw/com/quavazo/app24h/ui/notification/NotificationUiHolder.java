/*
 * Declares an empty final class that holds no fields or methods.
 */
package tw.com.quavazo.app24h.ui.notification;

public final class NotificationUiHolder {}
