/*
 * Defines the lifePay route at the literal path "customer/lifePay".
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class LifePayDest extends NavRoute {
    /**
     * The route has no arguments, no NavDestEnum and no prebuilt NavigationVo, and it uses the
     * common argument-free mask 62.
     */
    public static final LifePayDest INSTANCE = new LifePayDest("customer/lifePay", null, null, null, 62);

    public LifePayDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
