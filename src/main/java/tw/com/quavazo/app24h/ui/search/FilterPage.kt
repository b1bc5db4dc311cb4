package tw.com.quavazo.app24h.ui.search

/** The product list pages that have the search filter, for its analytics events. */
enum class FilterPage {
    SEARCH_RESULT,
    COUPON_SEARCH_RESULT,
    CATEGORY,
    STORE,
    STORE_PICK,
    LIST,
    PROMOTION,
    BESTSELLERS,
    REGISTER_ACTIVITY,
}
