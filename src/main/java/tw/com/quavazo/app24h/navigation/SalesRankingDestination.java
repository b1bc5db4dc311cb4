/*
 * Builds one shared route object for the literal path collection/salesRanking, taking a
 * defaultSelectedIndex argument.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class SalesRankingDestination extends NavRoute {
  /**
   * This argument is the only one set up by SearchArgumentConfigurator number 0.
   * SpecialSaleDestination shares the "collection" prefix only as literal text.
   */
  public static final SalesRankingDestination INSTANCE = new SalesRankingDestination("collection/salesRanking", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("defaultSelectedIndex", new SearchArgumentConfigurator(0))), null, null, 60);

  public SalesRankingDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
