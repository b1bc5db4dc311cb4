package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CancelRefundDest extends NavRoute {
    /**
     * A literal route with three arguments: orderNo, rfmId and defaultTab. The orderNo name is
     * shared with CancelRefundResultDest and ModifyShipDest.
     */
    public static final CancelRefundDest INSTANCE = new CancelRefundDest("customer/cancelRefund", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{
            androidx.navigation.NamedNavArgumentKt.navArgument("orderNo", new androidx.room.w_2(28)),
            androidx.navigation.NamedNavArgumentKt.navArgument("rfmId", new androidx.room.w_2(29)),
            androidx.navigation.NamedNavArgumentKt.navArgument("defaultTab", new NavArgumentConfigurator2(0))}), null, null, 60);

    public CancelRefundDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
