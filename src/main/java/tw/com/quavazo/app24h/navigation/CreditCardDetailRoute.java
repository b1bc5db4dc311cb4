/*
 * Defines the credit card detail route, CreditCardManageDestination's path plus
 * "/creditCardDetail", with five named arguments, shared as one static instance.
 */
package tw.com.quavazo.app24h.navigation;


import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class CreditCardDetailRoute extends NavRoute {
    /**
     * The arguments bankName, cardType, cardNumber, cardUid and lastCard get
     * NavArgumentConfigurer2 indexes 6 through 10 in order. Reading
     * CreditCardManageDestination.INSTANCE makes it initialize first.
     */
    public static final CreditCardDetailRoute creditCardDetailRoute = new CreditCardDetailRoute(CreditCardManageDestination.INSTANCE.path + "/creditCardDetail", kotlin.collections.CollectionsKt.listOf(new androidx.navigation.NamedNavArgument[]{androidx.navigation.NamedNavArgumentKt.navArgument("bankName", new NavArgumentConfigurer2(6)), androidx.navigation.NamedNavArgumentKt.navArgument("cardType", new NavArgumentConfigurer2(7)), androidx.navigation.NamedNavArgumentKt.navArgument("cardNumber", new NavArgumentConfigurer2(8)), androidx.navigation.NamedNavArgumentKt.navArgument("cardUid", new NavArgumentConfigurer2(9)), androidx.navigation.NamedNavArgumentKt.navArgument("lastCard", new NavArgumentConfigurer2(10))}), null, null, 60);

    public CreditCardDetailRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
