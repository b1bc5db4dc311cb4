/*
 * Builds one shared route object whose path extends the path of BasicSettingDest.INSTANCE, taking
 * a single loginEmail argument.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class EmailAccountDestination extends NavRoute {
  /**
   * Reading BasicSettingDest.INSTANCE.path initializes that class first. EmailContactDestination
   * builds on the same prefix, so the two stay siblings under one parent path.
   */
  public static final EmailAccountDestination INSTANCE = new EmailAccountDestination(BasicSettingDest.INSTANCE.path + "/emailAccount", kotlin.collections.CollectionsKt.listOf(androidx.navigation.NamedNavArgumentKt.navArgument("loginEmail", new CustomerArgumentConfigurator(18))), null, null, 60);

  public EmailAccountDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
