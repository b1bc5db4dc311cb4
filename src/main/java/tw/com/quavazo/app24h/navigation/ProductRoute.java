package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ProductRoute extends NavRoute {
    /**
     * Route "product" with six arguments: productId, storeId, type, isAdult, recommendId and
     * fromSearch. ProductCommentDetailRoute reads this path, so changing "product" changes that
     * route as well.
     */
    public static final ProductRoute productRoute = new ProductRoute("product", l6_2.j(new androidx.navigation.NamedNavArgument[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("productId", new NavArgumentsBuilder(24)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("storeId", new NavArgumentsBuilder(25)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("type", new NavArgumentsBuilder(26)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isAdult", new NavArgumentsBuilder(27)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("recommendId", new NavArgumentsBuilder(28)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("fromSearch", new NavArgumentsBuilder(29))}), null, null, 60);

    public ProductRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
