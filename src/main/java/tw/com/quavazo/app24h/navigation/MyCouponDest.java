package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class MyCouponDest extends NavRoute {
    /**
     * Derived from CustomerDestination's path, which BasicSettingDest also reads when building its
     * NavigationVo. It takes isGoNew, isShowUsagePopup and isShowCouponPopup.
     */
    public static final MyCouponDest INSTANCE = new MyCouponDest(androidx.appcompat.widget.A_2.k(CustomerDestination.INSTANCE.path, "/myCoupon"), l6_2.j(new androidx.navigation.NamedNavArgument[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("isGoNew", new NavArgumentsBuilder(12)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isShowUsagePopup", new NavArgumentsBuilder(13)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isShowCouponPopup", new NavArgumentsBuilder(14))}), null, null, 60);

    public MyCouponDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
