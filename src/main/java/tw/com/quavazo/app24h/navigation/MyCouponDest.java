/*
 * Defines the myCoupon route under the customer path, with the arguments isGoNew, isShowUsagePopup
 * and isShowCouponPopup.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class MyCouponDest extends NavRoute {
    /**
     * The path is built from CustomerDestination.INSTANCE.path, which initializes that class
     * first. The three arguments use NavArgumentsBuilder indexes 12, 13 and 14.
     */
    public static final MyCouponDest INSTANCE = new MyCouponDest(CustomerDestination.INSTANCE.path + "/myCoupon", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("isGoNew", new NavArgumentsBuilder(12)), androidx.navigation.NamedNavArgumentKt.navArgument("isShowUsagePopup", new NavArgumentsBuilder(13)), androidx.navigation.NamedNavArgumentKt.navArgument("isShowCouponPopup", new NavArgumentsBuilder(14))}), null, null, 60);

    public MyCouponDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
