package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class MobileLoginDest extends NavRoute {
    /**
     * Derived from BasicSettingDest's path. It takes loginMobile, loginEmail, contactEmail,
     * verifyContentEmail and fromEmailPage. Each name is a key callers supply, so renaming one
     * changes what the route accepts.
     */
    public static final MobileLoginDest INSTANCE = new MobileLoginDest(androidx.appcompat.widget.A_2.k(BasicSettingDest.INSTANCE.path, "/mobile"), l6_2.j(new androidx.navigation.NamedNavArgument[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("loginMobile", new NavArgumentsBuilder(6)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("loginEmail", new NavArgumentsBuilder(7)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("contactEmail", new NavArgumentsBuilder(8)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("verifyContentEmail", new NavArgumentsBuilder(9)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("fromEmailPage", new NavArgumentsBuilder(10))}), null, null, 60);

    public MobileLoginDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
