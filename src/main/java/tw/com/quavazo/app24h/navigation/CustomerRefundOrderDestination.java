/*
 * Builds one shared route object, with no arguments, for the literal path
 * customer/customerRefundOrder.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CustomerRefundOrderDestination extends NavRoute {
  /**
   * The argument list, enum and navigation value are all null. Mask 62 matches the other
   * argument-free routes.
   */
  public static final CustomerRefundOrderDestination INSTANCE = new CustomerRefundOrderDestination("customer/customerRefundOrder", null, null, null, 62);

  /**
   * Passes every value unchanged to NavRoute; because it is public, other code can build more
   * instances beside INSTANCE.
   */
  public CustomerRefundOrderDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
