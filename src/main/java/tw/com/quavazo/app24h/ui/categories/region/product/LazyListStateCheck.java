/*
 * Zero-argument checks on a LazyListState, one per id, for places that expect a Kotlin Function0.
 * Most compare the first visible item index with a threshold. Two report whether a scroll is in
 * progress, one tests how close the list is to its end, and one returns the visible items list
 * itself. Results are returned as Object, so callers must cast to the type their id produces.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

public final class LazyListStateCheck implements kotlin.jvm.functions.Function0 {
    /**
     * Should name one of the cases below. Any id outside 0 to 12 falls to the default, which is
     * true once the first visible index is above 0.
     */
    public final int $$id;
    public final androidx.compose.foundation.lazy.LazyListState listState;

    public LazyListStateCheck(androidx.compose.foundation.lazy.LazyListState state, int id) {
        this.$$id = id;
        this.listState = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$$id) {
            case 0:
                return this.listState.getFirstVisibleItemIndex() > 4;
            case 1:
                return this.listState.getFirstVisibleItemIndex() > 3;
            case 2:
                return this.listState.getFirstVisibleItemIndex() > 4;
            case 3:
                return this.listState.getFirstVisibleItemIndex() != 0;
            case 4:
                return this.listState.getFirstVisibleItemIndex() != 0;
            case 5:
                return this.listState.getFirstVisibleItemIndex() > 4;
            case 6:
                return this.listState.getFirstVisibleItemIndex() > 4;
            case 7:
                return this.listState.getFirstVisibleItemIndex() > 1;
            case 8:
                return this.listState.isScrollInProgress();
            case 9:
                {
                    // True when the last visible item lies within seven items of the end of the list
                    androidx.compose.foundation.lazy.LazyListLayoutInfo layoutInfo = this.listState.getLayoutInfo();
                    int totalItems = layoutInfo.getTotalItemsCount();
                    boolean nearEnd;
                    // An empty list, or one with no visible items, counts as not near the end.
                    if (totalItems != 0) {
                        androidx.compose.foundation.lazy.LazyListItemInfo lastItem = kotlin.collections.CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
                        if (lastItem != null) {
                            // Example: with 50 items and the last visible item at index 43,
                            // remaining is 7 and 7 - 1 = 6, so nearEnd stays true. At index 42,
                            // remaining is 8, 7 > 6, and the result is false.
                            int remaining = totalItems - lastItem.getIndex();
                            nearEnd = true;
                            if (remaining - 1 > 6) {
                                nearEnd = false;
                            }
                        } else {
                            nearEnd = false;
                        }
                    } else {
                        nearEnd = false;
                    }
                    return nearEnd;
                }
            case 10:
                return this.listState.getFirstVisibleItemIndex() > 4;
            case 11:
                // Returns a List rather than a Boolean, unlike every other branch.
                return this.listState.getLayoutInfo().getVisibleItemsInfo();
            case 12:
                return this.listState.isScrollInProgress();
            default:
                return this.listState.getFirstVisibleItemIndex() > 0;
        }
    }
}
