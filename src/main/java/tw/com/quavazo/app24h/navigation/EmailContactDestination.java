/*
 * Builds one shared route object under the path of BasicSettingDest.INSTANCE, carrying six named
 * arguments set up by CustomerArgumentConfigurator.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class EmailContactDestination extends NavRoute {
  /**
   * The arguments use configurator numbers 19 through 24, in the same order as they are listed.
   * The names contactEmail, subActivityNewLetter, subPersonalNewsLetter, loginmobile,
   * verifyMobileNum and fromMobilePage are registered exactly as written, so callers and readers
   * must use the same spelling and case, "loginmobile" included. Mask 60 matches the other routes
   * that take arguments.
   */
  public static final EmailContactDestination INSTANCE = new EmailContactDestination(BasicSettingDest.INSTANCE.path + "/emailContact", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("contactEmail", new CustomerArgumentConfigurator(19)), androidx.navigation.NamedNavArgumentKt.navArgument("subActivityNewLetter", new CustomerArgumentConfigurator(20)), androidx.navigation.NamedNavArgumentKt.navArgument("subPersonalNewsLetter", new CustomerArgumentConfigurator(21)), androidx.navigation.NamedNavArgumentKt.navArgument("loginmobile", new CustomerArgumentConfigurator(22)), androidx.navigation.NamedNavArgumentKt.navArgument("verifyMobileNum", new CustomerArgumentConfigurator(23)), androidx.navigation.NamedNavArgumentKt.navArgument("fromMobilePage", new CustomerArgumentConfigurator(24))}), null, null, 60);

  public EmailContactDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
