/*
 * Defines the route at the literal path "collection/video", with no arguments.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class VideoCollectionDest extends NavRoute {
    /**
     * The route has no NavDestEnum and no prebuilt NavigationVo, and it uses the argument-free
     * mask 62.
     */
    public static final VideoCollectionDest INSTANCE = new VideoCollectionDest("collection/video", null, null, null, 62);

    public VideoCollectionDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
