/*
 * Fills one static table that gives OrderFetchType.Normal case 1 and Refund case 2, indexed by
 * ordinal. Any other constant reads 0 and takes the default branch, and a constant absent at run
 * time skips only its own entry.
 */
package tw.com.quavazo.app24h.ui.customer.order;

// Ordinal-to-case table for switches over OrderFetchType.
public abstract class OrderFetchSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderFetchType;

    static {
        int[] fetchTypes = new int[OrderFetchType.values().length];
        try {
            fetchTypes[OrderFetchType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fetchTypes[OrderFetchType.Refund.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderFetchType = fetchTypes;
    }
}
