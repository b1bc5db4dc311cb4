/*
 * Static lookup tables that turn an enum constant's ordinal into a fixed case number, for the sort
 * order, source, include/exclude and query type enums. Each table is sized by values().length, so
 * any ordinal indexes it safely. Numbering starts at 1, so an entry left at 0 marks a constant
 * without a case. The tables are filled once, when the class is first initialised.
 */
package tw.com.quavazo.app24h.ui.search;

import tw.com.quavazo.app24h.ui.common.SearchQueryType;

/**
 * 搜尋排序、來源與進階搜尋列舉的 switch 對照表
 */
public abstract class SearchOrderSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$SearchOrderState;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$PChomeSource;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$search$AdvancedSearchType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$common$SearchQueryType;

    static {
        // For example, PriceAsc always maps to 3 whatever its ordinal, so reordering the enum
        // leaves the case numbers unchanged.
        int[] orderStateMap = new int[SearchOrderState.values().length];
        // A NoSuchFieldError for a constant absent at run time is caught, leaving that slot 0 so
        // the rest of the table still fills.
        try {
            orderStateMap[SearchOrderState.Hot.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orderStateMap[SearchOrderState.Mix.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orderStateMap[SearchOrderState.PriceAsc.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            orderStateMap[SearchOrderState.PriceDesc.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            orderStateMap[SearchOrderState.NewArrival.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$search$SearchOrderState = orderStateMap;
        // Only the two listed source constants get numbers; any other constant keeps 0 and matches
        // no numbered case.
        int[] sourceMap = new int[PChomeSource.values().length];
        try {
            sourceMap[PChomeSource.All.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sourceMap[PChomeSource.PChome24h.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$search$PChomeSource = sourceMap;
        int[] advancedSearchMap = new int[AdvancedSearchType.values().length];
        try {
            advancedSearchMap[AdvancedSearchType.Include.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            advancedSearchMap[AdvancedSearchType.Exclude.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$search$AdvancedSearchType = advancedSearchMap;
        // The query type enum comes from the common UI package, unlike the other three tables
        // here.
        int[] queryTypeMap = new int[SearchQueryType.values().length];
        try {
            queryTypeMap[SearchQueryType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            queryTypeMap[SearchQueryType.Filter.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$common$SearchQueryType = queryTypeMap;
    }
}
