/*
 * Defines an argument-free route at SettingDestination's path plus "/receiveAddress", shared as
 * one static instance.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ReceiveAddressRoute extends NavRoute {
    /**
     * AddAddressRoute and AddressDetailRoute prefix their paths with this instance's path.
     */
    public static final ReceiveAddressRoute receiveAddressRoute = new ReceiveAddressRoute(SettingDestination.INSTANCE.path + "/receiveAddress", null, null, null, 62);

    public ReceiveAddressRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
