/*
 * Maps the NotificationEnum ordinals for ORDER, ACTIVITY, QA and PSN to 1 to 4, the same order as
 * the four flags in NotificationVo.
 */
package tw.com.quavazo.app24h.ui.customer.setting;

public abstract class NotificationSwitchMap {

    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$setting$NotificationEnum;

    static {
        // Slots for constants not listed stay 0, and each catch lets a constant missing at run
        // time be skipped.
        int[] iArr = new int[NotificationEnum.values().length];
        try {
            iArr[NotificationEnum.ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NotificationEnum.ACTIVITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NotificationEnum.QA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NotificationEnum.PSN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$setting$NotificationEnum = iArr;
    }
}
