/*
 * Defines the route for the cancelRefund result at "customer/cancelRefundResult", taking the
 * arguments orderNo and cancelRefundResult.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CancelRefundResultDest extends NavRoute {
    /**
     * Both arguments use NavArgumentsBuilder(0), as in CancelRefundDest. No NavDestEnum and no
     * prebuilt NavigationVo are given.
     */
    public static final CancelRefundResultDest INSTANCE = new CancelRefundResultDest("customer/cancelRefundResult", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{
            androidx.navigation.NamedNavArgumentKt.navArgument("orderNo", new NavArgumentsBuilder(0)),
            androidx.navigation.NamedNavArgumentKt.navArgument("cancelRefundResult", new NavArgumentsBuilder(0))}), null, null, 60);

    public CancelRefundResultDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
