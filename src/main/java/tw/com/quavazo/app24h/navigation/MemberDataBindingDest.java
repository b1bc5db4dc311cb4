/*
 * Defines the memberDataBinding route under the settings path. BrandDetailDest builds its own path
 * from this one.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class MemberDataBindingDest extends NavRoute {
    /**
     * The route takes no arguments and uses the mask 62, as the other settings routes without
     * arguments do.
     */
    public static final MemberDataBindingDest INSTANCE = new MemberDataBindingDest(SettingDestination.INSTANCE.path + "/memberDataBinding", null, null, null, 62);

    public MemberDataBindingDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
