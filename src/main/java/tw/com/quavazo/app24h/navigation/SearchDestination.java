/*
 * Builds one shared route object for the top-level literal path search, taking five arguments set
 * up by SearchArgumentConfigurator.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class SearchDestination extends NavRoute {
  /**
   * isExpandRoadSignMenu, roadSignId, roadSignName, keyword and pageId use configurator numbers 1
   * to 5 in list order. SearchResultDestination also declares keyword and roadSignId, but with
   * numbers 10 and 12. Its "search/result" path is a separate literal, not derived from this one.
   */
  public static final SearchDestination INSTANCE = new SearchDestination("search", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("isExpandRoadSignMenu", new SearchArgumentConfigurator(1)), androidx.navigation.NamedNavArgumentKt.navArgument("roadSignId", new SearchArgumentConfigurator(2)), androidx.navigation.NamedNavArgumentKt.navArgument("roadSignName", new SearchArgumentConfigurator(3)), androidx.navigation.NamedNavArgumentKt.navArgument("keyword", new SearchArgumentConfigurator(4)), androidx.navigation.NamedNavArgumentKt.navArgument("pageId", new SearchArgumentConfigurator(5))}), null, null, 60);

  public SearchDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
