package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CreditCardDetailRoute extends NavRoute {
    /**
     * Path is computed from CreditCardManageDestination.INSTANCE.path and "/creditCardDetail".
     * There are five arguments: bankName, cardType, cardNumber, cardUid and lastCard. Each has its
     * own NavArgumentConfigurer2, numbered 6 to 10.
     */
    public static final CreditCardDetailRoute creditCardDetailRoute = new CreditCardDetailRoute(androidx.appcompat.widget.A_2.k(CreditCardManageDestination.INSTANCE.path, "/creditCardDetail"), l6_2.j(new androidx.navigation.NamedNavArgument[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("bankName", new NavArgumentConfigurer2(6)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("cardType", new NavArgumentConfigurer2(7)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("cardNumber", new NavArgumentConfigurer2(8)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("cardUid", new NavArgumentConfigurer2(9)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("lastCard", new NavArgumentConfigurer2(10))}), null, null, 60);

    public CreditCardDetailRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
