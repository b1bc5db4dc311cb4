/*
 * Defines the modifyPassword route under the settings path, with no arguments.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ModifyPasswordDest extends NavRoute {
    /**
     * Reading SettingDestination.INSTANCE.path initializes that class first. The route uses the
     * argument-free mask 62.
     */
    public static final ModifyPasswordDest INSTANCE = new ModifyPasswordDest(SettingDestination.INSTANCE.path + "/modifyPassword", null, null, null, 62);

    public ModifyPasswordDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
