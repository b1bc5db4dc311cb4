/*
 * Defines the userProfile route beneath the basicSetting path, with no arguments.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class UserProfileDest extends NavRoute {
    /**
     * Reading BasicSettingDest.INSTANCE.path initializes BasicSettingDest, and through it
     * SettingDestination, before this path is joined.
     */
    public static final UserProfileDest INSTANCE = new UserProfileDest(BasicSettingDest.INSTANCE.path + "/userProfile", null, null, null, 62);

    public UserProfileDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
