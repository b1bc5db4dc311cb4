/*
 * Builds one shared route object, with no arguments, for the literal path customer/scanner/detail.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CustomerScannerDetailDestination extends NavRoute {
  /**
   * The path is written out rather than derived from CustomerScannerDestination, so the two must
   * be renamed together to stay nested.
   */
  public static final CustomerScannerDetailDestination INSTANCE = new CustomerScannerDetailDestination("customer/scanner/detail", null, null, null, 62);

  public CustomerScannerDetailDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
