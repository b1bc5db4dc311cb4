/*
 * Defines the "category" route with a single "id" argument and no destination enum or
 * NavigationVo, shared as one static instance.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CategoryRoute extends NavRoute {
    /**
     * The path is a fixed string not built from another route, so its initialization has no
     * dependency on other routes.
     */
    public static final CategoryRoute categoryRoute = new CategoryRoute("category", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("id", new NavArgumentConfigurer2(4))), null, null, 52);

    public CategoryRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
