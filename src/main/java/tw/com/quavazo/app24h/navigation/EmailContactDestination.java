package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

/**
 * Email contact route under BasicSettingDest's path.
 */
public final class EmailContactDestination extends NavRoute {
  /**
   * Six arguments use configurators 19 to 24 in list order, continuing the
   * CustomerArgumentConfigurator numbering from EmailAccountDestination's 18. The mobile-related
   * values travel on this route alongside the email ones.
   */
  public static final EmailContactDestination INSTANCE = new EmailContactDestination(androidx.appcompat.widget.A_2.k(BasicSettingDest.INSTANCE.path, "/emailContact"), l6_2.j(new androidx.navigation.f[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("contactEmail", new CustomerArgumentConfigurator(19)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("subActivityNewLetter", new CustomerArgumentConfigurator(20)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("subPersonalNewsLetter", new CustomerArgumentConfigurator(21)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("loginmobile", new CustomerArgumentConfigurator(22)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("verifyMobileNum", new CustomerArgumentConfigurator(23)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("fromMobilePage", new CustomerArgumentConfigurator(24))}), null, null, 60);

  public EmailContactDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
