/*
 * Defines the webview route, tagged NavDestEnum.WEB_VIEW, with six arguments: url, isPopup,
 * enableProgressBar, needLogin, redirectIsPopBack and lockBackHandler.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class WebViewDest extends NavRoute {
    /**
     * The arguments use NavArgumentInitializer indexes 18 through 23, in the order listed. Its
     * mask, 56, differs from the 48 used by the other enum-tagged routes, HomeDest and
     * NotificationDest.
     */
    public static final WebViewDest INSTANCE = new WebViewDest("webview", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("url", new NavArgumentInitializer(18)),
            androidx.navigation.NamedNavArgumentKt.navArgument("isPopup", new NavArgumentInitializer(19)),
            androidx.navigation.NamedNavArgumentKt.navArgument("enableProgressBar", new NavArgumentInitializer(20)),
            androidx.navigation.NamedNavArgumentKt.navArgument("needLogin", new NavArgumentInitializer(21)),
            androidx.navigation.NamedNavArgumentKt.navArgument("redirectIsPopBack", new NavArgumentInitializer(22)),
            androidx.navigation.NamedNavArgumentKt.navArgument("lockBackHandler", new NavArgumentInitializer(23))}), NavDestEnum.WEB_VIEW, null, 56);

    /**
     * Passes every value to NavRoute unchanged. Like the other route classes, this class adds no
     * state of its own.
     */
    public WebViewDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
