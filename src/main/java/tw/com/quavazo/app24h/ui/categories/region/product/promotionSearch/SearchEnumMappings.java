/*
 * Holds three lookup tables that turn enum ordinals into small case numbers, one each for
 * SearchOrderState, AdvancedSearchType and SearchQueryType. The static initializer fills them once
 * when the class is initialized, and nothing here changes them afterwards.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import tw.com.quavazo.app24h.ui.common.SearchQueryType;
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType;
import tw.com.quavazo.app24h.ui.search.SearchOrderState;

public abstract class SearchEnumMappings {
    /**
     * Indexed by SearchOrderState ordinal; Hot through NewArrival map to 1 through 5.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$SearchOrderState;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$AdvancedSearchType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$common$SearchQueryType;

    static {
        // Sized to the enum's constant count; any constant not listed keeps 0, so looking it up
        // yields 0 rather than a case number.
        int[] orderStates = new int[SearchOrderState.values().length];
        try {
            // Catching NoSuchFieldError lets initialization continue if a named constant is
            // missing from the enum at run time; its slot simply stays 0.
            orderStates[SearchOrderState.Hot.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[SearchOrderState.Mix.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[SearchOrderState.PriceAsc.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[SearchOrderState.PriceDesc.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[SearchOrderState.NewArrival.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$search$SearchOrderState = orderStates;
        // Include maps to 1 and Exclude to 2.
        int[] advancedTypes = new int[AdvancedSearchType.values().length];
        try {
            advancedTypes[AdvancedSearchType.Include.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            advancedTypes[AdvancedSearchType.Exclude.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$search$AdvancedSearchType = advancedTypes;
        // Normal maps to 1 and Filter to 2; every other SearchQueryType ordinal reads 0.
        int[] queryTypes = new int[SearchQueryType.values().length];
        try {
            queryTypes[SearchQueryType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            queryTypes[SearchQueryType.Filter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$common$SearchQueryType = queryTypes;
    }
}
