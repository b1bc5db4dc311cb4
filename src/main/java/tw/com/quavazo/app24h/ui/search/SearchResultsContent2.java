/*
 * A composable lambda that calls SearchFilterBar again with fifteen captured values and the
 * Composer from param1, together with two flag words. It stores the sort order, the present type,
 * two flags, the attribute map, the item list, category options, five callbacks plus a
 * three-argument pager lambda, the query and the filter page. Before the call, the first flag word
 * gets bit 0 set and both words go through updateChangedFlags. param2 is not read.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.ArrayList;
import java.util.Map;

/**
 * All fields are final, so this lambda always redraws with the values it was built with.
 */
public final class SearchResultsContent2 implements kotlin.jvm.functions.Function2 {
    public final SearchOrderState order;
    public final SearchResultPresentType presentType;
    public final boolean showHeader;
    public final boolean showFooter;
    public final Map attributes;
    public final ArrayList items;
    public final CategoryAllVo options;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onEvent;
    public final kotlin.jvm.functions.Function0 onFilter;
    /**
     * The three-argument pager lambda is passed along without being called here.
     */
    public final kotlin.jvm.functions.Function3 pager;
    public final kotlin.jvm.functions.Function2 onUpdate;
    public final kotlin.jvm.functions.Function1 onAction;
    public final String query;
    public final FilterPage page;
    public final int changeCount;
    public final int changeCountExtra;

    /**
     * Parameters fill the field of the same name, except pagerBlock, which fills pager, and
     * callback, which fills onAction.
     */
    public SearchResultsContent2(SearchOrderState order, SearchResultPresentType presentType, boolean showHeader, boolean showFooter, Map attributes, ArrayList items, CategoryAllVo options, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onEvent, kotlin.jvm.functions.Function0 onFilter, kotlin.jvm.functions.Function3 pagerBlock, kotlin.jvm.functions.Function2 onUpdate, kotlin.jvm.functions.Function1 callback, String query, FilterPage page, int changeCount, int changeCountExtra) {
        this.order = order;
        this.presentType = presentType;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.attributes = attributes;
        // Held as an ArrayList rather than a List, the type SearchFilterBar receives here.
        this.items = items;
        this.options = options;
        this.onChange = onChange;
        this.onEvent = onEvent;
        this.onFilter = onFilter;
        this.pager = pagerBlock;
        this.onUpdate = onUpdate;
        this.onAction = callback;
        this.query = query;
        this.page = page;
        this.changeCount = changeCount;
        this.changeCountExtra = changeCountExtra;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        androidx.compose.runtime.Composer composerParam = (androidx.compose.runtime.Composer) param1;
        // Setting bit 0 before conversion turns a stored 6 into 7; a stored 7 stays 7.
        int changedValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changeCount | 1);
        // The second word is converted as stored, with no bit set first.
        int paramInt2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changeCountExtra);
        // The fifteen values are positional and several share a type, such as showHeader and
        // showFooter, so their order must match SearchFilterBar's parameters.
        SearchScreenKt.SearchFilterBar(this.order, this.presentType, this.showHeader, this.showFooter, this.attributes,
                this.items, this.options, this.onChange, this.onEvent, this.onFilter, this.pager, this.onUpdate, this.onAction, this.query, this.page, composerParam, changedValue, paramInt2);

        return kotlin.Unit.INSTANCE;
    }
}
