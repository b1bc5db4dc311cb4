/*
 * Builds one shared route object for the literal path search/result, declaring twenty-one
 * arguments that describe a search query, its filters and the way it is shown. All but one are set
 * up by SearchArgumentConfigurator.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class SearchResultDestination extends NavRoute {
  /**
   * The SearchArgumentConfigurator numbers 10 through 29 are each used once, but not in list
   * order. keyword takes 10, header 11, roadSignId 12 and entryIndex 13; header and entryIndex sit
   * at the end of the list. min takes 22 and max 21. timestamp alone goes through
   * ShippingArgumentConfigurator number 0. Each name is bound to the configurator written beside
   * it, so moving an entry keeps its setup. Adding an argument means picking a configurator number
   * not already taken here.
   */
  public static final SearchResultDestination INSTANCE = new SearchResultDestination("search/result", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("keyword", new SearchArgumentConfigurator(10)), androidx.navigation.NamedNavArgumentKt.navArgument("roadSignId", new SearchArgumentConfigurator(12)), androidx.navigation.NamedNavArgumentKt.navArgument("sort", new SearchArgumentConfigurator(14)), androidx.navigation.NamedNavArgumentKt.navArgument("presentType", new SearchArgumentConfigurator(15)), androidx.navigation.NamedNavArgumentKt.navArgument("categoryFilterId", new SearchArgumentConfigurator(16)), androidx.navigation.NamedNavArgumentKt.navArgument("brands", new SearchArgumentConfigurator(17)), androidx.navigation.NamedNavArgumentKt.navArgument("attributes", new SearchArgumentConfigurator(18)), androidx.navigation.NamedNavArgumentKt.navArgument("sale", new SearchArgumentConfigurator(19)), androidx.navigation.NamedNavArgumentKt.navArgument("scope", new SearchArgumentConfigurator(20)), androidx.navigation.NamedNavArgumentKt.navArgument("min", new SearchArgumentConfigurator(22)), androidx.navigation.NamedNavArgumentKt.navArgument("max", new SearchArgumentConfigurator(21)), androidx.navigation.NamedNavArgumentKt.navArgument("pickup", new SearchArgumentConfigurator(23)), androidx.navigation.NamedNavArgumentKt.navArgument("couponActId", new SearchArgumentConfigurator(24)), androidx.navigation.NamedNavArgumentKt.navArgument("regionActId", new SearchArgumentConfigurator(25)), androidx.navigation.NamedNavArgumentKt.navArgument("registerActId", new SearchArgumentConfigurator(26)), androidx.navigation.NamedNavArgumentKt.navArgument("isShowPopup", new SearchArgumentConfigurator(27)), androidx.navigation.NamedNavArgumentKt.navArgument("isOnlyBook", new SearchArgumentConfigurator(28)), androidx.navigation.NamedNavArgumentKt.navArgument("isFullCategory", new SearchArgumentConfigurator(29)), androidx.navigation.NamedNavArgumentKt.navArgument("timestamp", new ShippingArgumentConfigurator(0)), androidx.navigation.NamedNavArgumentKt.navArgument("header", new SearchArgumentConfigurator(11)), androidx.navigation.NamedNavArgumentKt.navArgument("entryIndex", new SearchArgumentConfigurator(13))}), null, null, 60);

  /**
   * Passes every value unchanged to NavRoute, which receives the full list of twenty-one
   * arguments.
   */
  public SearchResultDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
