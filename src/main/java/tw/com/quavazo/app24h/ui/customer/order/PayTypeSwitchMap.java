/*
 * Fills two static ordinal tables for switches: three OrderPayType constants get 1 to 3, and only
 * OrderPayStatus.UNKNOWN gets 1. Every other constant stays 0. For example, a switch on
 * OrderPayType.ATM, or on any status other than UNKNOWN, takes the default branch. An absent
 * constant skips only its own entry.
 */
package tw.com.quavazo.app24h.ui.customer.order;

// Ordinal-to-case tables for switches over OrderPayType and OrderPayStatus.
public abstract class PayTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderPayType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderPayStatus;

    static {
        int[] payTypes = new int[OrderPayType.values().length];
        try {
            payTypes[OrderPayType.Subscription.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            payTypes[OrderPayType.FNP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            // CRDPeriod is 3 here but 4 in LightBoxPaySwitchMap, so each table belongs only to its
            // own switch.
            payTypes[OrderPayType.CRDPeriod.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderPayType = payTypes;
        int[] payStatuses = new int[OrderPayStatus.values().length];
        try {
            payStatuses[OrderPayStatus.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderPayStatus = payStatuses;
    }
}
