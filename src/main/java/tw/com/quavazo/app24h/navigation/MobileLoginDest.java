/*
 * Defines the mobile route beneath the basicSetting path, carrying five arguments: loginMobile,
 * loginEmail, contactEmail, verifyContentEmail and fromEmailPage.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class MobileLoginDest extends NavRoute {
    /**
     * The arguments are listed in that order, with NavArgumentsBuilder indexes 6 through 10. The
     * path depends on BasicSettingDest, which depends on SettingDestination, so both are
     * initialized before this class.
     */
    public static final MobileLoginDest INSTANCE = new MobileLoginDest(BasicSettingDest.INSTANCE.path + "/mobile", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("loginMobile", new NavArgumentsBuilder(6)), androidx.navigation.NamedNavArgumentKt.navArgument("loginEmail", new NavArgumentsBuilder(7)), androidx.navigation.NamedNavArgumentKt.navArgument("contactEmail", new NavArgumentsBuilder(8)), androidx.navigation.NamedNavArgumentKt.navArgument("verifyContentEmail", new NavArgumentsBuilder(9)), androidx.navigation.NamedNavArgumentKt.navArgument("fromEmailPage", new NavArgumentsBuilder(10))}), null, null, 60);

    public MobileLoginDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
