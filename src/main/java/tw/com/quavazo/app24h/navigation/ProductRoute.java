/*
 * Defines the "product" route with six named navigation arguments and no destination enum or
 * NavigationVo, shared as one static instance.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ProductRoute extends NavRoute {
    /**
     * The arguments productId, storeId, type, isAdult, recommendId and fromSearch get
     * NavArgumentsBuilder indexes 24 through 29 in order. ProductCommentDetailRoute builds its
     * path from this instance's path.
     */
    public static final ProductRoute productRoute = new ProductRoute("product", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("productId", new NavArgumentsBuilder(24)), androidx.navigation.NamedNavArgumentKt.navArgument("storeId", new NavArgumentsBuilder(25)), androidx.navigation.NamedNavArgumentKt.navArgument("type", new NavArgumentsBuilder(26)), androidx.navigation.NamedNavArgumentKt.navArgument("isAdult", new NavArgumentsBuilder(27)), androidx.navigation.NamedNavArgumentKt.navArgument("recommendId", new NavArgumentsBuilder(28)), androidx.navigation.NamedNavArgumentKt.navArgument("fromSearch", new NavArgumentsBuilder(29))}), null, null, 60);

    public ProductRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
