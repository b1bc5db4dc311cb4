/*
 * Defines the route for the network-disconnect screen at the top-level path "NetworkDisconnect",
 * with no arguments.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class NetworkDisconnectDest extends NavRoute {
    /**
     * The path is not nested under another route's path. The route uses the argument-free mask 62.
     */
    public static final NetworkDisconnectDest INSTANCE = new NetworkDisconnectDest("NetworkDisconnect", null, null, null, 62);

    public NetworkDisconnectDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
