/*
 * Builds one shared route object whose path is the category route's path plus "/region", declaring
 * sixteen arguments, all set up by NavArgumentConfigurator. Reading CategoryRoute.categoryRoute
 * initializes that class before the path is built.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class RegionDestination extends NavRoute {
  /**
   * The configurator numbers 14 through 29 are each used once, but not in list order. Id takes 14;
   * type, isPick and isPreview take 27, 28 and 29; sid through fromProd take 15 to 26. Each
   * argument is tied to its configurator by the pair written together, so moving an entry in the
   * list keeps its setup. Several names, such as sort, brands, min and max, also appear on
   * SearchResultDestination, but there they go through a different configurator class.
   */
  public static final RegionDestination INSTANCE = new RegionDestination(CategoryRoute.categoryRoute.path + "/region", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("Id", new NavArgumentConfigurator(14)), androidx.navigation.NamedNavArgumentKt.navArgument("type", new NavArgumentConfigurator(27)), androidx.navigation.NamedNavArgumentKt.navArgument("isPick", new NavArgumentConfigurator(28)), androidx.navigation.NamedNavArgumentKt.navArgument("isPreview", new NavArgumentConfigurator(29)), androidx.navigation.NamedNavArgumentKt.navArgument("sid", new NavArgumentConfigurator(15)), androidx.navigation.NamedNavArgumentKt.navArgument("isTop30", new NavArgumentConfigurator(16)), androidx.navigation.NamedNavArgumentKt.navArgument("sort", new NavArgumentConfigurator(17)), androidx.navigation.NamedNavArgumentKt.navArgument("brands", new NavArgumentConfigurator(18)), androidx.navigation.NamedNavArgumentKt.navArgument("attributes", new NavArgumentConfigurator(19)), androidx.navigation.NamedNavArgumentKt.navArgument("sale", new NavArgumentConfigurator(20)), androidx.navigation.NamedNavArgumentKt.navArgument("scope", new NavArgumentConfigurator(21)), androidx.navigation.NamedNavArgumentKt.navArgument("min", new NavArgumentConfigurator(22)), androidx.navigation.NamedNavArgumentKt.navArgument("max", new NavArgumentConfigurator(23)), androidx.navigation.NamedNavArgumentKt.navArgument("pickup", new NavArgumentConfigurator(24)), androidx.navigation.NamedNavArgumentKt.navArgument("region", new NavArgumentConfigurator(25)), androidx.navigation.NamedNavArgumentKt.navArgument("fromProd", new NavArgumentConfigurator(26))}), null, null, 60);

  /**
   * Passes all values unchanged to NavRoute. Mask 60 is what the routes with arguments here pass.
   */
  public RegionDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
