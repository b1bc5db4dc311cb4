package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ThemeWindowDest extends NavRoute {
    /**
     * Declares themeId, blockId and title, and passes no NavDestEnum, unlike HomeDest and
     * NotificationDest. These argument names are the keys this route accepts.
     */
    public static final ThemeWindowDest INSTANCE = new ThemeWindowDest("collection/themeWindow", l6_2.j(new androidx.navigation.NamedNavArgument[]{
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("themeId", new NavArgumentInitializer(14)),
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("blockId", new NavArgumentInitializer(15)),
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("title", new NavArgumentInitializer(16))}), null, null, 60);

    public ThemeWindowDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
