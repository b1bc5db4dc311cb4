package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

/**
 * Route for the region screen under the category route's path, carrying sixteen named arguments.
 */
public final class RegionDestination extends NavRoute {
  /**
   * The path follows CategoryRoute.categoryRoute.path. Configurator numbers run from 14 to 29 but
   * not in list order: type, isPick and isPreview use 27 to 29. When adding or moving an argument,
   * keep each name with its own configurator rather than renumbering by position.
   */
  public static final RegionDestination INSTANCE = new RegionDestination(androidx.appcompat.widget.A_2.k(CategoryRoute.categoryRoute.path, "/region"), l6_2.j(new androidx.navigation.f[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("Id", new NavArgumentConfigurator(14)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("type", new NavArgumentConfigurator(27)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isPick", new NavArgumentConfigurator(28)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isPreview", new NavArgumentConfigurator(29)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("sid", new NavArgumentConfigurator(15)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isTop30", new NavArgumentConfigurator(16)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("sort", new NavArgumentConfigurator(17)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("brands", new NavArgumentConfigurator(18)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("attributes", new NavArgumentConfigurator(19)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("sale", new NavArgumentConfigurator(20)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("scope", new NavArgumentConfigurator(21)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("min", new NavArgumentConfigurator(22)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("max", new NavArgumentConfigurator(23)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("pickup", new NavArgumentConfigurator(24)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("region", new NavArgumentConfigurator(25)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("fromProd", new NavArgumentConfigurator(26))}), null, null, 60);

  public RegionDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
