/*
 * Defines the "contactUs" route as one static instance, with no navigation arguments, no
 * destination enum and no NavigationVo; its path is a fixed string.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ContactUsRoute extends NavRoute {
    public static final ContactUsRoute contactUsRoute = new ContactUsRoute("contactUs", null, null, null, 62);

    public ContactUsRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
