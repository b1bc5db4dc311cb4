/*
 * Defines the video detail route at the path "collection/video", with a single videoId argument.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class VideoDetailDest extends NavRoute {
    /**
     * The argument is set up with NavArgumentInitializer index 17. The mask 60 matches the other
     * argument-taking routes that pass no NavDestEnum.
     */
    public static final VideoDetailDest INSTANCE = new VideoDetailDest("collection/video", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("videoId", new NavArgumentInitializer(17))), null, null, 60);

    public VideoDetailDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
