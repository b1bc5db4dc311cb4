/*
 * Builds one shared route object, with no arguments, whose path is the product route's path plus
 * "/SubDirections".
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class SubDirectionsDestination extends NavRoute {
  /**
   * Reading ProductRoute.productRoute initializes ProductRoute first, so its path is ready before
   * the suffix is appended. Mask 62 matches the other argument-free routes.
   */
  public static final SubDirectionsDestination INSTANCE = new SubDirectionsDestination(ProductRoute.productRoute.path + "/SubDirections", null, null, null, 62);

  public SubDirectionsDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
