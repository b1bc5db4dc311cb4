/*
 * Maps each SearchScope ordinal to a branch number, ALL to 1 and H24 to 2, leaving other constants
 * at 0. A NoSuchFieldError for a missing constant is swallowed, so its slot stays 0.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope;

public abstract class SearchScopeSwitchMap {
    public static final int[] WhenMappings;
    static {
        int[] mappings = new int[SearchScope.values().length];
        try {
            mappings[SearchScope.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mappings[SearchScope.H24.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        WhenMappings = mappings;
    }
}
