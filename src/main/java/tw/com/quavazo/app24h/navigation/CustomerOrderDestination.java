/*
 * Builds one shared route object for the literal path customer/customerOrder, taking a single
 * orderNumber argument.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CustomerOrderDestination extends NavRoute {
  /**
   * listOf with one element gives a one-item list. The path is written out rather than built from
   * CustomerDestination.INSTANCE.path, so renaming that route does not move this one.
   */
  public static final CustomerOrderDestination INSTANCE = new CustomerOrderDestination("customer/customerOrder", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("orderNumber", new CustomerArgumentConfigurator(13))), null, null, 60);

  public CustomerOrderDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
