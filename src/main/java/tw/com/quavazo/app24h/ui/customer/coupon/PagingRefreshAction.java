/*
 * Two callbacks over a CouponListViewModel's paging source. Type 0 invalidates the current source.
 * Any other type acts as the source factory: it builds a new CouponPagingSource from the view
 * model's client and filter and stores it on the view model. A later type-0 call then invalidates
 * that newest source.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import androidx.paging.PagingSource;

public final class PagingRefreshAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final CouponListViewModel viewModel;

    public PagingRefreshAction(CouponListViewModel couponListViewModel, int type) {
        this.type = type;
        this.viewModel = couponListViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                PagingSource pagingSource = this.viewModel.pagingSource;
                // The source is null until the factory has run, and in that case the refresh does
                // nothing.
                if (pagingSource != null) {
                    pagingSource.invalidate();
                }
                return kotlin.Unit.INSTANCE;
            default:
                CouponListViewModel model = this.viewModel;
                CouponPagingSource couponPagingSource = new CouponPagingSource(model.couponClient, model.couponFilter);
                model.pagingSource = couponPagingSource;
                return couponPagingSource;
        }
    }
}
