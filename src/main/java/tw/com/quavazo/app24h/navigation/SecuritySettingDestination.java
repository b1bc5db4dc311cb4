/*
 * Builds one shared route object, with no arguments, whose path is the settings route's path plus
 * "/securitySetting".
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class SecuritySettingDestination extends NavRoute {
  /**
   * Reading SettingDestination.INSTANCE initializes that class first, so its path exists before
   * the suffix is appended. Mask 62 matches the other argument-free routes.
   */
  public static final SecuritySettingDestination INSTANCE = new SecuritySettingDestination(SettingDestination.INSTANCE.path + "/securitySetting", null, null, null, 62);

  public SecuritySettingDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
