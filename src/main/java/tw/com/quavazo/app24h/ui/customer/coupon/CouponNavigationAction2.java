/*
 * Turns a numeric type into one navigation request or flag and hands it to a single callback when
 * invoked. The object keeps no other state, so every invocation repeats the same effect. Most
 * branches build a route with NavRoute.create$default for a destination object and optional
 * arguments. A few pass a Boolean or HomeBlockEnum instead, and one enqueues a tracking event
 * first. The callback is untyped, so the caller must give one that accepts whatever its chosen
 * branch produces.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tw.com.quavazo.app24h.navigation.BasicSettingDest;
import tw.com.quavazo.app24h.navigation.ContactUsRoute;
import tw.com.quavazo.app24h.navigation.CustomerDestination;
import tw.com.quavazo.app24h.navigation.CustomerOrderDestination;
import tw.com.quavazo.app24h.navigation.CustomerScannerDetailDestination;
import tw.com.quavazo.app24h.navigation.ETicketDestination;
import tw.com.quavazo.app24h.navigation.ETicketHistoryDestination;
import tw.com.quavazo.app24h.navigation.HistoryDestination;
import tw.com.quavazo.app24h.navigation.HomeDest;
import tw.com.quavazo.app24h.navigation.MyCouponDest;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.navigation.NotificationSettingRoute;
import tw.com.quavazo.app24h.navigation.SearchDestination;
import tw.com.quavazo.app24h.navigation.SecuritySettingDestination;
import tw.com.quavazo.app24h.navigation.SpecialSaleDestination;
import tw.com.quavazo.app24h.navigation.TemporarySettingDest;
import tw.com.quavazo.app24h.navigation.WebViewDest;
import tw.com.quavazo.app24h.service.NavigationVo;
import tw.com.quavazo.app24h.service.event.EventTracking;
import tw.com.quavazo.app24h.service.event.Placement;
import tw.com.quavazo.app24h.service.event.SstEventTracker;
import tw.com.quavazo.app24h.service.event.Target;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum;

public final class CouponNavigationAction2 implements Function0 {

    /**
     * Chooses the branch in invoke; 0 to 28 have their own cases, and any other value, negatives
     * included, falls to the special sale route.
     */
    public final int type;

    /**
     * Receives the built value; every branch calls it exactly once per invoke.
     */
    public final Function1 callback;

    /**
     * Always returns Unit whatever the branch, so a caller cannot tell from the result which
     * target was chosen.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 callback = this.callback;
        switch (this.type) {
            // Cases 0, 1, 2 and 5 build the same route: the coupon page with isGoNew set to true.
            case 0:
                callback.invoke(NavRoute.create$default(MyCouponDest.INSTANCE, kotlin.collections.MapsKt.mapOf(new Pair("isGoNew", Boolean.TRUE)), null, null, false, 30));
                return unit;
            case 1:
                callback.invoke(NavRoute.create$default(MyCouponDest.INSTANCE, kotlin.collections.MapsKt.mapOf(new Pair("isGoNew", Boolean.TRUE)), null, null, false, 30));
                return unit;
            case 2:
                callback.invoke(NavRoute.create$default(MyCouponDest.INSTANCE, kotlin.collections.MapsKt.mapOf(new Pair("isGoNew", Boolean.TRUE)), null, null, false, 30));
                return unit;
            // Opens history on tab 0, the same as case 20; case 27 uses tab 2.
            case 3:
                callback.invoke(NavRoute.create$default(HistoryDestination.INSTANCE, kotlin.TuplesKt.to("defaultTabIndex", 0), null, null, false, 30));
                return unit;
            // Unlike case 0, the coupon page opens without arguments, so isGoNew is not set.
            case 4:
                callback.invoke(NavRoute.create$default(MyCouponDest.INSTANCE, null, null, null, false, 31));
                return unit;
            case 5:
                callback.invoke(NavRoute.create$default(MyCouponDest.INSTANCE, kotlin.collections.MapsKt.mapOf(new Pair("isGoNew", Boolean.TRUE)), null, null, false, 30));
                return unit;
            // Cases 6 and 7 pass plain Booleans, false and true, not a route, so the callback for
            // these types must accept a Boolean.
            case 6:
                callback.invoke(Boolean.FALSE);
                return unit;
            case 7:
                callback.invoke(Boolean.TRUE);
                return unit;
            // Cases 8 and 9 both open the customer order page with no arguments.
            case 8:
                callback.invoke(NavRoute.create$default(CustomerOrderDestination.INSTANCE, null, null, null, false, 31));
                return unit;
            case 9:
                callback.invoke(NavRoute.create$default(CustomerOrderDestination.INSTANCE, null, null, null, false, 31));
                return unit;
            case 10:
                callback.invoke(NavRoute.create$default(CustomerDestination.INSTANCE, null, null, null, false, 31));
                return unit;
            case 11:
                callback.invoke(NavRoute.create$default(BasicSettingDest.INSTANCE, null, null, null, false, 31));
                return unit;
            // Contact page with no arguments; cases 15 and 17 produce the same route.
            case 12:
                callback.invoke(NavRoute.create$default(ContactUsRoute.INSTANCE, null, null, null, false, 31));
                return unit;
            // The event is queued before the callback runs, so a failure in the callback does not
            // drop it; refreshOnBack is false here.
            case 13:
                SstEventTracker.INSTANCE.enqueuePageEvent("member_tickets", "ecvip", "clickButton", new EventTracking(null, null, new Placement("member-ticket-list-app-history"), new Target(null, "ecvip", "member_tickets_history", 1), null, null, null, null, null, null, null, null, 2097055));
                callback.invoke(NavRoute.create$default(ETicketHistoryDestination.INSTANCE, kotlin.collections.MapsKt.mapOf(new Pair("refreshOnBack", Boolean.FALSE)), null, null, false, 30));
                return unit;
            // Besides tabIndex 2 and refreshOnBack true, this route passes the e-ticket route as a
            // third argument, which case 13 leaves null.
            case 14:
                callback.invoke(NavRoute.create$default(ETicketHistoryDestination.INSTANCE, kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair("tabIndex", 2), new Pair("refreshOnBack", Boolean.TRUE)}), ETicketDestination.INSTANCE.getRoute(), null, false, 28));
                return unit;
            case 15:
                callback.invoke(NavRoute.create$default(ContactUsRoute.INSTANCE, null, null, null, false, 31));
                return unit;
            // Built by navigateToWebPage rather than NavRoute, with its second argument false.
            case 16:
                callback.invoke(OrderBlocksKt.navigateToWebPage("https://member.shop.example/web/PrimeCreditcard/kkbox", false));
                return unit;
            case 17:
                callback.invoke(NavRoute.create$default(ContactUsRoute.INSTANCE, null, null, null, false, 31));
                return unit;
            // The home route is built first and then passed through NavigationVo.copy$default, so
            // the callback gets the result of that copy rather than the route itself.
            case 18:
                callback.invoke(NavigationVo.copy$default(NavRoute.create$default(HomeDest.INSTANCE, null, null, null, false, 31), null, 49151));
                return unit;
            case 19:
                callback.invoke(NavRoute.create$default(CustomerScannerDetailDestination.INSTANCE, null, null, null, false, 31));
                return unit;
            case 20:
                callback.invoke(NavRoute.create$default(HistoryDestination.INSTANCE, kotlin.TuplesKt.to("defaultTabIndex", 0), null, null, false, 30));
                return unit;
            case 21:
                callback.invoke(NavRoute.create$default(NotificationSettingRoute.INSTANCE, null, null, null, false, 31));
                return unit;
            case 22:
                callback.invoke(NavRoute.create$default(TemporarySettingDest.INSTANCE, null, null, null, false, 31));
                return unit;
            case 23:
                callback.invoke(NavRoute.create$default(SecuritySettingDestination.INSTANCE, null, null, null, false, 31));
                return unit;
            // Cases 24 and 25 open the in-app web view, each with its own fixed url argument.
            case 24:
                callback.invoke(NavRoute.create$default(WebViewDest.INSTANCE, kotlin.TuplesKt.to("url", "https://member.shop.example/m/pages/privacy.htm"), null, null, false, 30));
                return unit;
            case 25:
                callback.invoke(NavRoute.create$default(WebViewDest.INSTANCE, kotlin.TuplesKt.to("url", "https://secure.shop.example/sys/cflow/m/staticPage/CLAUSE"), null, null, false, 30));
                return unit;
            case 26:
                callback.invoke(NavRoute.create$default(SearchDestination.INSTANCE, null, null, null, false, 31));
                return unit;
            case 27:
                callback.invoke(NavRoute.create$default(HistoryDestination.INSTANCE, kotlin.TuplesKt.to("defaultTabIndex", 2), null, null, false, 30));
                return unit;
            // Passes HomeBlockEnum.SPECIAL_SALE itself, not a route, while the default branch
            // below opens the special sale page as a route.
            case 28:
                callback.invoke(HomeBlockEnum.SPECIAL_SALE);
                return unit;
            default:
                callback.invoke(NavRoute.create$default(SpecialSaleDestination.INSTANCE, null, null, null, false, 31));
                return unit;
        }
    }

    public CouponNavigationAction2(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }
}
