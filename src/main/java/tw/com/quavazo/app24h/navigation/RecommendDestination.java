/*
 * Builds one shared route object whose path is the product route's path plus "/Recommend",
 * carrying four arguments set up by NavArgumentConfigurator.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class RecommendDestination extends NavRoute {
  /**
   * The prefix is read from ProductRoute.productRoute, a field rather than an INSTANCE, and that
   * read initializes ProductRoute first. productId, storeId, showClothing and click_tab_index use
   * configurator numbers 10 to 13 in list order. RegionDestination uses 14 to 29 of the same
   * class.
   */
  public static final RecommendDestination INSTANCE = new RecommendDestination(ProductRoute.productRoute.path + "/Recommend", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("productId", new NavArgumentConfigurator(10)), androidx.navigation.NamedNavArgumentKt.navArgument("storeId", new NavArgumentConfigurator(11)), androidx.navigation.NamedNavArgumentKt.navArgument("showClothing", new NavArgumentConfigurator(12)), androidx.navigation.NamedNavArgumentKt.navArgument("click_tab_index", new NavArgumentConfigurator(13))}), null, null, 60);

  public RecommendDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
