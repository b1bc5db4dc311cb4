package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CancelRefundResultDest extends NavRoute {
    /**
     * Takes orderNo and cancelRefundResult. The literal route does not read CancelRefundDest's
     * route, though both sit under customer/.
     */
    public static final CancelRefundResultDest INSTANCE = new CancelRefundResultDest("customer/cancelRefundResult", l6_2.j(new androidx.navigation.NamedNavArgument[]{
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("orderNo", new NavArgumentConfigurator2(1)),
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("cancelRefundResult", new NavArgumentConfigurator2(2))}), null, null, 60);

    public CancelRefundResultDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
