/*
 * Turns a ProductSearchServiceClient.SearchScope ordinal into a case number, ALL 1 and H24 2,
 * using a table built once at class load. Any other scope reads 0.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import tw.com.quavazo.shared24h.client.ProductSearchServiceClient;

public abstract class SearchScopeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$ProductSearchServiceClient$SearchScope;

    static {
        // Sized by values().length. Each entry catches NoSuchFieldError on its own, so an absent
        // scope leaves only its slot 0.
        int[] map = new int[ProductSearchServiceClient.SearchScope.values().length];
        try {
            map[ProductSearchServiceClient.SearchScope.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ProductSearchServiceClient.SearchScope.H24.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tw$com$pchome$shared24h$client$ProductSearchServiceClient$SearchScope = map;
    }
}
