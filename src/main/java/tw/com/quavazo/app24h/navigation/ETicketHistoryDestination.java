package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ETicketHistoryDestination extends NavRoute {
  /**
   * Sibling of ETicketDestination under CustomerDestination's path. Its two arguments use
   * configurators 16 and 17, continuing the numbering after ETicketDestination's 14 and 15.
   */
  public static final ETicketHistoryDestination INSTANCE = new ETicketHistoryDestination(androidx.appcompat.widget.A_2.k(CustomerDestination.INSTANCE.path, "/eTicketHistory"), l6_2.j(new androidx.navigation.f[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("tabIndex", new CustomerArgumentConfigurator(16)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("refreshOnBack", new CustomerArgumentConfigurator(17))}), null, null, 60);

  public ETicketHistoryDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
