package tw.com.quavazo.app24h.ui.search

/** Parameter names of the search page's analytics events. */
enum class SearchEventAttrEnum(val attrName: String) {
    ITEM_NAME("item_name"),
    LOCATION_PAGE("location_page"),
    METHOD("method"),
    SEARCH_TERM("search_term"),
    SIGN("sign"),
    USER_ID("user_id"),
}

/** Fixed parameter values of the search page's analytics events. */
enum class SearchEventValueEnum(val ga: String) {
    CLICK_RECENTLY_DELETE("click_recently_delete"),
    CLICK_ROAD_SIGN("click_road_sign"),
    CLICK_SEARCH("click_search"),
    LOCATION_PAGE_ROAD_SIGN_FILTER("road_sign_filter"),
}
