/*
 * Answers one yes-or-no question about a LazyPagingItems, chosen by type, and returns it as a
 * Boolean. The paging items are read again on every invoke, so each answer reflects the data
 * present at that moment.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;


import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;

import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewDataVo;

public final class CouponUncollectedState implements Function0 {

    public final int type;

    public final androidx.paging.compose.LazyPagingItems pagingItems;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                // True when any loaded coupon has not been collected yet
                ArrayList items = this.pagingItems.c().c;
                // An empty list gives false; null items and items with no status state are
                // skipped, and the scan stops at the first UNCOLLECTED coupon.
                if (!items.isEmpty()) {
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        CouponVo next = (CouponVo) it.next();
                        androidx.compose.runtime.State statusState;
                        CouponStatus value;
                        if (next != null && (statusState = next.status) != null) {
                            value = (CouponStatus) statusState.getValue();
                        } else {
                            value = null;
                        }
                        if (value == CouponStatus.UNCOLLECTED) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 1: {
                // Only the first snapshot item is checked, cast to a review record; for example,
                // activeCount 3 gives true, while an empty snapshot or a null first item gives
                // false.
                ProductReviewDataVo productReviewDataVo = (ProductReviewDataVo) kotlin.collections.CollectionsKt.firstOrNull(this.pagingItems.getItemSnapshotList().getItems());
                return (productReviewDataVo != null ? productReviewDataVo.activeCount : 0) != 0;
            }
            // Case 2 and the default branch return the same flag read from d().a.
            case 2:
                return Boolean.valueOf(this.pagingItems.d().a);
            default:
                return Boolean.valueOf(this.pagingItems.d().a);
        }
    }

    public CouponUncollectedState(androidx.paging.compose.LazyPagingItems pagingItems, int type) {
        this.type = type;
        this.pagingItems = pagingItems;
    }
}
