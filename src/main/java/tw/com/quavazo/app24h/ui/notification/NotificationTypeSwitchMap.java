/*
 * Builds a static table, indexed by NotificationType ordinal, that gives Activity, Order, Question
 * and Personal the case numbers 1 to 4, so switches branch on those fixed numbers whatever the
 * constants' order.
 */
package tw.com.quavazo.app24h.ui.notification;

// Ordinal lookup table for switches over NotificationType.
public abstract class NotificationTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$notification$NotificationType;

    static {
        // Slots not assigned below stay 0 and match no numbered case.
        int[] iArr = new int[NotificationType.values().length];
        try {
            iArr[NotificationType.Activity.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[NotificationType.Order.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[NotificationType.Question.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[NotificationType.Personal.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$notification$NotificationType = iArr;
    }
}
