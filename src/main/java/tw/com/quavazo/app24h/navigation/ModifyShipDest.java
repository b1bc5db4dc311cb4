package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ModifyShipDest extends NavRoute {
    /**
     * A literal route that reads no other destination's path, so its initialization order does not
     * matter. It takes orderNo.
     */
    public static final ModifyShipDest INSTANCE = new ModifyShipDest("customer/orderDetail/modifyShip", l6_2.i(com.google.android.gms.internal.mlkit_vision_common.o_2.a("orderNo", new NavArgumentsBuilder(11))), null, null, 60);

    public ModifyShipDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
