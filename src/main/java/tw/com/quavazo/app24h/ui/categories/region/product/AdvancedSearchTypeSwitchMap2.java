/*
 * Builds a table, once at class load, that turns an AdvancedSearchType ordinal into a case number:
 * Include becomes 1 and Exclude becomes 2. Any other constant reads 0.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.search.AdvancedSearchType;

public abstract class AdvancedSearchTypeSwitchMap2 {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$AdvancedSearchType;

    static {
        int[] map = new int[AdvancedSearchType.values().length];
        try {
            // Each entry has its own try block. If a constant is absent at run time, its
            // NoSuchFieldError is dropped and that slot stays 0, while the next entry is still
            // filled.
            map[AdvancedSearchType.Include.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[AdvancedSearchType.Exclude.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$search$AdvancedSearchType = map;
    }
}
