/*
 * Defines the brand detail route under the memberDataBinding path, taking the arguments brandKey
 * and isBind.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class BrandDetailDest extends NavRoute {
    /**
     * listOf keeps the order brandKey, then isBind. Each argument is set up by its own
     * NavArgumentsBuilder, at indexes 4 and 5.
     */
    public static final BrandDetailDest INSTANCE = new BrandDetailDest(MemberDataBindingDest.INSTANCE.path + "/detail", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("brandKey", new NavArgumentsBuilder(4)), androidx.navigation.NamedNavArgumentKt.navArgument("isBind", new NavArgumentsBuilder(5))}), null, null, 60);

    public BrandDetailDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
