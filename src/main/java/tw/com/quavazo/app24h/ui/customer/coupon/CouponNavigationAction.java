package tw.com.quavazo.app24h.ui.customer.coupon;

import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.navigation.SearchResultDestination;
import tw.com.quavazo.app24h.service.NavigationVo;

/**
 * The callback receives a CouponVo for types 0 and 1 but a NavigationVo for other types, so it
 * must accept both.
 */
public final class CouponNavigationAction implements h7.a_2 {
    public final CouponVo coupon;
    public final h7.l_2 callback;
    public final int type;

    public CouponNavigationAction(h7.l_2 callback, CouponVo couponVo, int type) {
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
                // Coupons that are already COLLECTED are ignored, so tapping one again does
                // nothing.
                if (couponVo.couponStatus.getValue() != CouponStatus.COLLECTED) {
                    this.callback.invoke(couponVo);
                }
                return U6.u.a;
            default:
                // Opens search results filtered by couponActId set to this coupon's actId.
                NavigationVo navigationVo = NavRoute.createNavigation(SearchResultDestination.INSTANCE, androidx.datastore.preferences.protobuf.e_2.s("couponActId", this.coupon.actId), null, null, false, 30);
                this.callback.invoke(navigationVo);
                break;
        }
        return U6.u.a;
    }

    public CouponNavigationAction(CouponVo couponVo, h7.l_2 callback) {
        // This constructor always produces type 1.
        this.type = 1;
        this.coupon = couponVo;
        this.callback = callback;
    }
}
