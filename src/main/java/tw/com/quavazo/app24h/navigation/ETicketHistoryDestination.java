/*
 * Builds one shared route object under the customer route's path, taking tabIndex and
 * refreshOnBack arguments.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ETicketHistoryDestination extends NavRoute {
  /**
   * tabIndex also appears on ETicketDestination, but it uses configurator number 16 here against
   * 14 there, so the two can be set up independently. refreshOnBack uses 17.
   */
  public static final ETicketHistoryDestination INSTANCE = new ETicketHistoryDestination(CustomerDestination.INSTANCE.path + "/eTicketHistory", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("tabIndex", new CustomerArgumentConfigurator(16)), androidx.navigation.NamedNavArgumentKt.navArgument("refreshOnBack", new CustomerArgumentConfigurator(17))}), null, null, 60);

  public ETicketHistoryDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
