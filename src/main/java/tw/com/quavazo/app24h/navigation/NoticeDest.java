package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class NoticeDest extends NavRoute {
    /**
     * Derived from ProductRoute.productRoute's path rather than from an INSTANCE field, so
     * productRoute must be set first. It takes productId and isSubscription.
     */
    public static final NoticeDest INSTANCE = new NoticeDest(androidx.appcompat.widget.A_2.k(ProductRoute.productRoute.path, "/Notice"), l6_2.j(new androidx.navigation.NamedNavArgument[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("productId", new NavArgumentsBuilder(19)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("isSubscription", new NavArgumentsBuilder(20))}), null, null, 60);

    public NoticeDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
