package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class AddressDetailRoute extends NavRoute {
    /**
     * Path is computed from ReceiveAddressRoute's path and "/detail". There are eight arguments:
     * addressId, name, storeName, mobile, address, default, addressType and cvsType. Each gets its
     * own NavArgumentConfigurer, numbered 2 to 9, and callers must use these exact keys.
     */
    public static final AddressDetailRoute addressDetailRoute = new AddressDetailRoute(androidx.appcompat.widget.A_2.k(ReceiveAddressRoute.receiveAddressRoute.path, "/detail"), l6_2.j(new androidx.navigation.NamedNavArgument[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("addressId", new NavArgumentConfigurer(2)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("name", new NavArgumentConfigurer(3)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("storeName", new NavArgumentConfigurer(4)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("mobile", new NavArgumentConfigurer(5)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("address", new NavArgumentConfigurer(6)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("default", new NavArgumentConfigurer(7)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("addressType", new NavArgumentConfigurer(8)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("cvsType", new NavArgumentConfigurer(9))}), null, null, 60);

    public AddressDetailRoute(String route, List arguments, NavDestEnum navDestEnum, NavigationVo navigationVo, int mask) {
        super(route, arguments, navDestEnum, navigationVo, mask);
    }
}
