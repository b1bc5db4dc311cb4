/*
 * Defines the route object for the basicSetting screen under the settings path. The identity,
 * mobile and userProfile routes build their paths from this one.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class BasicSettingDest extends NavRoute {
    /**
     * Unlike its siblings, this route passes a prebuilt NavigationVo, made from
     * CustomerDestination.INSTANCE by NavRoute's static buildDestination, instead of null.
     */
    public static final BasicSettingDest INSTANCE = new BasicSettingDest(SettingDestination.INSTANCE.path + "/basicSetting", null, null, NavRoute.buildDestination(CustomerDestination.INSTANCE, null, null, null, false, 31), 14);

    public BasicSettingDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
