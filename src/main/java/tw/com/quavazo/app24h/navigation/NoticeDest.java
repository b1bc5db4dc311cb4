/*
 * Defines the Notice route under ProductRoute's path, with the arguments productId and
 * isSubscription. It also offers a static helper that turns an argument map into a route string.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class NoticeDest extends NavRoute {
    /**
     * The two arguments use NavArgumentsBuilder indexes 19 and 20. Reading
     * ProductRoute.productRoute.path initializes ProductRoute first.
     */
    public static final NoticeDest INSTANCE = new NoticeDest(ProductRoute.productRoute.path + "/Notice", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("productId", new NavArgumentsBuilder(19)), androidx.navigation.NamedNavArgumentKt.navArgument("isSubscription", new NavArgumentsBuilder(20))}), null, null, 60);

    /** The route to a product's notice: the arguments productId and isSubscription filled in. */
    public static String buildRoute(java.util.Map<String, ?> arguments) {
        // Delegates to the inherited buildDestination with null texts and false, then keeps only
        // the route string of the resulting NavigationVo.
        return INSTANCE.buildDestination(arguments, null, null, false).getRoute();
    }

    public NoticeDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
