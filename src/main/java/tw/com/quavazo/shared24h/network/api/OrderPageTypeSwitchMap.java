/*
 * Builds at class load an ordinal-indexed table for OrderApi.ORDER_PAGE_TYPE in which REFUND maps
 * to case 1 and every other slot stays 0.
 */
package tw.com.quavazo.shared24h.network.api;

public abstract class OrderPageTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$network$api$OrderApi$ORDER_PAGE_TYPE;

    static {
        int[] iArr = new int[OrderApi.ORDER_PAGE_TYPE.values().length];
        $SwitchMap$tw$com$pchome$shared24h$network$api$OrderApi$ORDER_PAGE_TYPE = iArr;
        try {
            iArr[OrderApi.ORDER_PAGE_TYPE.REFUND.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
    }
}
