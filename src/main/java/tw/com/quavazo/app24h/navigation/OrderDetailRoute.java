/*
 * Defines the "customer/orderDetail" route with one "orderNumber" argument, shared as a single
 * static instance.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class OrderDetailRoute extends NavRoute {
    /**
     * The path is written out as a literal string, so it does not read CustomerDestination's path
     * and has no dependency on it.
     */
    public static final OrderDetailRoute orderDetailRoute = new OrderDetailRoute("customer/orderDetail", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("orderNumber", new NavArgumentsBuilder(22))), null, null, 60);

    public OrderDetailRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
