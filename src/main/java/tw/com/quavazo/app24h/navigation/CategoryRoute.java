package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CategoryRoute extends NavRoute {
    /**
     * Route "category" with one argument, "id". It is the only route shown passing mask 52.
     */
    public static final CategoryRoute categoryRoute = new CategoryRoute("category", l6_2.i(com.google.android.gms.internal.mlkit_vision_common.o_2.a("id", new NavArgumentConfigurer2(4))), null, null, 52);

    public CategoryRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
