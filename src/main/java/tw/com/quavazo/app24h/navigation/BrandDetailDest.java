package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class BrandDetailDest extends NavRoute {
    /**
     * Two levels deep: derived from MemberDataBindingDest's path, which derives from
     * SettingDestination's. It takes brandKey and isBind.
     */
    public static final BrandDetailDest INSTANCE = new BrandDetailDest(androidx.appcompat.widget.A_2.k(MemberDataBindingDest.INSTANCE.path, "/detail"), l6_2.j(new androidx.navigation.NamedNavArgument[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("brandKey", new NavArgumentsBuilder(4)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isBind", new NavArgumentsBuilder(5))}), null, null, 60);

    public BrandDetailDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
