package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ProductCommentDetailRoute extends NavRoute {
    /**
     * Path is computed from ProductRoute.productRoute.path, so reading this field initializes
     * ProductRoute first. Takes one argument, "productId".
     */
    public static final ProductCommentDetailRoute productCommentDetailRoute = new ProductCommentDetailRoute(androidx.appcompat.widget.A_2.k(ProductRoute.productRoute.path, "/ProductCommentDetail"), l6_2.i(com.google.android.gms.internal.mlkit_vision_common.o_2.a("productId", new NavArgumentsBuilder(23))), null, null, 60);

    public ProductCommentDetailRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
