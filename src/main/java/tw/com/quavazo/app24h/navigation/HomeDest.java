/*
 * Defines the home route, tagged NavDestEnum.HOME, with the arguments roadSignId and ts. It
 * adjusts the NavigationVo built for a navigation whenever a roadSignId is supplied.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;
import java.util.Map;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class HomeDest extends NavRoute {
    public static final HomeDest INSTANCE;

    static {
        NavDestEnum nde = NavDestEnum.HOME;
        // This is one of the few routes here that passes a NavDestEnum, and it uses the mask 48.
        INSTANCE = new HomeDest("home", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("roadSignId", new NavArgumentsBuilder(0)),
                androidx.navigation.NamedNavArgumentKt.navArgument("ts", new NavArgumentsBuilder(0))}), nde, null, 48);
    }

    /**
     * Builds the NavigationVo through NavRoute, then turns off bottom-bar saving if the map holds
     * a non-null roadSignId. For example, {"roadSignId": "a1"} sets the flag to false, while a
     * null map or {"roadSignId": null} keeps whatever NavRoute set.
     */
    @Override // tw.com.quavazo.app24h.navigation.NavRoute
    public final NavigationVo buildDestination(Map map, String text, String extraText, boolean flag) {
        NavigationVo vo = super.buildDestination(map, text, extraText, flag);
        if (map != null && map.get("roadSignId") != null) {
            vo.setBottomBarSavable(false);
        }
        return vo;
    }

    public HomeDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
