/*
 * Builds the filter sheet's apply action: when invoked, it logs an apply tag, reads the current
 * value of every captured filter state, packs them with the query into a FilterSheetVo, and hands
 * that filter and the current result items to onApply. The states are shared with the screen that
 * created the action. The values sent are whatever those states hold at the moment of the call,
 * not at construction. It takes no arguments and returns Unit, so it can serve directly as a click
 * handler.
 */
package tw.com.quavazo.app24h.ui.search;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class FilterApplyAction implements kotlin.jvm.functions.Function0 {
    public final SnapshotStateList selectedOptions;
    /**
     * Must hold a non-null Boolean, because invoke unboxes it with booleanValue.
     */
    public final androidx.compose.runtime.MutableState inStockOnly;
    public final androidx.compose.runtime.MutableState brandState;
    public final androidx.compose.runtime.MutableState sourceState;
    public final String query;
    public final kotlin.jvm.functions.Function2 onApply;
    /**
     * Holds the AdvancedSearchType (Include or Exclude) that FilterOptionAction writes.
     */
    public final androidx.compose.runtime.MutableState includeState;
    public final androidx.compose.runtime.MutableState keywordState;
    public final FilterPage filterPage;
    /**
     * Minimum and maximum prices are read as Strings and passed on unparsed, so an empty or
     * non-numeric entry reaches FilterSheetVo unchanged.
     */
    public final androidx.compose.runtime.MutableState minPriceState;
    public final androidx.compose.runtime.MutableState maxPriceState;
    /**
     * Current result list, sent to onApply as its first argument.
     */
    public final SnapshotStateList resultItems;

    public FilterApplyAction(SnapshotStateList selectedOptions, String query, kotlin.jvm.functions.Function2 onApply, SnapshotStateList resultItems, FilterPage filterPage, androidx.compose.runtime.MutableState sourceState, androidx.compose.runtime.MutableState minPriceState, androidx.compose.runtime.MutableState maxPriceState, androidx.compose.runtime.MutableState brandState, androidx.compose.runtime.MutableState keywordState, androidx.compose.runtime.MutableState includeState, androidx.compose.runtime.MutableState inStockOnly) {
        this.selectedOptions = selectedOptions;
        this.query = query;
        this.onApply = onApply;
        this.resultItems = resultItems;
        this.filterPage = filterPage;
        this.sourceState = sourceState;
        this.minPriceState = minPriceState;
        this.maxPriceState = maxPriceState;
        this.brandState = brandState;
        this.keywordState = keywordState;
        this.includeState = includeState;
        this.inStockOnly = inStockOnly;
    }

    // 將目前的篩選狀態組成 SearchFilter 後交給 onApply
    @Override
    public final Object invoke() {
        // The tag call comes before any state is read, so it is logged even if a later cast or
        // unboxing throws.
        SearchScreenKt.searchTagBarWithDefaults(this.filterPage, null, "filters-apply", 10);
        SnapshotStateList snapshotStateList = this.selectedOptions;
        // getClass throws NullPointerException on a null list, so the call stops here before any
        // state is read.
        snapshotStateList.getClass();
        java.util.List options = snapshotStateList.toList();
        PChomeSource pchomeSource = (PChomeSource) this.sourceState.getValue();
        String minPrice = (String) this.minPriceState.getValue();
        String maxPrice = (String) this.maxPriceState.getValue();
        String brand = (String) this.brandState.getValue();
        String keyword = (String) this.keywordState.getValue();
        AdvancedSearchType advancedSearchType = (AdvancedSearchType) this.includeState.getValue();
        boolean inStock = ((Boolean) this.inStockOnly.getValue()).booleanValue();
        // The order is query, include type, keyword, brand, min price, max price, in-stock flag,
        // source, options; swapping adjacent String arguments would still compile but mix the
        // fields.
        FilterSheetVo filter = new FilterSheetVo(this.query, advancedSearchType, keyword, brand, minPrice, maxPrice, inStock, pchomeSource, options);
        SnapshotStateList snapshotStateList2 = this.resultItems;
        snapshotStateList2.getClass();
        java.util.List results = snapshotStateList2.toList();
        // Results go first and the built filter second.
        this.onApply.invoke(results, filter);
        return kotlin.Unit.INSTANCE;
    }
}
