/*
 * Turns one fixed action index into a single call of the stored one-argument callback, so one
 * class can act as many different no-argument click handlers. invoke switches on action. Some
 * indexes pass a Boolean or a String, and others build a NavigationVo with
 * NavRoute.buildDestination for a route object, sometimes with an argument map. Three indexes
 * instead pass on the NavigationVo that NavigationState.INSTANCE.requestBlocking returns for a
 * fixed address. Each branch calls the callback at most once, and invoke then returns
 * kotlin.Unit.INSTANCE.
 */
package tw.com.quavazo.app24h.ui.categories;




import tw.com.quavazo.app24h.navigation.AddAddressRoute;
import tw.com.quavazo.app24h.navigation.CartRoute;
import tw.com.quavazo.app24h.navigation.ContactUsRoute;
import tw.com.quavazo.app24h.navigation.ETicketDestination;
import tw.com.quavazo.app24h.navigation.HistoryDestination;
import tw.com.quavazo.app24h.navigation.HomeDest;
import tw.com.quavazo.app24h.navigation.MyCouponDest;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.navigation.SearchDestination;
import tw.com.quavazo.app24h.navigation.WebViewDest;
import tw.com.quavazo.app24h.service.NavigationState;
import tw.com.quavazo.app24h.service.NavigationVo;

// Callback lambda; the action index selects the value handed to the callback.
public final class CategoryNavigator implements kotlin.jvm.functions.Function0 {
    /**
     * Receives the value the chosen branch produces. It is an untyped Function1, so branches can
     * pass a Boolean, a String or a NavigationVo to the same callback.
     */
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Picks the branch in invoke. Values 0 to 28 have their own cases; any other value, such as 29
     * or -1, falls to the default branch.
     */
    public final int action;

    public CategoryNavigator(int action, kotlin.jvm.functions.Function1 cb) {
        this.action = action;
        this.callback = cb;
    }

    @Override
    public Object invoke() {
        // Several indexes give the same payload: 0, 1, 7, 10, 19, 27 and 28 pass true; 9, 13, 18
        // and 20 pass false; and 2, 6 and 8 each build the same history route.
        switch (this.action) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 1:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 2:
                // The history route gets a one-entry argument map that sets defaultTabIndex to 0.
                // Calls that pass an argument map use 30 as the last argument, and calls without
                // one use 31.
                this.callback.invoke(NavRoute.buildDestination(HistoryDestination.INSTANCE, kotlin.collections.MapsKt.mapOf(new kotlin.Pair("defaultTabIndex", 0)), null, null, false, 30));
                break;
            case 3:
                this.callback.invoke(NavRoute.buildDestination(ContactUsRoute.contactUsRoute, null, null, null, false, 31));
                break;
            case 4:
                NavigationVo initialVo = NavRoute.buildDestination(HomeDest.INSTANCE, null, null, null, false, 31);
                // The home route with needPopupToFirst set, as action 15 sends it.
                initialVo.setNeedPopupToFirst(true);
                this.callback.invoke(initialVo);
                break;
            case 5:
                // The e-ticket route takes its tab through the key tabIndex, set to 1, not through
                // the defaultTabIndex key the history route uses.
                NavigationVo eticketVo = NavRoute.buildDestination(ETicketDestination.INSTANCE, kotlin.collections.MapsKt.mapOf(new kotlin.Pair("tabIndex", 1)), null, null, false, 30);
                this.callback.invoke(eticketVo);
                break;
            case 6:
                NavigationVo qaVo = NavRoute.buildDestination(HistoryDestination.INSTANCE, kotlin.collections.MapsKt.mapOf(new kotlin.Pair("defaultTabIndex", 0)), null, null, false, 30);
                this.callback.invoke(qaVo);
                break;
            case 7:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 8:
                NavigationVo quickAccessVo = NavRoute.buildDestination(HistoryDestination.INSTANCE, kotlin.collections.MapsKt.mapOf(new kotlin.Pair("defaultTabIndex", 0)), null, null, false, 30);
                this.callback.invoke(quickAccessVo);
                break;
            case 9:
                this.callback.invoke(Boolean.FALSE);
                break;
            case 10:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 11:
                // This is the only branch that checks the callback for null. It returns Unit
                // straight away, so a null callback here produces no call.
                kotlin.jvm.functions.Function1 optionalCallback = this.callback;
                if (optionalCallback != null) {
                    optionalCallback.invoke(false);
                }

                return kotlin.Unit.INSTANCE;
            case 12:
                this.callback.invoke("product-card");
                break;
            case 13:
                this.callback.invoke(false);
                break;
            case 14:
                this.callback.invoke(NavRoute.buildDestination(CartRoute.cartRoute, null, null, null, false, 31));
                break;
            case 15:
                NavigationVo homeVo = NavRoute.buildDestination(HomeDest.INSTANCE, null, null, null, false, 31);
                homeVo.setNeedPopupToFirst(true);
                this.callback.invoke(homeVo);
                break;
            case 16:
                this.callback.invoke(NavRoute.buildDestination(SearchDestination.INSTANCE, null, null, null, false, 31));
                break;
            case 17:
                this.callback.invoke("");
                break;
            case 18:
                this.callback.invoke(false);
                break;
            case 19:
                this.callback.invoke(true);
                break;
            case 20:
                this.callback.invoke(false);
                break;
            case 21:
                // Unlike actions 4 and 15, this home route leaves needPopupToFirst unset.
                NavigationVo category2navigationVo = NavRoute.buildDestination(HomeDest.INSTANCE, null, null, null, false, 31);
                this.callback.invoke(category2navigationVo);
                break;
            case 22:
                String url = "https://m.shop.example/beta.php";
                // Puts the fixed page address into the web-view route's url argument. A new map
                // and a new NavigationVo are built on each invocation.
                NavigationVo webVo = NavRoute.buildDestination(WebViewDest.INSTANCE, kotlin.collections.MapsKt.mapOf(new kotlin.Pair("url", url)), null, null, false, 30);
                this.callback.invoke(webVo);
                break;
            case 23:
                // Whatever requestBlocking returns for this address goes to the callback
                // unchanged. Cases 24 and 25 do the same for two other addresses, each with a null
                // second argument.
                NavigationVo naviStateVo = NavigationState.INSTANCE.requestBlocking("https://prime.shop.example/activity/cobrand/partner/apply.htm", null);
                this.callback.invoke(naviStateVo);
                break;
            case 24:
                NavigationVo primeNaviState = NavigationState.INSTANCE.requestBlocking("https://vip.shop.example/web/PrimeCreditcard/list", null);
                this.callback.invoke(primeNaviState);
                break;
            case 25:
                NavigationVo ccpNaviState = NavigationState.INSTANCE.requestBlocking("https://vip.shop.example/web/CCPCreditcard/list", null);
                this.callback.invoke(ccpNaviState);
                break;
            case 26:
                this.callback.invoke(NavRoute.buildDestination(AddAddressRoute.addAddressRoute, null, null, null, false, 31));
                break;
            case 27:
                this.callback.invoke(true);
                break;
            case 28:
                this.callback.invoke(true);
                break;
            default:
                // Opens the coupon destination for any action that no case above matches.
                NavigationVo myCouponsVo = NavRoute.buildDestination(MyCouponDest.INSTANCE, null, null, null, false, 31);
                this.callback.invoke(myCouponsVo);
        }

        return kotlin.Unit.INSTANCE;
    }
}
