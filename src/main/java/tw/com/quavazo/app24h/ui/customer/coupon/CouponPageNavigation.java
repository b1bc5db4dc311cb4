/*
 * Click handler for the two coupon page buttons. Type 0 navigates to the coupon history route and
 * logs a "coupon_history" click. Any other type navigates to the coupon center route and logs
 * "coupon_claim". In both branches the navigate callback runs first and the view model records the
 * click afterwards.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import tw.com.quavazo.app24h.navigation.CouponCenterRoute;
import tw.com.quavazo.app24h.navigation.CouponHistoryRoute;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CouponPageNavigation implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final kotlin.jvm.functions.Function1 navigate;
    public final CouponViewModel viewModel;

    public CouponPageNavigation(kotlin.jvm.functions.Function1 navigate, CouponViewModel couponViewModel, int type) {
        this.type = type;
        this.navigate = navigate;
        this.viewModel = couponViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Navigation comes before tracking, so if navigate throws, the click is not
                // recorded.
                NavigationVo navigationVo = NavRoute.createNavigation(CouponHistoryRoute.couponHistoryRoute, null, null, null, false, 31);
                this.navigate.invoke(navigationVo);
                this.viewModel.trackButtonClick("coupon_history", null, null);
                break;
            default:
                NavigationVo navigationVo2 = NavRoute.createNavigation(CouponCenterRoute.couponCenterRoute, null, null, null, false, 31);
                this.navigate.invoke(navigationVo2);
                this.viewModel.trackButtonClick("coupon_claim", null, null);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
