package tw.com.quavazo.app24h.ui.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Re-runs CaptureImageContent with the captured list state, view models and callbacks. Only the
 * composer differs between calls.
 */
public final class SearchListContent implements h7.p_2 {
    public final ArrayList $bindingViewModels;
    public final boolean $expandedState;
    public final List $items;
    public final int $$changed;
    public final SearchViewModel3 $listState;
    public final h7.a_2 $onItemClick;
    public final k0.a_2 $onLoadMore;
    public final h7.p_2 $onRetry;
    public final h7.l_2 $onValueChange;
    public final h7.a_2 $onScroll;
    public final h7.q_2 $onSelect;

    public SearchListContent(boolean z, List list, SearchViewModel3 searchViewModel3, ArrayList arrayList, h7.a_2 zeroArgAction, h7.p_2 suspendFunction2, h7.l_2 valueCallback2, h7.a_2 zeroArgAction2, h7.q_2 function3, k0.a_2 composableFunction, int i) {
        this.$expandedState = z;
        this.$items = list;
        this.$listState = searchViewModel3;
        this.$bindingViewModels = arrayList;
        this.$onItemClick = zeroArgAction;
        this.$onRetry = suspendFunction2;
        this.$onValueChange = valueCallback2;
        this.$onScroll = zeroArgAction2;
        this.$onSelect = function3;
        this.$onLoadMore = composableFunction;
        this.$$changed = i;
    }

    @Override // h7.p_2
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be a non-null Integer. Its value is ignored.
        invoke((androidx.compose.runtime.n_2) obj, ((Integer) obj2).intValue());
        return U6.u.a;
    }

    public final void invoke(androidx.compose.runtime.n_2 composerBase, int i) {
        // Bit 0 of $$changed is set before y, so 4 becomes 5 and 5 stays 5.
        int iUpdateChangedFlags = androidx.compose.runtime.b_2.y(this.$$changed | 1);
        CaptureImageScreenKt.CaptureImageContent(this.$expandedState, this.$items, this.$listState, this.$bindingViewModels, this.$onItemClick, this.$onRetry, this.$onValueChange, this.$onScroll, this.$onSelect, this.$onLoadMore, composerBase, iUpdateChangedFlags);
    }
}
