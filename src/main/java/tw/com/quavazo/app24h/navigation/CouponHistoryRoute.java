/*
 * Defines an argument-free route at CustomerDestination's path plus "/couponHistory", shared as
 * one static instance.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CouponHistoryRoute extends NavRoute {
    /**
     * Builds its path from CustomerDestination.INSTANCE, which therefore initializes first.
     */
    public static final CouponHistoryRoute couponHistoryRoute = new CouponHistoryRoute(CustomerDestination.INSTANCE.path + "/couponHistory", null, null, null, 62);

    public CouponHistoryRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
