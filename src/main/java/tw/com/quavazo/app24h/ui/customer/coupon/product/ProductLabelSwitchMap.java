/*
 * Maps each ProductLabel ordinal to a case number from 1 for SUBSCRIPTION to 7 for QUICK_SET. The
 * table is filled once when the class loads, so branching code can index it by ordinal. Labels not
 * listed keep 0.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product;

import tw.com.quavazo.shared24h.client.vo.product.ProductLabel;

public abstract class ProductLabelSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel;

    static {
        int[] map = new int[ProductLabel.values().length];
        // A NoSuchFieldError for a listed label that the loaded enum lacks is caught, so the rest
        // of the table still fills.
        try {
            map[ProductLabel.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductLabel.PREORDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductLabel.FRESH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductLabel.ETICKET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductLabel.EBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductLabel.ARRIVE24H.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ProductLabel.QUICK_SET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel = map;
    }
}
