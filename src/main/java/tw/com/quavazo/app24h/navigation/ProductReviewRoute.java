/*
 * Defines the "customer/productReview" route with a single "pageType" argument, shared as one
 * static instance.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ProductReviewRoute extends NavRoute {
    /**
     * ProductReviewDetailRoute spells out this same path plus "/detail", so changing this path
     * means changing that literal too.
     */
    public static final ProductReviewRoute productReviewRoute = new ProductReviewRoute("customer/productReview", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("pageType", new NavArgumentConfigurer(0))), null, null, 60);

    public ProductReviewRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
