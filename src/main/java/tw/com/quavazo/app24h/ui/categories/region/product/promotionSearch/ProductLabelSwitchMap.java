/*
 * Fills one table, once at class load, that turns a ProductLabel ordinal into a case number:
 * SUBSCRIPTION 1 through QUICK_SET 7 in the order listed. Any other label reads 0.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import tw.com.quavazo.shared24h.client.vo.product.ProductLabel;

public abstract class ProductLabelSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel;

    static {
        // The length comes from values(), so indexing by any constant's ordinal stays in range,
        // even for labels not listed.
        int[] map = new int[ProductLabel.values().length];
        // A NoSuchFieldError for an absent constant is dropped and leaves that slot 0. The labels
        // after it are still numbered.
        try {
            map[ProductLabel.SUBSCRIPTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ProductLabel.PREORDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ProductLabel.FRESH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ProductLabel.ETICKET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ProductLabel.EBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ProductLabel.ARRIVE24H.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ProductLabel.QUICK_SET.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tw$com$pchome$shared24h$client$vo$product$ProductLabel = map;
    }
}
