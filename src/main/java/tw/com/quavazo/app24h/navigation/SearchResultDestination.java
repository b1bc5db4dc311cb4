package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

/**
 * Search result route with twenty-one named arguments, the largest argument list in this package.
 */
public final class SearchResultDestination extends NavRoute {
  /**
   * Configurators are not in list order. header and entryIndex use 11 and 13 but sit at the end,
   * and timestamp uses ShippingArgumentConfigurator(0) instead of a search configurator. When
   * editing, keep each name paired with its own configurator rather than renumbering by position.
   */
  public static final SearchResultDestination INSTANCE = new SearchResultDestination("search/result", l6_2.j(new androidx.navigation.f[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("keyword", new SearchArgumentConfigurator(10)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("roadSignId", new SearchArgumentConfigurator(12)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("sort", new SearchArgumentConfigurator(14)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("presentType", new SearchArgumentConfigurator(15)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("categoryFilterId", new SearchArgumentConfigurator(16)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("brands", new SearchArgumentConfigurator(17)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("attributes", new SearchArgumentConfigurator(18)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("sale", new SearchArgumentConfigurator(19)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("scope", new SearchArgumentConfigurator(20)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("min", new SearchArgumentConfigurator(22)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("max", new SearchArgumentConfigurator(21)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("pickup", new SearchArgumentConfigurator(23)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("couponActId", new SearchArgumentConfigurator(24)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("regionActId", new SearchArgumentConfigurator(25)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("registerActId", new SearchArgumentConfigurator(26)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isShowPopup", new SearchArgumentConfigurator(27)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isOnlyBook", new SearchArgumentConfigurator(28)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isFullCategory", new SearchArgumentConfigurator(29)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("timestamp", new ShippingArgumentConfigurator(0)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("header", new SearchArgumentConfigurator(11)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("entryIndex", new SearchArgumentConfigurator(13))}), null, null, 60);

  public SearchResultDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
