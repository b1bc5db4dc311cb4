/*
 * Defines the themeWindow route at "collection/themeWindow", with the arguments themeId, blockId
 * and title.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ThemeWindowDest extends NavRoute {
    /**
     * These arguments are set up with NavArgumentInitializer rather than NavArgumentsBuilder, at
     * indexes 14, 15 and 16. The route uses the mask 60, shared by the other argument-taking
     * routes that pass no enum.
     */
    public static final ThemeWindowDest INSTANCE = new ThemeWindowDest("collection/themeWindow", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{
            androidx.navigation.NamedNavArgumentKt.navArgument("themeId", new NavArgumentInitializer(14)),
            androidx.navigation.NamedNavArgumentKt.navArgument("blockId", new NavArgumentInitializer(15)),
            androidx.navigation.NamedNavArgumentKt.navArgument("title", new NavArgumentInitializer(16))}), null, null, 60);

    public ThemeWindowDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
