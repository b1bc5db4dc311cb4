/*
 * Builds, once at class initialization, a lookup from OrderCurrentProcessType ordinals to the
 * labels 1, 2 and 3 for Repay, SubInfo and InstallmentInfo.
 */
package tw.com.quavazo.app24h.ui.customer.order;

// Maps enum ordinals to switch case labels.
public abstract class OrderCurrentProcessSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderCurrentProcessType;

    static {
        int[] processMap = new int[OrderCurrentProcessType.values().length];
        // A NoSuchFieldError leaves that slot at 0, which no case label uses, and the remaining
        // entries are still filled.
        try {
            processMap[OrderCurrentProcessType.Repay.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            processMap[OrderCurrentProcessType.SubInfo.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            processMap[OrderCurrentProcessType.InstallmentInfo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderCurrentProcessType = processMap;
    }
}
