/*
 * Builds one shared route object for the top-level literal path history, taking a defaultTabIndex
 * argument.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class HistoryDestination extends NavRoute {
  /**
   * defaultTabIndex is set up by CustomerArgumentConfigurator number 28. The single-element listOf
   * call gives a one-item list.
   */
  public static final HistoryDestination INSTANCE = new HistoryDestination("history", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("defaultTabIndex", new CustomerArgumentConfigurator(28))), null, null, 60);

  public HistoryDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
