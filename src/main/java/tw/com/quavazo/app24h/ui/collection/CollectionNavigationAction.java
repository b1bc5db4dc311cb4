/*
 * Builds a zero-argument callback whose target is fixed by actionIndex when it is constructed. On
 * each invoke the index picks one destination, NavRoute.navigateTo turns it into a route value,
 * and the stored navigator receives that value. Indexes 2 and 4 first enqueue a click event
 * through SstEventTracker, so the event is queued before the navigator runs. Every branch returns
 * Unit.INSTANCE, so the caller cannot tell which branch ran.
 */
package tw.com.quavazo.app24h.ui.collection;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import tw.com.quavazo.app24h.service.event.EventTracking;
import tw.com.quavazo.app24h.service.event.Feature;
import tw.com.quavazo.app24h.service.event.Placement;
import tw.com.quavazo.app24h.service.event.Target;
import tw.com.quavazo.shared24h.client.SingleFetcher;

public final class CollectionNavigationAction implements Function0 {
    /**
     * Chooses the switch branch in invoke. Values 0 to 5 have their own cases, and any other
     * value, including a negative one, goes to default.
     */
    public final int actionIndex;
    /**
     * Receives the value built by invoke, and is called exactly once per invoke in every branch.
     */
    public final Function1 navigator;

    public CollectionNavigationAction(int actionIndex, Function1 navigator) {
        this.actionIndex = actionIndex;
        this.navigator = navigator;
    }

    @Override public final Object invoke() {
        int action = this.actionIndex;
        Unit unit = Unit.INSTANCE;
        Function1 navigator = this.navigator;
        switch (action) {
            case 0:
                // Index 0 opens HistoryDestination with defaultTabIndex set to 0. Indexes 4 and 5
                // build this same route.
                navigator.invoke(tw.com.quavazo.app24h.navigation.NavRoute.navigateTo(tw.com.quavazo.app24h.navigation.HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                return unit;
            case 1:
                navigator.invoke(tw.com.quavazo.app24h.navigation.NavRoute.navigateTo(tw.com.quavazo.app24h.navigation.CustomerScannerDestination.INSTANCE, null, null, null, false, 31));
                return unit;
            case 2: {
                SingleFetcher fetcher = tw.com.quavazo.app24h.ui.customer.CustomerFetchers.singleFetcher;
                EventTracking tracking = new EventTracking(null, null, new Placement("member-app-account-setting"), new Target(null, "ecvip", "ecvip_MemberCenter", 1), null, null, null, new Feature("feature-app-account-setting", null, null, 6), null, null, null, null, 2096031);
                tw.com.quavazo.app24h.service.event.SstEventTracker tracker = tw.com.quavazo.app24h.service.event.SstEventTracker.INSTANCE;
                // The page event is enqueued before the navigator is called, so its order relative
                // to the route change is fixed.
                tw.com.quavazo.app24h.service.event.SstEventTracker.enqueuePageEvent("member-customer_service_center", "ecvip", "clickButton", tracking);
                // Index 2 then opens SettingDestination with no route arguments.
                navigator.invoke(tw.com.quavazo.app24h.navigation.NavRoute.navigateTo(tw.com.quavazo.app24h.navigation.SettingDestination.INSTANCE, null, null, null, false, 31));
                return unit;
            }
            case 3: {
                tw.com.quavazo.app24h.navigation.HomeDest homeDestination = tw.com.quavazo.app24h.navigation.HomeDest.INSTANCE;
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<>("roadSignId", "Featured");
                // ts holds the current epoch milliseconds, so calls in different milliseconds pass
                // different maps even though roadSignId is always Featured. For example, calls at
                // 1000 and 1001 ms give ts "1000" and "1001".
                String timestamp = String.valueOf(System.currentTimeMillis());
                pairs[1] = new Pair<>("ts", timestamp);
                navigator.invoke(tw.com.quavazo.app24h.navigation.NavRoute.navigateTo(homeDestination, kotlin.collections.MapsKt.mapOf(pairs), null, null, false, 30));
                return unit;
            }
            case 4: {
                SingleFetcher fetcher = tw.com.quavazo.app24h.ui.customer.CustomerFetchers.singleFetcher;
                // Index 4 builds the same kind of event as index 2, with the track-product-list
                // placement and feature and the member-wishlist-track target. It is sent with the
                // same page name and action as index 2.
                EventTracking tracking = new EventTracking(null, null, new Placement("member-app-track-product-list"), new Target(null, "ecvip", "member-wishlist-track", 1), null, null, null, new Feature("feature-app-track-product-list", null, null, 6), null, null, null, null, 2096031);
                tw.com.quavazo.app24h.service.event.SstEventTracker tracker = tw.com.quavazo.app24h.service.event.SstEventTracker.INSTANCE;
                tw.com.quavazo.app24h.service.event.SstEventTracker.enqueuePageEvent("member-customer_service_center", "ecvip", "clickButton", tracking);
                // After tracking, index 4 opens the same HistoryDestination route as indexes 0 and
                // 5.
                navigator.invoke(tw.com.quavazo.app24h.navigation.NavRoute.navigateTo(tw.com.quavazo.app24h.navigation.HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                return unit;
            }
            case 5:
                navigator.invoke(tw.com.quavazo.app24h.navigation.NavRoute.navigateTo(tw.com.quavazo.app24h.navigation.HistoryDestination.INSTANCE, tw.com.quavazo.app24h.util.RouteParams.routeArg("defaultTabIndex", 0), null, null, false, 30));
                return unit;
            default:
                navigator.invoke(new androidx.compose.ui.text.input.TextFieldValue(null, 7, 0L));
                return unit;
        }
    }
}
