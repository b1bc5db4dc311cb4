/*
 * Defines the address detail route, the receive-address path with "/detail" appended, with eight
 * named navigation arguments and no destination enum or NavigationVo, shared as one static
 * instance.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class AddressDetailRoute extends NavRoute {
    /**
     * Each argument gets its own NavArgumentConfigurer, indexed 2 through 9 in the order listed.
     * Building the path reads ReceiveAddressRoute's instance, so that class initializes first.
     */
    public static final AddressDetailRoute addressDetailRoute = new AddressDetailRoute(ReceiveAddressRoute.receiveAddressRoute.path + "/detail", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("addressId", new NavArgumentConfigurer(2)), androidx.navigation.NamedNavArgumentKt.navArgument("name", new NavArgumentConfigurer(3)), androidx.navigation.NamedNavArgumentKt.navArgument("storeName", new NavArgumentConfigurer(4)), androidx.navigation.NamedNavArgumentKt.navArgument("mobile", new NavArgumentConfigurer(5)), androidx.navigation.NamedNavArgumentKt.navArgument("address", new NavArgumentConfigurer(6)), androidx.navigation.NamedNavArgumentKt.navArgument("default", new NavArgumentConfigurer(7)), androidx.navigation.NamedNavArgumentKt.navArgument("addressType", new NavArgumentConfigurer(8)), androidx.navigation.NamedNavArgumentKt.navArgument("cvsType", new NavArgumentConfigurer(9))}), null, null, 60);

    public AddressDetailRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
