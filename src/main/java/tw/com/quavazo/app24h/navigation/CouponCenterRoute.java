package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CouponCenterRoute extends NavRoute {
    /**
     * Path is computed from CustomerDestination.INSTANCE.path and "/couponCenter", with one
     * argument, "isShowCouponPopup". CouponHistoryRoute uses the same base path.
     */
    public static final CouponCenterRoute couponCenterRoute = new CouponCenterRoute(androidx.appcompat.widget.A_2.k(CustomerDestination.INSTANCE.path, "/couponCenter"), l6_2.i(com.google.android.gms.internal.mlkit_vision_common.o_2.a("isShowCouponPopup", new NavArgumentConfigurer2(5))), null, null, 60);

    public CouponCenterRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
