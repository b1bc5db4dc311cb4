package tw.com.quavazo.shared24h.util

/** The route kinds that RouteConfig and ApiClient.resolveRoute sort URLs into. */
object RouteUtil {

    /**
     * A route kind; [value] is the key of its pattern in RouteConfig.routeRegexMap (and in the
     * remote config's nativeRegexData) and the routeType of a RouteInfoVo.
     */
    enum class RouteTypeEnum(val value: String) {
        APP_ACTION("APP_ACTION"),
        BEST_SELLERS("BEST_SELLERS"),
        BROWSER("BROWSER"),
        CANCEL_REFUND_REQUEST("CANCEL_REFUND_REQUEST"),
        CART_WEB_VIEW("CART_WEB_VIEW"),
        CATEGORY("CATEGORY"),
        CLOSE_MODAL("CLOSE_MODAL"),
        COUPON_HISTORY("COUPON_HISTORY"),
        COUPON_LIST("COUPON_LIST"),
        COUPON_PRODUCT("COUPON_PRODUCT"),
        COUPON_TAKE("COUPON_TAKE"),
        ERROR_PROTOCOL("ERROR_PROTOCOL"),
        FUNNOW("FUNNOW"),
        HASH_PATH_URL("HASH_PATH_URL"),
        HOME("HOME"),
        KDN_PRODUCT("KDN_PRODUCT"),
        LOGIN_PAGE("LOGIN_PAGE"),
        MAPPING_REACT_NATIVE_ROUTE_EMPTY("MAPPING_REACT_NATIVE_ROUTE_EMPTY"),
        MEMBER_ALTER_CONTACT_EMAIL("MEMBER_ALTER_CONTACT_EMAIL"),
        MEMBER_ALTER_CONTACT_MOBILE("MEMBER_ALTER_CONTACT_MOBILE"),
        MEMBER_BOUGHT("MEMBER_BOUGHT"),
        MEMBER_BRAND_PASSPORT("MEMBER_BRAND_PASSPORT"),
        MEMBER_BROWSE("MEMBER_BROWSE"),
        MEMBER_CONTACT_US("MEMBER_CONTACT_US"),
        MEMBER_HOME("MEMBER_HOME"),
        MEMBER_MY_REVIEW("MEMBER_MY_REVIEW"),
        MEMBER_NOTICE("MEMBER_NOTICE"),
        MEMBER_NOTICE_SETTING("MEMBER_NOTICE_SETTING"),
        MEMBER_ORDER_DETAIL("MEMBER_ORDER_DETAIL"),
        MEMBER_ORDER_LIST("MEMBER_ORDER_LIST"),
        MEMBER_PROFILE("MEMBER_PROFILE"),
        MEMBER_REFUND_ORDER_LIST("MEMBER_REFUND_ORDER_LIST"),
        MEMBER_TICKET_HISTORY("MEMBER_TICKET_HISTORY"),
        MEMBER_TICKET_LIST("MEMBER_TICKET_LIST"),
        MEMBER_TRACE("MEMBER_TRACE"),
        NOT_FOUND_APP_ACTION_ROUTE("NOT_FOUND_APP_ACTION_ROUTE"),
        NOT_FOUND_APP_ACTION_RURL("NOT_FOUND_APP_ACTION_RURL"),
        ON_SALE("ON_SALE"),
        POPUP_WEB_VIEW("POPUP_WEB_VIEW"),
        PRODUCT("PRODUCT"),
        PROMO_ORDER_EVENT("PROMO_ORDER_EVENT"),
        REGION("REGION"),
        SEARCH_RESULT("SEARCH_RESULT"),
        SIGN("SIGN"),
        STORE("STORE"),
        STORE_LIST("STORE_LIST"),
        STORE_PROMOTION("STORE_PROMOTION"),
        SYSTEM_TEL("SYSTEM_TEL"),
        VIDEO_LIST("VIDEO_LIST"),
        VIDEO_PAGE("VIDEO_PAGE"),
        WEB_VIEW("WEB_VIEW"),
    }

    /** The top bar a web view page gets (RouteConfig.getWebViewHeaderType). */
    enum class WebViewHeaderType {
        WEB_VIEW_DEFAULT,
        WEB_VIEW_MIDDLE_CART,
        WEB_VIEW_MIDDLE_SHARE,
        WEB_VIEW_MIDDLE_SHARE_EXPANDED,
        POP_DEFAULT,
        POP_NO_BACK,
    }

    /** The action segment of an ".../AppAction/<action>/..." URL. */
    enum class AppActionActionType(val value: String) {
        NAVIGATE("navigate"),
        CLOSE_MODAL("closeModal"),
        FUNNOW("Funnow"),
        URL("url"),
    }

    /**
     * The screens an ".../AppAction/navigate/<name>" URL can name (the older React Native
     * routes), each with the route kind that now shows it.
     */
    enum class ReactNativeRouteType(val value: String) {
        Home(RouteTypeEnum.HOME.value),
        Product(RouteTypeEnum.PRODUCT.value),
        Store(RouteTypeEnum.STORE.value),
        Region(RouteTypeEnum.REGION.value),
        Category(RouteTypeEnum.CATEGORY.value),
        Search(RouteTypeEnum.SEARCH_RESULT.value),
        MemberHome(RouteTypeEnum.MEMBER_HOME.value),
        OrderList(RouteTypeEnum.MEMBER_ORDER_LIST.value),
        CouponList(RouteTypeEnum.COUPON_LIST.value),
        Notice(RouteTypeEnum.MEMBER_NOTICE.value),
        Trace(RouteTypeEnum.MEMBER_TRACE.value),
    }
}
