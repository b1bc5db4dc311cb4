/*
 * Builds one shared route object, with no arguments, for the top-level literal path setting.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class SettingDestination extends NavRoute {
  /**
   * CreditCardManageDestination and SecuritySettingDestination build their paths from this
   * INSTANCE, so renaming it moves both.
   */
  public static final SettingDestination INSTANCE = new SettingDestination("setting", null, null, null, 62);

  public SettingDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
