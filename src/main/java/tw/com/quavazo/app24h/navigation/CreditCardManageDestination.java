/*
 * Holds one shared route object with no navigation arguments, whose path extends the path of the
 * settings route.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CreditCardManageDestination extends NavRoute {
  /**
   * Reading SettingDestination.INSTANCE makes Java initialize SettingDestination first, so its
   * path is set before "/creditCardManage" is appended. Mask 62 is the value every argument-free
   * route here passes.
   */
  public static final CreditCardManageDestination INSTANCE = new CreditCardManageDestination(SettingDestination.INSTANCE.path + "/creditCardManage", null, null, null, 62);

  public CreditCardManageDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
