package tw.com.quavazo.app24h;

import androidx.lifecycle.U_2;
import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.navigation.CustomerDestination;
import tw.com.quavazo.app24h.navigation.NavVoFactory;
import tw.com.quavazo.app24h.navigation.NetworkDisconnectDest;
import tw.com.quavazo.app24h.service.NavigationVo;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * The kind chosen at construction selects the action. Kinds 0, 7, 8, 16 and 19 act differently.
 * Every other kind, including any value outside 0 to 28, only calls handleDeepLinkIntent.
 */
public final class NavigationCallback implements Function0 {
    public final int kind;

    public final NavHostController navController;

    public NavigationCallback(NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 navigates to the network-disconnect destination, leaving the optional
                // arguments null and false.
                NavigationVo navigationVo = NavVoFactory.createNavigationVo(NetworkDisconnectDest.INSTANCE, null, null, null, false, 31);
                NavHostController controller = this.navController;
                NavUtilsKt.navigateByNavVo(controller, navigationVo);
                break;
            case 1:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 2:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 3:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 4:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 5:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 6:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 7:
                // Kinds 7 and 8 navigate to the last route instead of handling a deep link.
                NavUtilsKt.navigateToLastRoute(this.navController);
                break;
            case 8:
                NavUtilsKt.navigateToLastRoute(this.navController);
                break;
            case 9:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 10:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 11:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 12:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 13:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 14:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 15:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 16:
                // Kind 16 passes TRUE and the key forward_back to the handle before the deep link
                // is handled. If either lookup yields null, that step is skipped, but the deep
                // link is still handled.
                NavBackStackEntry entry = this.navController.n();
                if (entry != null) {
                    U_2 savedStateHandle = entry.f();
                    if (savedStateHandle != null) {
                        savedStateHandle.e(Boolean.TRUE, "forward_back");
                    }
                }
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 17:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 18:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 19:
                // Kind 19 passes the customer destination's route to z_2.s along with this
                // controller.
                z_2.s(this.navController, CustomerDestination.INSTANCE.route);
                break;
            case 20:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 21:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 22:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 23:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 24:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 25:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 26:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 27:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            case 28:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
            default:
                NavUtilsKt.handleDeepLinkIntent(this.navController);
                break;
        }
        // Returns Unit for every kind.
        return Unit.INSTANCE;
    }
}
