package tw.com.quavazo.app24h.ui.categories.region.product;

/**
 * The id fixes which check on listState runs. Thresholds differ per id, so reusing an id means
 * taking its exact comparison.
 */
public final class LazyListStateCheck implements h7.a_2 {
    public final int $$id;
    public final androidx.compose.foundation.lazy.B_2 listState;

    public LazyListStateCheck(androidx.compose.foundation.lazy.B_2 state, int id) {
        this.$$id = id;
        this.listState = state;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 2, 5, 6 and 10 use > 4, case 1 uses > 3, case 7 uses > 1, cases 3 and 4 use !=
        // 0, and unlisted ids use > 0.
        switch (this.$$id) {
            case 0:
                return this.listState.e.a() > 4;
            case 1:
                return this.listState.e.a() > 3;
            case 2:
                return this.listState.e.a() > 4;
            case 3:
                return this.listState.e.a() != 0;
            case 4:
                return this.listState.e.a() != 0;
            case 5:
                return this.listState.e.a() > 4;
            case 6:
                return this.listState.e.a() > 4;
            case 7:
                return this.listState.e.a() > 1;
            case 8:
                return this.listState.i.a();
            case 9:
                {
                    // True when the last visible item lies within seven items of the end of the list
                    androidx.compose.foundation.lazy.r_2 layoutInfo = this.listState.h();
                    int totalItems = layoutInfo.n;
                    boolean nearEnd;
                    if (totalItems != 0) {
                        androidx.compose.foundation.lazy.s_2 lastItem = (androidx.compose.foundation.lazy.s_2) kotlin.collections.p_2.a0(layoutInfo.k);
                        if (lastItem != null) {
                            // With 50 items, a last visible index of 43 leaves 7, and 7 - 1 = 6
                            // passes. Index 42 leaves 8 and fails. An empty list or a null last
                            // item yields false.
                            int remaining = totalItems - lastItem.a;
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
                return this.listState.e.a() > 4;
            case 11:
                return this.listState.h().k;
            case 12:
                return this.listState.i.a();
            default:
                return this.listState.e.a() > 0;
        }
    }
}
