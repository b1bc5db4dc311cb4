/*
 * Defines the "cart" route with one "url" argument and the NavDestEnum.CART destination, shared as
 * a single static instance.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CartRoute extends NavRoute {
    /**
     * The path is a fixed string, so no other route has to be initialized before this one.
     */
    public static final CartRoute cartRoute = new CartRoute("cart", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("url", new NavArgumentConfigurer2(3))), NavDestEnum.CART, null, 48);

    public CartRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
