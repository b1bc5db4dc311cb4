/*
 * Maps only QUICK_SET of ProductShippingTagContentType to case number 1. Every other constant's
 * slot stays 0, and so does QUICK_SET's if it is absent at run time.
 */
package tw.com.quavazo.shared24h.client;

public abstract class ProductShippingTagSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$ProductShippingTagContentType;

    static {
        int[] switchMap = new int[ProductShippingTagContentType.values().length];
        try {
            switchMap[ProductShippingTagContentType.QUICK_SET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$ProductShippingTagContentType = switchMap;
    }
}
