/*
 * Defines the cancelRefund route at the fixed path "customer/cancelRefund", with three arguments:
 * orderNo, rfmId and defaultTab.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CancelRefundDest extends NavRoute {
    /**
     * The path is a literal rather than built from another route's path. All three arguments are
     * set up with the same NavArgumentsBuilder index, 0.
     */
    public static final CancelRefundDest INSTANCE = new CancelRefundDest("customer/cancelRefund", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{
            androidx.navigation.NamedNavArgumentKt.navArgument("orderNo", new NavArgumentsBuilder(0)),
            androidx.navigation.NamedNavArgumentKt.navArgument("rfmId", new NavArgumentsBuilder(0)),
            androidx.navigation.NamedNavArgumentKt.navArgument("defaultTab", new NavArgumentsBuilder(0))}), null, null, 60);

    public CancelRefundDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
