/*
 * Captures the arguments of one CaptureImageContent call so that the call can be replayed as a
 * (Composer, Int) function. invoke ignores its int and passes the stored values in constructor
 * order. It also passes the stored changed word with its lowest bit set.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.ArrayList;
import java.util.List;

public final class SearchListContent implements kotlin.jvm.functions.Function2 {
    /**
     * The caller's ArrayList is kept by reference, so later changes made through either reference
     * are seen by the next invoke.
     */
    public final ArrayList $bindingViewModels;
    public final boolean $expandedState;
    public final List $items;
    /**
     * Changed-flags word from the original call. invoke ORs in 1 before updateChangedFlags, so a
     * stored 4 becomes 5.
     */
    public final int $$changed;
    public final SearchViewModel3 $listState;
    public final kotlin.jvm.functions.Function0 $onItemClick;
    public final androidx.compose.runtime.internal.ComposableLambda $onLoadMore;
    public final kotlin.jvm.functions.Function2 $onRetry;
    public final kotlin.jvm.functions.Function1 $onValueChange;
    public final kotlin.jvm.functions.Function0 $onScroll;
    public final kotlin.jvm.functions.Function3 $onSelect;

    public SearchListContent(boolean z, List list, SearchViewModel3 searchViewModel3, ArrayList arrayList, kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function2 suspendFunction2, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function0 zeroArgAction2, kotlin.jvm.functions.Function3 function3, androidx.compose.runtime.internal.ComposableLambda composableFunction, int i) {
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

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(androidx.compose.runtime.Composer composerBase, int i) {
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Two of the arguments are Function0 (onItemClick and onScroll), so swapping them would
        // still compile. The order here must follow CaptureImageContent's parameters.
        CaptureImageScreenKt.CaptureImageContent(this.$expandedState, this.$items, this.$listState, this.$bindingViewModels, this.$onItemClick, this.$onRetry, this.$onValueChange, this.$onScroll, this.$onSelect, this.$onLoadMore, composerBase, iUpdateChangedFlags);
    }
}
