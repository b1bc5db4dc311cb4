/*
 * Defines the notification route, tagged NavDestEnum.NOTIFICATION and taking an initialPageIndex
 * argument. LogInDetailDest nests its path under this one.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class NotificationDest extends NavRoute {
    public static final NotificationDest INSTANCE;

    static {
        NavDestEnum nde = NavDestEnum.NOTIFICATION;
        // Uses the mask 48, the same as HomeDest. The single argument is set up with
        // NavArgumentsBuilder index 21.
        INSTANCE = new NotificationDest("notification", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("initialPageIndex", new NavArgumentsBuilder(21))), nde, null, 48);
    }

    public NotificationDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
