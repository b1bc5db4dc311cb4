/*
 * Reads a LazyGridState and answers one question picked by label: the first visible index, whether
 * that index is past 5 (label 1 and any unknown label) or past 1 (label 2), a pair of last visible
 * index and total item count, or whether the last visible item is close to the end. Every call
 * reads the state anew, and nothing is cached between calls.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import kotlin.Pair;

public final class GridScrollStateCheck implements kotlin.jvm.functions.Function0 {
    public final int label;
    public final androidx.compose.foundation.lazy.grid.LazyGridState hint;

    public GridScrollStateCheck(androidx.compose.foundation.lazy.grid.LazyGridState lazyGridState, int label) {
        this.label = label;
        this.hint = lazyGridState;
    }

    @Override
    public final Object invoke() {
        switch (this.label) {
            case 0:
                return this.hint.getFirstVisibleItemIndex();
            case 1:
                // Strictly greater: first visible index 5 gives false, 6 gives true.
                if (this.hint.getFirstVisibleItemIndex() > 5) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 2:
                if (this.hint.getFirstVisibleItemIndex() > 1) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 3:
                {
                    androidx.compose.foundation.lazy.grid.LazyGridState lazyGridState = this.hint;
                    androidx.compose.foundation.lazy.grid.LazyGridItemInfo itemInfo = kotlin.collections.CollectionsKt.lastOrNull(lazyGridState.getLayoutInfo().getVisibleItemsInfo());
                    // Null when no item is visible, so the pair's first element may be null while
                    // the total count is still reported.
                    Integer valueOf = itemInfo != null ? Integer.valueOf(itemInfo.getIndex()) : null;
                    return new Pair(valueOf, Integer.valueOf(lazyGridState.getLayoutInfo().getTotalItemsCount()));
                }
            case 4:
                {
                    // True when the item is within the last few rows of the grid
                    androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo layoutInfo = this.hint.getLayoutInfo();
                    // An empty grid never counts as near the end.
                    if (layoutInfo.getTotalItemsCount() != 0) {
                        androidx.compose.foundation.lazy.grid.LazyGridItemInfo lazyGridItemInfo = kotlin.collections.CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
                        // Counts the items after the last visible one: with 50 items and last
                        // visible index 43, 50 - 43 - 1 = 6 passes, while index 42 leaves 7 and
                        // fails; no visible item also gives false.
                        if (lazyGridItemInfo != null ? layoutInfo.getTotalItemsCount() - lazyGridItemInfo.getIndex() - 1 <= 6 : false) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
            default:
                if (this.hint.getFirstVisibleItemIndex() > 5) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
    }
}
