/*
 * A Function0 that performs one navigation step on a NavHostController, chosen by a kind fixed at
 * construction. Kind 0 builds a web-view destination from an argument map and navigates to it
 * through NavUtilsKt. Kinds 2 and 3 go to the last route, kind 8 pops the back stack directly, and
 * every other value steps back through NavUtilsKt.
 */
package tw.com.quavazo.app24h.navigation;

import tw.com.quavazo.app24h.service.NavigationVo;
import tw.com.quavazo.app24h.util.NavUtilsKt;

import kotlin.Pair;

import kotlin.Unit;

public final class NavigationAction implements kotlin.jvm.functions.Function0 {
    /**
     * Values 0 to 15 have their own cases; anything else, including negative values, takes the
     * default.
     */
    public final int kind;
    public final androidx.navigation.NavHostController navController;

    public NavigationAction(androidx.navigation.NavHostController navController, int value) {
        this.kind = value;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                WebViewDest webView = WebViewDest.INSTANCE;
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("url", "https://config.store.example/app/v2/html/member-contact-us.html");
                Boolean progressBarEnabled = Boolean.FALSE;
                // Sent as the Boolean FALSE under the "enableProgressBar" key alongside the url.
                pairs[1] = new Pair<>("enableProgressBar", progressBarEnabled);
                // The map supplies the web view's url and progress-bar flag; the three arguments
                // after it are passed as null, null and false.
                NavigationVo webViewDest = NavRoute.buildDestination(webView, kotlin.collections.MapsKt.mapOf(pairs), null, null, false, 0x1e);
                NavUtilsKt.navigateByNavVo(this.navController, webViewDest);
                break;
            }
            case 1: 
                NavUtilsKt.navigateBack(this.navController);
                break;
            // Kinds 2 and 3 return to the last route through NavUtilsKt instead of taking a plain
            // back step.
            case 2: 
                NavUtilsKt.navigateToLastRoute(this.navController);
                break;
            case 3: 
                NavUtilsKt.navigateToLastRoute(this.navController);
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
                NavUtilsKt.navigateBack(this.navController);
                break;
            case 8: 
                // Kind 8 alone calls popBackStack on the controller directly, bypassing
                // NavUtilsKt, and ignores its Boolean result.
                this.navController.popBackStack();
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
            default: 
                // Any kind without its own case falls back to navigateBack.
                NavUtilsKt.navigateBack(this.navController);
                break;
        }
        // Every kind returns Unit; the navigation is the only effect.
        return Unit.INSTANCE;
    }
}
