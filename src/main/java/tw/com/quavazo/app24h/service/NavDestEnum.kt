/*
 * Maps route kinds to the builders that turn a resolved route into a NavigationVo. Each entry
 * holds one builder plus any number of RouteTypeEnum kinds. The builder is either a
 * NavRouteResolver or a RouteDestinationBuilder reached through resolver, and each is chosen by an
 * integer. buildNavigationVo only forwards its four arguments to that builder. The companion's
 * navDestMap inverts the kind lists, so a caller looks up an entry by its routeType value and then
 * asks that entry to build.
 */
package tw.com.quavazo.app24h.service

import androidx.compose.foundation.text.selection.RouteDestinationBuilder
import app.shipping.RouteInfoVo
import tw.com.quavazo.shared24h.util.RouteUtil.RouteTypeEnum

/**
 * Where a navigation goes. Each destination that a URL can lead to names the route kinds
 * (RouteInfoVo.routeType) it takes and the [lambda] that turns such a route into a NavigationVo;
 * navDestMap finds the destination for a routeType. The others (APP, CART_PAYMENT_RESULT ...) are
 * set on a NavigationVo by the app itself.
 */
enum class NavDestEnum(
    val lambda: (RouteInfoVo, String, Map<String, Any?>?, Boolean) -> NavigationVo,
    vararg val routeTypes: RouteTypeEnum,
) {
    /**
     * Besides APP_ACTION, the error and not-found kinds and the empty React Native mapping also
     * resolve here, so they are built by the same builder as a plain app action.
     */
    APP(
        NavRouteResolver(4),
        RouteTypeEnum.ERROR_PROTOCOL, RouteTypeEnum.HASH_PATH_URL, RouteTypeEnum.APP_ACTION,
        RouteTypeEnum.NOT_FOUND_APP_ACTION_ROUTE, RouteTypeEnum.NOT_FOUND_APP_ACTION_RURL,
        RouteTypeEnum.MAPPING_REACT_NATIVE_ROUTE_EMPTY,
    ),
    CLOSE_MODAL(NavRouteResolver(11), RouteTypeEnum.CLOSE_MODAL),
    /**
     * The index only selects within its own builder family: HOME's resolver(11) and CLOSE_MODAL's
     * NavRouteResolver(11) are different builders.
     */
    HOME(resolver(11), RouteTypeEnum.HOME),
    WEB_VIEW(NavRouteResolver(5), RouteTypeEnum.WEB_VIEW),
    POPUP_WEB_VIEW(NavRouteResolver(6), RouteTypeEnum.POPUP_WEB_VIEW),
    LOGIN(NavRouteResolver(7), RouteTypeEnum.LOGIN_PAGE),
    BROWSER(NavRouteResolver(8), RouteTypeEnum.BROWSER),
    EXTERNAL_APP(NavRouteResolver(12), RouteTypeEnum.FUNNOW),
    ACTION_DIAL(NavRouteResolver(19), RouteTypeEnum.SYSTEM_TEL),
    CART(resolver(15), RouteTypeEnum.CART_WEB_VIEW),
    /**
     * With no route kinds, this entry never appears in navDestMap. Only code that names
     * CART_PAYMENT_RESULT directly reaches it, and the same holds for ANNOUNCEMENT and
     * MEMBER_DATA_BIDING.
     */
    CART_PAYMENT_RESULT(NavRouteResolver(10)),
    /**
     * Both the PRODUCT and KDN_PRODUCT kinds map to this one entry, so either value finds PRODUCT
     * in navDestMap.
     */
    PRODUCT(productRouteBuilder, RouteTypeEnum.PRODUCT, RouteTypeEnum.KDN_PRODUCT),
    REGION(
        resolver(22),
        RouteTypeEnum.REGION, RouteTypeEnum.STORE, RouteTypeEnum.CATEGORY, RouteTypeEnum.BEST_SELLERS,
        RouteTypeEnum.STORE_LIST,
    ),
    SIGN(NavRouteResolver(9), RouteTypeEnum.SIGN),
    SEARCH_RESULT(NavRouteResolver(-1), RouteTypeEnum.SEARCH_RESULT),
    COUPON_PRODUCT(NavRouteResolver(0), RouteTypeEnum.COUPON_PRODUCT),
    PROMO_ORDER_EVENT(NavRouteResolver(1), RouteTypeEnum.PROMO_ORDER_EVENT),
    ON_SALE(NavRouteResolver(21), RouteTypeEnum.ON_SALE),
    VIDEO_LIST(NavRouteResolver(24), RouteTypeEnum.VIDEO_LIST),
    VIDEO_PAGE(NavRouteResolver(26), RouteTypeEnum.VIDEO_PAGE),
    ANNOUNCEMENT(announcementRouteBuilder),
    CUSTOMER(resolver(27), RouteTypeEnum.MEMBER_HOME),
    BASIC_SETTING(resolver(14), RouteTypeEnum.MEMBER_PROFILE),
    MEMBER_DATA_BIDING(resolver(17)),
    MEMBER_BRAND_CENTER(NavRouteResolver(18), RouteTypeEnum.MEMBER_BRAND_PASSPORT),
    MEMBER_ALTER_CONTACT_EMAIL(NavRouteResolver(13), RouteTypeEnum.MEMBER_ALTER_CONTACT_EMAIL),
    MEMBER_ALTER_CONTACT_MOBILE(NavRouteResolver(15), RouteTypeEnum.MEMBER_ALTER_CONTACT_MOBILE),
    MEMBER_CONTACT_US(resolver(2), RouteTypeEnum.MEMBER_CONTACT_US),
    NOTIFICATION(resolver(3), RouteTypeEnum.MEMBER_NOTICE),
    SYSTEM_SETTING_NOTIFICATION(NavRouteResolver(17), RouteTypeEnum.MEMBER_NOTICE_SETTING),
    MEMBER_ORDER_LIST(resolver(4), RouteTypeEnum.MEMBER_ORDER_LIST),
    MEMBER_ORDER_DETAIL(resolver(5), RouteTypeEnum.MEMBER_ORDER_DETAIL),
    MEMBER_REFUND_ORDER_LIST(resolver(6), RouteTypeEnum.MEMBER_REFUND_ORDER_LIST),
    CANCEL_REFUND_REQUEST(NavRouteResolver(16), RouteTypeEnum.CANCEL_REFUND_REQUEST),
    MEMBER_MY_REVIEW(resolver(8), RouteTypeEnum.MEMBER_MY_REVIEW),
    MEMBER_TRACE(NavRouteResolver(3), RouteTypeEnum.MEMBER_TRACE),
    MEMBER_BROWSE(NavRouteResolver(25), RouteTypeEnum.MEMBER_BROWSE),
    MEMBER_BOUGHT(NavRouteResolver(14), RouteTypeEnum.MEMBER_BOUGHT),
    MEMBER_TICKET_LIST(NavRouteResolver(22), RouteTypeEnum.MEMBER_TICKET_LIST),
    MEMBER_TICKET_HISTORY(NavRouteResolver(23), RouteTypeEnum.MEMBER_TICKET_HISTORY),
    COUPON_LIST(resolver(-1), RouteTypeEnum.COUPON_LIST),
    COUPON_TAKE(resolver(26), RouteTypeEnum.COUPON_TAKE),
    COUPON_HISTORY(resolver(28), RouteTypeEnum.COUPON_HISTORY),
    /**
     * Shares NavRouteResolver(4) with APP, but because it has no route kinds it is reached only
     * when code names it.
     */
    SCANNER_UNAUTHORIZED(NavRouteResolver(4)),
    ;

    /** The NavigationVo for [routeInfo] (resolved from [url]); [valueMap] adds arguments. */
    fun buildNavigationVo(
        routeInfo: RouteInfoVo,
        url: String,
        valueMap: Map<String, Any?>? = null,
        isForceNewPage: Boolean = false,
    ): NavigationVo = lambda(routeInfo, url, valueMap, isForceNewPage)

    companion object {
        /** routeType value -> the destination that takes it. */
        val navDestMap: Map<String, NavDestEnum> by lazy {
            // Built lazily on first read, once all entries exist. Each kind becomes one pair, for
            // example the value of RouteTypeEnum.KDN_PRODUCT to PRODUCT. toMap keeps the last pair
            // for a repeated key, so a kind listed by two entries would go to the later one in
            // declaration order.
            entries.flatMap { dest -> dest.routeTypes.map { it.value to dest } }.toMap()
        }
    }
}

/** One of the route builders in RouteDestinationBuilder, typed for NavDestEnum. */
private fun resolver(index: Int): (RouteInfoVo, String, Map<String, Any?>?, Boolean) -> NavigationVo =
    { routeInfo, url, valueMap, isForceNewPage ->
        RouteDestinationBuilder(index).invoke(routeInfo, url, valueMap, isForceNewPage) as NavigationVo
    }
