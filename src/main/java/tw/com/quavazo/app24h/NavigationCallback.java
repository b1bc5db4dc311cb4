/*
 * Wraps one navigation action as a no-argument Kotlin function, so one class can serve many call
 * sites that differ only by an integer kind. The controller and kind are fixed at construction,
 * and each invoke runs the chosen action against that controller and returns Unit. Most actions go
 * through NavUtilsKt helpers; kind 19 instead calls the controller's own navigate.
 */
package tw.com.quavazo.app24h;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavHostController;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.navigation.CustomerDestination;
import tw.com.quavazo.app24h.navigation.NetworkDisconnectDest;
import tw.com.quavazo.app24h.service.NavigationVo;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * The kind chosen at construction selects the action. Kinds 0, 7, 8, 16 and 19 act differently.
 * Every other kind, including any value outside 0 to 28, only calls navigateBack.
 */
public final class NavigationCallback implements Function0 {
    /**
     * Selects the branch in invoke; final, so a given instance always performs the same action.
     */
    public final int kind;

    /**
     * The controller every action runs against, reused on each invoke.
     */
    public final NavHostController navController;

    public NavigationCallback(NavHostController navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // One case runs per call; 24 of the 29 numbered cases share the navigateBack body, so
        // changing one kind means editing only its own case.
        switch (this.kind) {
            case 0:
                // Builds the network-disconnect destination with every nullable argument null and
                // the flag false, then hands the resulting NavigationVo to navigateByNavVo.
                NavigationVo navigationVo = NetworkDisconnectDest.INSTANCE.buildDestination(null, null, null, false);
                NavHostController controller = this.navController;
                NavUtilsKt.navigateByNavVo(controller, navigationVo);
                break;
            case 1:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 2:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 3:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 4:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 5:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 6:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 7:
                // Kinds 7 and 8 go to the last route instead of popping back; they behave alike
                // but stay separate cases.
                NavUtilsKt.navigateToLastRoute(this.navController);
                break;
            case 8:
                NavUtilsKt.navigateToLastRoute(this.navController);
                break;
            case 9:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 10:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 11:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 12:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 13:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 14:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 15:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 16:
                // Kind 16 first marks the current entry's saved state with forward_back set to
                // true; if there is no current entry or no handle, the mark is skipped but the pop
                // below still happens.
                NavBackStackEntry entry = this.navController.getCurrentBackStackEntry();
                if (entry != null) {
                    SavedStateHandle savedStateHandle = entry.getSavedStateHandle();
                    if (savedStateHandle != null) {
                        savedStateHandle.set("forward_back", Boolean.TRUE);
                    }
                }
                // The pop runs after the write, so the flag lands on the entry that was current
                // before navigating back.
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 17:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 18:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 19:
                // Kind 19 navigates this controller to the customer destination's route.
                this.navController.navigate(CustomerDestination.INSTANCE.getRoute());
                break;
            case 20:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 21:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 22:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 23:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 24:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 25:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 26:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 27:
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 28:
                NavUtilsKt.navigateBack(this.navController);
                break;
            default:
                NavUtilsKt.navigateBack(this.navController);
                break;
        }
        // Every kind returns Unit, as a Kotlin Function0 for a Unit-returning lambda must.
        return Unit.INSTANCE;
    }
}
