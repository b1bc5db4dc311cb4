/*
 * Fills two ordinal lookup arrays during class initialization. In the OrderFetchType array, Normal
 * gives 1 and Refund gives 2. In the OrderProcessType array, NORMAL_ORDER, RE_PAY,
 * FNP_APPLY_INSTALLMENT and SUBSCRIPTION_INFO give 1 to 4 in that order. Constants not listed keep
 * 0.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.shared24h.client.vo.order.OrderProcessType;

// Maps enum ordinals to switch case labels.
public abstract class OrderFetchSwitchMap2 {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderFetchType;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$order$OrderProcessType;

    static {
        int[] fetchMap = new int[OrderFetchType.values().length];
        try {
            fetchMap[OrderFetchType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fetchMap[OrderFetchType.Refund.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderFetchType = fetchMap;
        // Sized by OrderProcessType.values().length, so any ordinal of that enum indexes inside
        // the array. Each try guards one constant, so a NoSuchFieldError skips only that slot.
        int[] processMap = new int[OrderProcessType.values().length];
        try {
            processMap[OrderProcessType.NORMAL_ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            processMap[OrderProcessType.RE_PAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            processMap[OrderProcessType.FNP_APPLY_INSTALLMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            processMap[OrderProcessType.SUBSCRIPTION_INFO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$vo$order$OrderProcessType = processMap;
    }
}
