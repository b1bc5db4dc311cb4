package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class DetailDestination extends NavRoute {
  /**
   * The path follows FaqDestination.INSTANCE.path, so FaqDestination is initialized first. The
   * title and content arguments continue the CustomerArgumentConfigurator numbering at 26 and 27.
   */
  public static final DetailDestination INSTANCE = new DetailDestination(androidx.appcompat.widget.A_2.k(FaqDestination.INSTANCE.path, "/detail"), l6_2.j(new androidx.navigation.f[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("title", new CustomerArgumentConfigurator(26)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("content", new CustomerArgumentConfigurator(27))}), null, null, 60);

  public DetailDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
