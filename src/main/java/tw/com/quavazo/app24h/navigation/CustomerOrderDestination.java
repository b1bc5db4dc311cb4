package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CustomerOrderDestination extends NavRoute {
  /**
   * Literal path under "customer", not derived from CustomerDestination. Its single orderNumber
   * argument is configured separately from ShippingPageDestination's orderNumber.
   */
  public static final CustomerOrderDestination INSTANCE = new CustomerOrderDestination("customer/customerOrder", l6_2.i(com.google.android.gms.internal.mlkit_vision_common.o_2.a("orderNumber", new CustomerArgumentConfigurator(13))), null, null, 60);

  public CustomerOrderDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
