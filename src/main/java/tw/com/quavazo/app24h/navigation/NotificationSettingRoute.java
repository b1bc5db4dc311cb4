/*
 * Defines an argument-free route at SettingDestination's path plus "/notificationSetting", shared
 * as one static instance.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class NotificationSettingRoute extends NavRoute {
    /**
     * Reading SettingDestination.INSTANCE makes that object initialize before this route's path is
     * built.
     */
    public static final NotificationSettingRoute notificationSettingRoute = new NotificationSettingRoute(SettingDestination.INSTANCE.path + "/notificationSetting", null, null, null, 62);

    public NotificationSettingRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
