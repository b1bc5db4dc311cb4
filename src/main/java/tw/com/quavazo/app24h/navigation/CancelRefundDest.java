package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CancelRefundDest extends NavRoute {
    /**
     * A literal route with three arguments: orderNo, rfmId and defaultTab. The orderNo name is
     * shared with CancelRefundResultDest and ModifyShipDest.
     */
    public static final CancelRefundDest INSTANCE = new CancelRefundDest("customer/cancelRefund", l6_2.j(new androidx.navigation.NamedNavArgument[]{
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("orderNo", new androidx.room.w_2(28)),
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("rfmId", new androidx.room.w_2(29)),
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("defaultTab", new NavArgumentConfigurator2(0))}), null, null, 60);

    public CancelRefundDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
