/*
 * Builds one shared route object, with no arguments, whose path is the customer route's path plus
 * "/eTicketForward".
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ETicketForwardDestination extends NavRoute {
  /**
   * Reading CustomerDestination.INSTANCE initializes that class first, so its path is ready before
   * the suffix is added. Mask 62 matches the other argument-free routes.
   */
  public static final ETicketForwardDestination INSTANCE = new ETicketForwardDestination(CustomerDestination.INSTANCE.path + "/eTicketForward", null, null, null, 62);

  public ETicketForwardDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
