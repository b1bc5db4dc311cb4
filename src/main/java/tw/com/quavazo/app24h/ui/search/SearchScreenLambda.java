package tw.com.quavazo.app24h.ui.search;

import java.util.ArrayList;
import java.util.Map;

/**
 * Composable body that renders SearchFilterBar with the arguments captured at construction. All
 * fields are final, so a change in any input needs a new instance.
 */
public final class SearchScreenLambda implements h7.p_2 {
    public final SearchFilterState uiState;
    public final ArrayList items;
    public final FilterPage filterPage;
    public final SearchOrderState orderState;
    public final int changedFlags;
    public final SearchResultPresentType presentType;
    public final boolean enabled;
    public final Map filterMap;
    public final boolean loading;
    public final h7.l_2 onSelect;
    public final h7.a_2 onClick;
    public final h7.a_2 onReset;
    public final h7.q_2 itemContent;
    public final h7.p_2 footer;
    public final h7.l_2 onChange;
    public final androidx.compose.ui.s_2 modifier;
    public final int changedFlags2;
    public final String tag;

    /**
     * The changed argument is accepted but never stored. Only changedFlags and changedFlags2 are
     * kept.
     */
    public SearchScreenLambda(androidx.compose.ui.s_2 modifier, SearchOrderState orderState, SearchResultPresentType presentType, boolean enabled, Map filterMap, ArrayList items, SearchFilterState uiState, boolean loading, FilterPage filterPage, h7.l_2 onSelect, h7.a_2 onClick, h7.a_2 onReset, h7.q_2 itemContent, h7.p_2 footer, h7.l_2 onChange, String tag, int changed, int changedFlags, int changedFlags2) {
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
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = androidx.compose.runtime.b_2.y(100663297);
        int updateChangedFlags2 = androidx.compose.runtime.b_2.y(this.changedFlags);
        // Arguments must follow SearchFilterBar's parameter order. Several neighbours share a type
        // (onClick and onReset, onSelect and onChange), so a swap still compiles. changedFlags
        // goes through y, and changedFlags2 is passed as is.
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
        return U6.u.a;
    }
}
