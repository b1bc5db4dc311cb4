/*
 * Replays one SearchFilterBar call. The constructor keeps the modifier, sort order, presentation
 * type, filter map, items, category data, callbacks and tag. Invoke passes them back with the
 * supplied composer and three flags. The incoming changed argument is discarded, and the first
 * flag is always derived from a fixed constant. No state is read here, so the output depends only
 * on the stored values and the composer.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.ArrayList;
import java.util.Map;
import sign.model.CategoryVo;

public final class SearchScreenLambda implements kotlin.jvm.functions.Function2 {
    public final CategoryVo uiState;
    public final ArrayList items;
    public final FilterPage filterPage;
    public final SearchOrderState orderState;
    /**
     * Normalised through updateChangedFlags before it is passed as the second flag.
     */
    public final int changedFlags;
    public final SearchResultPresentType presentType;
    public final boolean enabled;
    public final Map filterMap;
    public final boolean loading;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onReset;
    public final kotlin.jvm.functions.Function3 itemContent;
    public final kotlin.jvm.functions.Function2 footer;
    public final kotlin.jvm.functions.Function1 onChange;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * Passed to SearchFilterBar as stored, as the last flag.
     */
    public final int changedFlags2;
    public final String tag;

    /**
     * The changed parameter is dropped; only changedFlags and changedFlags2 are kept for invoke.
     */
    public SearchScreenLambda(androidx.compose.ui.Modifier modifier, SearchOrderState orderState, SearchResultPresentType presentType, boolean enabled, Map filterMap, ArrayList items, CategoryVo uiState, boolean loading, FilterPage filterPage, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onReset, kotlin.jvm.functions.Function3 itemContent, kotlin.jvm.functions.Function2 footer, kotlin.jvm.functions.Function1 onChange, String tag, int changed, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.orderState = orderState;
        this.presentType = presentType;
        this.enabled = enabled;
        this.filterMap = filterMap;
        this.items = items;
        this.uiState = uiState;
        this.loading = loading;
        this.filterPage = filterPage;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.onReset = onReset;
        this.itemContent = itemContent;
        this.footer = footer;
        this.onChange = onChange;
        this.tag = tag;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed argument on the line above is unboxed and ignored, so it must be a non-null
        // Number; the constant given to updateChangedFlags here takes its place.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(100663297);
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        // Arguments follow the constructor's order, then the composer and three flags. onClick and
        // onReset are adjacent Function0 values, so swapping them would compile but wire the wrong
        // action.
        SearchScreenKt.SearchFilterBar(
                this.modifier,
                this.orderState,
                this.presentType,
                this.enabled,
                this.filterMap,
                this.items,
                this.uiState,
                this.loading,
                this.filterPage,
                this.onSelect,
                this.onClick,
                this.onReset,
                this.itemContent,
                this.footer,
                this.onChange,
                this.tag,
                composerBase,
                updateChangedFlags,
                updateChangedFlags2,
                this.changedFlags2);
        // Returns Unit regardless of what SearchFilterBar renders.
        return kotlin.Unit.INSTANCE;
    }
}
