/*
 * Click handler for a coupon, with its behaviour chosen by a type code. Type 0 passes the coupon
 * straight to the callback. Type 1 passes it only while its status is not COLLECTED. Any other
 * type builds a NavigationVo for SearchResultDestination with the coupon's actId as couponActId
 * and passes that instead, so what the callback receives depends on the type.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.navigation.SearchResultDestination;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CouponNavigationAction implements kotlin.jvm.functions.Function0 {
    public final CouponVo coupon;
    public final kotlin.jvm.functions.Function1 callback;
    public final int type;

    public CouponNavigationAction(kotlin.jvm.functions.Function1 callback, CouponVo couponVo, int type) {
        this.type = type;
        this.callback = callback;
        this.coupon = couponVo;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.callback.invoke(this.coupon);
                break;
            case 1:
                CouponVo couponVo = this.coupon;
                // The status is read when the click happens, so a coupon that became COLLECTED
                // after this action was built is ignored.
                if (couponVo.couponStatus.getValue() != CouponStatus.COLLECTED) {
                    this.callback.invoke(couponVo);
                }
                return kotlin.Unit.INSTANCE;
            default:
                NavigationVo navigationVo = NavRoute.createNavigation(SearchResultDestination.INSTANCE, kotlin.TuplesKt.to("couponActId", this.coupon.actId), null, null, false, 30);
                this.callback.invoke(navigationVo);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The two-argument form always sets type 1, the branch that checks for a collected coupon.
     */
    public CouponNavigationAction(CouponVo couponVo, kotlin.jvm.functions.Function1 callback) {
        this.type = 1;
        this.coupon = couponVo;
        this.callback = callback;
    }
}
