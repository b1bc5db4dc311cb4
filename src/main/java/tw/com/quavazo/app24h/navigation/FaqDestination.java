/*
 * Builds one shared route object for the top-level literal path faq, taking a tabItemId argument.
 * DetailDestination builds its path from this one.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class FaqDestination extends NavRoute {
  /**
   * tabItemId is set up by CustomerArgumentConfigurator number 25, and the mask is 60, as on the
   * other routes with arguments.
   */
  public static final FaqDestination INSTANCE = new FaqDestination("faq", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("tabItemId", new CustomerArgumentConfigurator(25))), null, null, 60);

  public FaqDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
