/*
 * Defines the modifyShip route at the literal path "customer/orderDetail/modifyShip", with a
 * single orderNo argument.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ModifyShipDest extends NavRoute {
    /**
     * The single argument is passed straight to listOf without an array, and it is set up with
     * NavArgumentsBuilder index 11.
     */
    public static final ModifyShipDest INSTANCE = new ModifyShipDest("customer/orderDetail/modifyShip", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("orderNo", new NavArgumentsBuilder(11))), null, null, 60);

    public ModifyShipDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
