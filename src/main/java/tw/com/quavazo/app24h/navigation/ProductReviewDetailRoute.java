/*
 * Defines the "customer/productReview/detail" route with one "quality" argument, shared as a
 * single static instance.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ProductReviewDetailRoute extends NavRoute {
    /**
     * The path repeats the product review route's path as a literal rather than reading it, so the
     * two must be kept in step by hand.
     */
    public static final ProductReviewDetailRoute productReviewDetailRoute = new ProductReviewDetailRoute("customer/productReview/detail", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("quality", new NavArgumentConfigurer(1))), null, null, 60);

    public ProductReviewDetailRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
