package tw.com.quavazo.app24h.service

/**
 * Top bar of a web page, from the route's "header_type" (RouteUtil.WebViewHeaderType names).
 * The web view applies it when a page starts; about:blank gets the pop-up default.
 */
enum class TopBarStyleEnum(val value: String) {
    WEB_VIEW_DEFAULT("WEB_VIEW_DEFAULT"),
    WEB_VIEW_MIDDLE_CART("WEB_VIEW_MIDDLE_CART"),
    WEB_VIEW_MIDDLE_SHARE("WEB_VIEW_MIDDLE_SHARE"),
    WEB_VIEW_MIDDLE_SHARE_EXPANDED("WEB_VIEW_MIDDLE_SHARE_EXPANDED"),
    WEB_VIEW_POP_UP_DEFAULT("POP_DEFAULT"),
    WEB_VIEW_POP_UP_NO_BACK("POP_NO_BACK");

    companion object {
        fun findByValue(value: String?): TopBarStyleEnum? = entries.firstOrNull { it.value == value }
    }
}
