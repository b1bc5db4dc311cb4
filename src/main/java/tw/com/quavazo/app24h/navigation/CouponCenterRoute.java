/*
 * Defines a route under CustomerDestination's path, ending in "/couponCenter", that takes one
 * "isShowCouponPopup" argument, shared as a single static instance.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CouponCenterRoute extends NavRoute {
    /**
     * Reading CustomerDestination.INSTANCE here makes that object initialize before this route's
     * path is built.
     */
    public static final CouponCenterRoute couponCenterRoute = new CouponCenterRoute(CustomerDestination.INSTANCE.path + "/couponCenter", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("isShowCouponPopup", new NavArgumentConfigurer2(5))), null, null, 60);

    public CouponCenterRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
