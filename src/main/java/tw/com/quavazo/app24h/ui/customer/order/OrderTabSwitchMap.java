/*
 * Fills one static table that maps OrderTabEnum.ORDER's ordinal to 1 and REFUND's to 2 for a
 * switch. Any other tab reads 0 and takes the default, and an absent constant skips only its own
 * entry.
 */
package tw.com.quavazo.app24h.ui.customer.order;

// Ordinal-to-case table for switches over OrderTabEnum.
public abstract class OrderTabSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderTabEnum;

    static {
        int[] tabs = new int[OrderTabEnum.values().length];
        try {
            tabs[OrderTabEnum.ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabs[OrderTabEnum.REFUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderTabEnum = tabs;
    }
}
