/*
 * Builds one shared route object under the customer route's path, taking tabIndex and claimId
 * arguments.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ETicketDestination extends NavRoute {
  /**
   * Because the path is built from CustomerDestination.INSTANCE.path, renaming the customer route
   * moves this one too. The literal "customer/..." routes, such as CustomerOrderDestination, do
   * not move. The configurator numbers are 14 and 15.
   */
  public static final ETicketDestination INSTANCE = new ETicketDestination(CustomerDestination.INSTANCE.path + "/eTicket", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("tabIndex", new CustomerArgumentConfigurator(14)), androidx.navigation.NamedNavArgumentKt.navArgument("claimId", new CustomerArgumentConfigurator(15))}), null, null, 60);

  public ETicketDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
