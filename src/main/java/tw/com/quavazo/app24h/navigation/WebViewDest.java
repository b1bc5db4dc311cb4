package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class WebViewDest extends NavRoute {
    /**
     * The only destination here tagged NavDestEnum.WEB_VIEW. It takes url, isPopup,
     * enableProgressBar, needLogin, redirectIsPopBack and lockBackHandler. Callers must use these
     * exact names as keys.
     */
    public static final WebViewDest INSTANCE = new WebViewDest("webview", l6_2.j(new androidx.navigation.NamedNavArgument[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("url", new NavArgumentInitializer(18)),
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("isPopup", new NavArgumentInitializer(19)),
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("enableProgressBar", new NavArgumentInitializer(20)),
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("needLogin", new NavArgumentInitializer(21)),
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("redirectIsPopBack", new NavArgumentInitializer(22)),
            com.google.android.gms.internal.mlkit_vision_common.o_2.a("lockBackHandler", new NavArgumentInitializer(23))}), NavDestEnum.WEB_VIEW, null, 56);

    public WebViewDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
