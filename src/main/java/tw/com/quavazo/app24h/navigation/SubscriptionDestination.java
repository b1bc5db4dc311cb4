/*
 * Builds one shared route object, with no arguments, for the literal path customer/subscription.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class SubscriptionDestination extends NavRoute {
  /**
   * The path is written out rather than built from CustomerDestination.INSTANCE.path. Mask 62
   * matches the other routes without arguments.
   */
  public static final SubscriptionDestination INSTANCE = new SubscriptionDestination("customer/subscription", null, null, null, 62);

  public SubscriptionDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
