/*
 * Defines a route under the product route's path, ending in "/ProductCommentDetail", that takes a
 * single "productId" argument, shared as one static instance.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ProductCommentDetailRoute extends NavRoute {
    /**
     * Reads ProductRoute's static instance, so ProductRoute initializes first and its path
     * prefixes this one.
     */
    public static final ProductCommentDetailRoute productCommentDetailRoute = new ProductCommentDetailRoute(ProductRoute.productRoute.path + "/ProductCommentDetail", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("productId", new NavArgumentsBuilder(23))), null, null, 60);

    public ProductCommentDetailRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
