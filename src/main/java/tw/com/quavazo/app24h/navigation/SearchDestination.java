package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

/**
 * Search entry route. SearchResultDestination's literal "search/result" path shares its prefix but
 * is not built from it.
 */
public final class SearchDestination extends NavRoute {
  /**
   * Five arguments use configurators 1 to 5 in list order. roadSignId and keyword also appear on
   * the result route, with different configurators.
   */
  public static final SearchDestination INSTANCE = new SearchDestination("search", l6_2.j(new androidx.navigation.f[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("isExpandRoadSignMenu", new SearchArgumentConfigurator(1)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("roadSignId", new SearchArgumentConfigurator(2)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("roadSignName", new SearchArgumentConfigurator(3)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("keyword", new SearchArgumentConfigurator(4)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("pageId", new SearchArgumentConfigurator(5))}), null, null, 60);

  public SearchDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
