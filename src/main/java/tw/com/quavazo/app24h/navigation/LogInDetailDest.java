package tw.com.quavazo.app24h.navigation;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.service.NavDestEnum;
import tw.com.quavazo.app24h.service.NavigationVo;

public final class LogInDetailDest extends NavRoute {
    /**
     * The route hangs under NotificationDest's path, so NotificationDest must be initialized
     * first. It takes loginTitle, loginContent and noteType.
     */
    public static final LogInDetailDest INSTANCE = new LogInDetailDest(androidx.appcompat.widget.A_2.k(NotificationDest.INSTANCE.path, "/logInDetail"), l6_2.j(new androidx.navigation.NamedNavArgument[]{com.google.android.gms.internal.mlkit_vision_common.o_2.a("loginTitle", new NavArgumentsBuilder(1)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("loginContent", new NavArgumentsBuilder(2)), com.google.android.gms.internal.mlkit_vision_common.o_2.a("noteType", new NavArgumentsBuilder(3))}), null, null, 60);

    public LogInDetailDest(String route, List arguments, NavDestEnum destEnum, NavigationVo vo, int defaultMask) {
        super(route, arguments, destEnum, vo, defaultMask);
    }
}
