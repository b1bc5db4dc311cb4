package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

/**
 * Route for the recommendation screen, nested under the product route's path.
 */
public final class RecommendDestination extends NavRoute {
  /**
   * The path follows ProductRoute.productRoute.path, so changing that path moves this route too.
   * Each of the four argument names is paired with its own configurator.
   */
  public static final RecommendDestination INSTANCE = new RecommendDestination(androidx.appcompat.widget.A_2.k(ProductRoute.productRoute.path, "/Recommend"), l6_2.j(new androidx.navigation.f[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("productId", new NavArgumentConfigurator(10)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("storeId", new NavArgumentConfigurator(11)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("showClothing", new NavArgumentConfigurator(12)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("click_tab_index", new NavArgumentConfigurator(13))}), null, null, 60);

  public RecommendDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
