/*
 * Builds one shared route object whose path is the FAQ route's path plus "/detail", carrying title
 * and content arguments.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class DetailDestination extends NavRoute {
  /**
   * Reading FaqDestination.INSTANCE.path makes Java initialize FaqDestination first. If
   * FaqDestination ever read DetailDestination during its own initialization, this concatenation
   * would see a null path and produce the text "null/detail".
   */
  public static final DetailDestination INSTANCE = new DetailDestination(FaqDestination.INSTANCE.path + "/detail", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("title", new CustomerArgumentConfigurator(26)), androidx.navigation.NamedNavArgumentKt.navArgument("content", new CustomerArgumentConfigurator(27))}), null, null, 60);

  public DetailDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
