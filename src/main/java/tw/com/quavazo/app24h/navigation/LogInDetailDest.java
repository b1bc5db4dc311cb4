/*
 * Defines the logInDetail route beneath the notification path, carrying the arguments loginTitle,
 * loginContent and noteType.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class LogInDetailDest extends NavRoute {
    /**
     * The prefix comes from NotificationDest.INSTANCE.path, so NotificationDest is initialized
     * first. The three arguments use NavArgumentsBuilder indexes 1, 2 and 3, in that order.
     */
    public static final LogInDetailDest INSTANCE = new LogInDetailDest(NotificationDest.INSTANCE.path + "/logInDetail", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("loginTitle", new NavArgumentsBuilder(1)), androidx.navigation.NamedNavArgumentKt.navArgument("loginContent", new NavArgumentsBuilder(2)), androidx.navigation.NamedNavArgumentKt.navArgument("noteType", new NavArgumentsBuilder(3))}), null, null, 60);

    public LogInDetailDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
