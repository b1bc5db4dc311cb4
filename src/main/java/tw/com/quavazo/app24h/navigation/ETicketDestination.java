package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class ETicketDestination extends NavRoute {
  /**
   * The path follows CustomerDestination.INSTANCE.path, so CustomerDestination is initialized
   * first. The tabIndex name recurs on ETicketHistoryDestination with a different configurator.
   */
  public static final ETicketDestination INSTANCE = new ETicketDestination(androidx.appcompat.widget.A_2.k(CustomerDestination.INSTANCE.path, "/eTicket"), l6_2.j(new androidx.navigation.f[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("tabIndex", new CustomerArgumentConfigurator(14)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("claimId", new CustomerArgumentConfigurator(15))}), null, null, 60);

  public ETicketDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
