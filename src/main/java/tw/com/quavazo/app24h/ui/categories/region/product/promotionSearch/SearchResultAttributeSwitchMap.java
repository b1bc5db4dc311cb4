/*
 * Fills two tables, once at class load, each indexed by an enum ordinal. SearchResultPresentType
 * maps Grid to 1 and List to 2. AttributeKey maps Brand to 1, Attribute to 2 and Category to 3. A
 * constant not listed reads 0.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import tw.com.quavazo.app24h.ui.search.AttributeKey;
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType;

public abstract class SearchResultAttributeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$SearchResultPresentType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$AttributeKey;

    static {
        int[] presentTypeMap = new int[SearchResultPresentType.values().length];
        // Each entry is guarded on its own. A missing constant's NoSuchFieldError is dropped and
        // leaves only that slot at 0.
        try {
            presentTypeMap[SearchResultPresentType.Grid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            presentTypeMap[SearchResultPresentType.List.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$search$SearchResultPresentType = presentTypeMap;
        // Built after the first table is assigned and sized by its own enum, so the two tables can
        // differ in length.
        int[] attributeKeyMap = new int[AttributeKey.values().length];
        try {
            attributeKeyMap[AttributeKey.Brand.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            attributeKeyMap[AttributeKey.Attribute.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            attributeKeyMap[AttributeKey.Category.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // Example: attributeKeyMap[AttributeKey.Category.ordinal()] now holds 3.
        $SwitchMap$tw$com$pchome$app24h$ui$search$AttributeKey = attributeKeyMap;
    }
}
