/*
 * Builds one shared route object, with no arguments, for the literal path customer/scanner.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CustomerScannerDestination extends NavRoute {
  /**
   * The argument list, enum and navigation value are null, with the mask 62 that the other
   * argument-free routes use.
   */
  public static final CustomerScannerDestination INSTANCE = new CustomerScannerDestination("customer/scanner", null, null, null, 62);

  public CustomerScannerDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
