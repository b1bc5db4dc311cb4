/*
 * Defines a route whose path is the receive-address route's path plus "/add", with no navigation
 * arguments, exposed as one static instance.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class AddAddressRoute extends NavRoute {
    /**
     * Reads ReceiveAddressRoute's static instance, so that class is initialized before this one.
     */
    public static final AddAddressRoute addAddressRoute = new AddAddressRoute(ReceiveAddressRoute.receiveAddressRoute.path + "/add", null, null, null, 62);

    public AddAddressRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
