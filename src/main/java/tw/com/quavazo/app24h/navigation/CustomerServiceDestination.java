/*
 * Builds one shared route object, with no arguments, for the top-level literal path
 * customerService.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CustomerServiceDestination extends NavRoute {
  /**
   * The argument list, enum and navigation value are null, and the mask is 62, as on the other
   * routes without arguments.
   */
  public static final CustomerServiceDestination INSTANCE = new CustomerServiceDestination("customerService", null, null, null, 62);

  public CustomerServiceDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
