/*
 * Builds one shared route object for the literal path collection/specialsale, taking
 * featuredProductId and defaultSlotId arguments.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class SpecialSaleDestination extends NavRoute {
  /**
   * Both arguments go through ShippingArgumentConfigurator, numbers 12 and 13, the next after the
   * six that ShippingPageDestination uses. The lowercase "specialsale" differs from the
   * "salesRanking" style, and routes match on the exact text.
   */
  public static final SpecialSaleDestination INSTANCE = new SpecialSaleDestination("collection/specialsale", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("featuredProductId", new ShippingArgumentConfigurator(12)), androidx.navigation.NamedNavArgumentKt.navArgument("defaultSlotId", new ShippingArgumentConfigurator(13))}), null, null, 60);

  public SpecialSaleDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
