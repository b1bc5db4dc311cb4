/*
 * Builds the shared route object for the literal "customer" path, with two named arguments and a
 * NavDestEnum value. ETicketDestination, ETicketForwardDestination and ETicketHistoryDestination
 * build their paths from it.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CustomerDestination extends NavRoute {
  /**
   * Both arguments are set up by CustomerArgumentConfigurator, told apart by the numbers 11 and
   * 12. This is the only route here given a NavDestEnum, and it passes mask 48 where the other
   * routes with arguments pass 60.
   */
  public static final CustomerDestination INSTANCE = new CustomerDestination("customer", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("enableCSBot", new CustomerArgumentConfigurator(11)), androidx.navigation.NamedNavArgumentKt.navArgument("announcementPno", new CustomerArgumentConfigurator(12))}), NavDestEnum.CUSTOMER, null, 48);

  public CustomerDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
