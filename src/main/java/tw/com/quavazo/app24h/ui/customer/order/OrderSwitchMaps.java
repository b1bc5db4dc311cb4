/*
 * Fills two ordinal lookup arrays at class initialization. OrderTabEnum maps ORDER to 1 and REFUND
 * to 2. OrderSource maps its three listed constants to 1, 2 and 3 in the order written.
 */
package tw.com.quavazo.app24h.ui.customer.order;

// Maps enum ordinals to switch case labels.
public abstract class OrderSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderTabEnum;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderSource;

    static {
        int[] tabMap = new int[OrderTabEnum.values().length];
        try {
            tabMap[OrderTabEnum.ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tabMap[OrderTabEnum.REFUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderTabEnum = tabMap;
        // Built independently of tabMap. A NoSuchFieldError on any one constant leaves only that
        // slot at 0, and the rest still fill.
        int[] sourceMap = new int[OrderSource.values().length];
        try {
            sourceMap[OrderSource.Funnow.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[OrderSource.Pchome.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[OrderSource.Uniprosperity.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderSource = sourceMap;
    }
}
