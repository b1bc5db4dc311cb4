/*
 * Turns a stored string into whatever a callback expects, chosen by an integer kind, when the
 * object is invoked as a no-argument function. Depending on kind, the callback receives the raw
 * string, Boolean.FALSE after a search-header click is logged, the result of NavRoute.buildRoute
 * for a search, product, cancel/refund or search-result destination, the result of
 * OrderBlocksKt.navigateToWebPage, or a one-element PicsVo list. The two constructors store the
 * same three fields and differ only in argument order, and invoke always returns kotlin.Unit.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;


import java.util.Map;

import kotlin.Pair;

import tw.com.quavazo.app24h.navigation.CancelRefundDest;
import tw.com.quavazo.app24h.navigation.NavRoute;
import tw.com.quavazo.app24h.navigation.ProductRoute;
import tw.com.quavazo.app24h.navigation.SearchDestination;
import tw.com.quavazo.app24h.navigation.SearchResultDestination;
import tw.com.quavazo.app24h.service.event.EventTracking;
import tw.com.quavazo.app24h.service.event.Feature;
import tw.com.quavazo.app24h.service.event.Placement;
import tw.com.quavazo.app24h.service.event.SstEventTracker;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundTabEnum;
import tw.com.quavazo.app24h.ui.product.PicsVo;

public final class ActiveRegionClickAction implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch in invoke; any value outside 0 to 12 falls to the default, which forwards
     * the string unchanged just like kinds 2, 4, 9 and 10.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Payload string for every branch; its role depends on kind, e.g. pageId in kind 3, productId
     * in kind 6, orderNo in kinds 7 and 8, keyword in kind 12.
     */
    public final String width;

    public ActiveRegionClickAction(kotlin.jvm.functions.Function1 callback, String width, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.width = width;
    }

    /**
     * Same three fields as the other constructor with the first two arguments swapped, so either
     * call-site order builds an identical action.
     */
    public ActiveRegionClickAction(String width, kotlin.jvm.functions.Function1 callback, int kind) {
        this.kind = kind;
        this.width = width;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Map params;
        String str = this.width;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.jvm.functions.Function1 valueCallback = this.callback;
        int rowCount = this.kind;
        switch (rowCount) {
            case 0:
                // Kind 0 queues a page event under the string with the header search placement and
                // feature, then hands the callback Boolean.FALSE instead of the string.
                EventTracking eventTracking = new EventTracking(null, null, new Placement("header-app-search"), null, null, null, null, new Feature("feature-app-search", null, null, 6), null, null, null, null, 2096095);
                SstEventTracker.INSTANCE.enqueuePageEvent(str, "region", "clickButton", eventTracking);
                valueCallback.invoke(Boolean.FALSE);
                return unit;
            case 1:
                // Kind 1 skips the callback for a null or empty string; the plain forwarding kinds
                // pass null or empty through as is.
                if (str != null && str.length() != 0) {
                    valueCallback.invoke(str);
                }
                return unit;
            case 2:
                valueCallback.invoke(str);
                return unit;
            case 3:
                // A blank page id opens the search page without parameters
                String str2 = kotlin.text.StringsKt.isBlank(str) ? null : str;
                if (str2 != null) {
                    // A non-blank id becomes the single pageId entry, e.g. "abc" gives
                    // {pageId=abc}; every route branch passes the same trailing null, null, false,
                    // 30 to buildRoute.
                    params = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("pageId", str2));
                } else {
                    params = null;
                }
                valueCallback.invoke(NavRoute.buildRoute(SearchDestination.INSTANCE, params, null, null, false, 30));
                return unit;
            case 4:
                valueCallback.invoke(str);
                return unit;
            case 5:
                // Kind 5 forwards whatever navigateToWebPage returns for the string with false as
                // its second argument.
                valueCallback.invoke(OrderBlocksKt.navigateToWebPage(str, false));
                return unit;
            case 6:
                // Kind 6 builds the product route with the string as productId.
                valueCallback.invoke(NavRoute.buildRoute(ProductRoute.productRoute, kotlin.collections.MapsKt.mapOf(new kotlin.Pair("productId", str)), null, null, false, 30));
                return unit;
            case 7:
                // Kinds 7 and 8 build the same cancel/refund route for the order number and differ
                // only in defaultTab: REFUND_LIST here, REFUND_HISTORY in kind 8.
                valueCallback.invoke(NavRoute.buildRoute(CancelRefundDest.INSTANCE, kotlin.collections.MapsKt.mapOf(new Pair("orderNo", str), new Pair("defaultTab", CancelRefundTabEnum.REFUND_LIST)), null, null, false, 30));
                return unit;
            case 8:
                valueCallback.invoke(NavRoute.buildRoute(CancelRefundDest.INSTANCE, kotlin.collections.MapsKt.mapOf(new Pair("orderNo", str), new Pair("defaultTab", CancelRefundTabEnum.REFUND_HISTORY)), null, null, false, 30));
                return unit;
            case 9:
                valueCallback.invoke(str);
                return unit;
            case 10:
                valueCallback.invoke(str);
                return unit;
            case 11:
                // Kind 11 wraps the string in a one-element PicsVo list, with false first and the
                // other two passed arguments null.
                valueCallback.invoke(kotlin.collections.CollectionsKt.listOf(new PicsVo(false, this.width, null, null, 27)));
                return unit;
            case 12:
                // Kind 12 opens search results for the string as keyword, with isOnlyBook fixed to
                // true.
                valueCallback.invoke(NavRoute.buildRoute(SearchResultDestination.INSTANCE, kotlin.collections.MapsKt.mapOf(new Pair("keyword", str), new Pair("isOnlyBook", Boolean.TRUE)), null, null, false, 30));
                return unit;
            default:
                valueCallback.invoke(str);
                return unit;
        }
    }
}
