/*
 * Builds one shared route object, with no arguments, for the top-level literal path
 * searchPhotoUploader.
 */
package tw.com.quavazo.app24h.navigation;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class SearchPhotoUploaderDestination extends NavRoute {
  /**
   * The argument list, enum and navigation value are null, alongside mask 62, the value the
   * argument-free routes share.
   */
  public static final SearchPhotoUploaderDestination INSTANCE = new SearchPhotoUploaderDestination("searchPhotoUploader", null, null, null, 62);

  public SearchPhotoUploaderDestination(String path, List list, NavDestEnum navDestEnum, NavigationVo navigationVo, int defaultsMask) {
    super(path, list, navDestEnum, navigationVo, defaultsMask);
  }
}
