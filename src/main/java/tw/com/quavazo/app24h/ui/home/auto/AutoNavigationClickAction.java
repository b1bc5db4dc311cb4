/*
 * Turns a numeric action id into one value that is sent to the onEvent callback when the action is
 * invoked with no arguments. Depending on the id, that value is a navigation destination built by
 * NavRoute.buildDestination, a Boolean, an empty list or a fixed string tag. The id is fixed at
 * construction, so one instance always emits the same kind of payload, and the callback must
 * accept whatever type its id produces.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tw.com.quavazo.app24h.navigation.CartRoute;
import tw.com.quavazo.app24h.navigation.HistoryDestination;
import tw.com.quavazo.app24h.navigation.HomeDest;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.navigation.SpecialSaleDestination;
import tw.com.quavazo.app24h.navigation.SubDirectionsDestination;
import tw.com.quavazo.app24h.navigation.VideoCollectionDest;
import tw.com.quavazo.app24h.navigation.WebViewDest;

public final class AutoNavigationClickAction implements Function0 {
    /**
     * Selects the switch branch. Ids 0 to 28 have their own cases, and every other value,
     * negatives included, takes the default branch.
     */
    public final int actionId;
    /**
     * Receives the payload. Only ids 2, 3, 4, 7, 8 and 12 test it for null, and they do nothing
     * when it is null. Every other id calls it directly, so a null callback there throws
     * NullPointerException.
     */
    public final Function1 onEvent;

    public AutoNavigationClickAction(int actionId, Function1 onEvent) {
        this.actionId = actionId;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // The trailing 31 goes with a null second argument. The History and WebView cases
                // pass a route argument together with 30, so the two masks differ only in their
                // lowest bit.
                this.onEvent.invoke(NavRoute.buildDestination(VideoCollectionDest.INSTANCE, null, null, null, false, 31));
                break;
            // Ids 1 and 11 both send Boolean.FALSE; id 10 is the only one that sends TRUE.
            case 1:
                this.onEvent.invoke(Boolean.FALSE);
                break;
            case 2: {
                Function1 onEvent = this.onEvent;
                if (onEvent != null) {
                    onEvent.invoke("prod-app-add-on");
                }
                break;
            }
            case 3: {
                Function1 onEvent = this.onEvent;
                if (onEvent != null) {
                    onEvent.invoke("prod-app-coupon-info");
                }
                break;
            }
            case 4: {
                Function1 onEvent = this.onEvent;
                if (onEvent != null) {
                    onEvent.invoke("prod-app-similar-products_featured");
                }
                break;
            }
            // Ids 5 and 6 send their tags without the null check that the neighbouring tag cases
            // use.
            case 5:
                this.onEvent.invoke("prod-app-brand-name");
                break;
            case 6:
                this.onEvent.invoke("prod-app-discount-info");
                break;
            case 7: {
                Function1 onEvent = this.onEvent;
                if (onEvent != null) {
                    onEvent.invoke("prod-app-payment-info");
                }
                break;
            }
            case 8: {
                Function1 onEvent = this.onEvent;
                if (onEvent != null) {
                    onEvent.invoke("prod-app-review");
                }
                break;
            }
            // Sends Kotlin's shared empty list instead of a new one.
            case 9:
                this.onEvent.invoke(EmptyList.INSTANCE);
                break;
            case 10:
                this.onEvent.invoke(Boolean.TRUE);
                break;
            case 11:
                this.onEvent.invoke(Boolean.FALSE);
                break;
            case 12: {
                Function1 onEvent = this.onEvent;
                if (onEvent != null) {
                    onEvent.invoke("prod-app-related-product");
                }
                break;
            }
            case 13:
                // History opens with defaultTabIndex 0. Ids 20 to 28 and the default branch build
                // the identical destination, so any of them behaves like id 13.
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
            case 14:
                // Ids 14 and 16 produce the same home destination.
                this.onEvent.invoke(NavRoute.buildDestination(HomeDest.INSTANCE, null, null, null, false, 31));
                break;
            case 15:
                this.onEvent.invoke(NavRoute.buildDestination(SpecialSaleDestination.INSTANCE, null, null, null, false, 31));
                break;
            case 16:
                this.onEvent.invoke(NavRoute.buildDestination(HomeDest.INSTANCE, null, null, null, false, 31));
                break;
            case 17:
                // The cart case uses the CartRoute.cartRoute value instead of an INSTANCE object,
                // but it follows the same pattern of a null argument with the 31 mask.
                this.onEvent.invoke(NavRoute.buildDestination(CartRoute.cartRoute, null, null, null, false, 31));
                break;
            case 18:
                this.onEvent.invoke(NavRoute.buildDestination(SubDirectionsDestination.INSTANCE, null, null, null, false, 31));
                break;
            case 19:
                // The web view is given a fixed url route argument, so the mask becomes 30, as in
                // the History cases.
                this.onEvent.invoke(NavRoute.buildDestination(WebViewDest.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("url", "https://help.shop.example/mobile/manual.htm"), null, null, false, 30));
                break;
            case 20:
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
            case 21:
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
            case 22:
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
            case 23:
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
            case 24:
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
            case 25:
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
            case 26:
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
            case 27:
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
            case 28:
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
            default:
                this.onEvent.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                break;
        }
        // Unit is returned whichever branch ran, including when a null callback was skipped.
        return Unit.INSTANCE;
    }
}
