/*
 * Builds one shared route object for the literal path customer/shippingPage, carrying six
 * arguments set up by ShippingArgumentConfigurator.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ShippingPageDestination extends NavRoute {
  /**
   * orderNumber, shipNumber, warehouseId, shipName, shipUrl and multiBox use configurator numbers
   * 6 to 11 in list order. CustomerOrderDestination also has an orderNumber argument, but it is
   * set up through CustomerArgumentConfigurator instead. The path is a literal, so it does not
   * follow changes to CustomerDestination.
   */
  public static final ShippingPageDestination INSTANCE = new ShippingPageDestination("customer/shippingPage", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("orderNumber", new ShippingArgumentConfigurator(6)), androidx.navigation.NamedNavArgumentKt.navArgument("shipNumber", new ShippingArgumentConfigurator(7)), androidx.navigation.NamedNavArgumentKt.navArgument("warehouseId", new ShippingArgumentConfigurator(8)), androidx.navigation.NamedNavArgumentKt.navArgument("shipName", new ShippingArgumentConfigurator(9)), androidx.navigation.NamedNavArgumentKt.navArgument("shipUrl", new ShippingArgumentConfigurator(10)), androidx.navigation.NamedNavArgumentKt.navArgument("multiBox", new ShippingArgumentConfigurator(11))}), null, null, 60);

  public ShippingPageDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
