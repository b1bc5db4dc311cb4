/*
 * Defines the identity route, whose path is the basicSetting path with "/identity" appended.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class IdentityDest extends NavRoute {
    /**
     * Reading BasicSettingDest.INSTANCE.path initializes BasicSettingDest first, and that class in
     * turn reads SettingDestination's path.
     */
    public static final IdentityDest INSTANCE = new IdentityDest(BasicSettingDest.INSTANCE.path + "/identity", null, null, null, 62);

    public IdentityDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
