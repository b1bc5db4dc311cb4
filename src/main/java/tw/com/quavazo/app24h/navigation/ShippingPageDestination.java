package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

/**
 * Shipping detail route on a literal "customer/" path, not derived from CustomerDestination.
 */
public final class ShippingPageDestination extends NavRoute {
  /**
   * Six arguments use ShippingArgumentConfigurator 6 to 11 in list order. orderNumber here is
   * independent of CustomerOrderDestination's orderNumber, which has its own configurator.
   */
  public static final ShippingPageDestination INSTANCE = new ShippingPageDestination("customer/shippingPage", l6_2.j(new androidx.navigation.f[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("orderNumber", new ShippingArgumentConfigurator(6)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("shipNumber", new ShippingArgumentConfigurator(7)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("warehouseId", new ShippingArgumentConfigurator(8)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("shipName", new ShippingArgumentConfigurator(9)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("shipUrl", new ShippingArgumentConfigurator(10)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("multiBox", new ShippingArgumentConfigurator(11))}), null, null, 60);

  public ShippingPageDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
