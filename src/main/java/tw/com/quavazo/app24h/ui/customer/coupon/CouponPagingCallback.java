/*
 * Serves the coupon list of one CouponViewModel in two roles. The default branch makes a paging
 * source for unused coupons and records it on the view model. Type 0 invalidates whichever source
 * was recorded last, so the default branch must run before a refresh can reach anything.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import androidx.paging.PagingSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.shared24h.client.CouponClient.CouponActStatus;

public final class CouponPagingCallback implements Function0 {

    public final int type;

    public final CouponViewModel viewModel;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CouponViewModel couponViewModel = this.viewModel;
        switch (this.type) {
            case 0:
                // Invalidate the current source so the list reloads
                PagingSource pagingController = couponViewModel.pagingSource;
                // Null until the default branch first runs; the refresh then does nothing.
                if (pagingController != null) {
                    pagingController.invalidate();
                }
                return unit;
            default:
                // Create a fresh source for unused coupons and remember it for later invalidation
                CouponPagingSource couponPagingSource = new CouponPagingSource(couponViewModel.context, CouponActStatus.UnUsed, couponViewModel.filterTag, couponViewModel.actGroup);
                couponViewModel.pagingSource = couponPagingSource;
                return couponPagingSource;
        }
    }

    public CouponPagingCallback(CouponViewModel couponViewModel, int type) {
        this.type = type;
        this.viewModel = couponViewModel;
    }
}
