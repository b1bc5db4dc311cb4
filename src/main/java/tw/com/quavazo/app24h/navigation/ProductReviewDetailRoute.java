package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ProductReviewDetailRoute extends NavRoute {
    /**
     * Route "customer/productReview/detail" taking "quality". It is a literal, so it does not
     * follow edits to ProductReviewRoute's path.
     */
    public static final ProductReviewDetailRoute productReviewDetailRoute = new ProductReviewDetailRoute("customer/productReview/detail", l6_2.i(com.google.android.gms.internal.mlkit_vision_common.o_2.a("quality", new NavArgumentConfigurer(1))), null, null, 60);

    public ProductReviewDetailRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
