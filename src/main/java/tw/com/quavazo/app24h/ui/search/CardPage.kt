package tw.com.quavazo.app24h.ui.search

/** The product list pages whose product cards send analytics events. */
enum class CardPage {
    SEARCH_RESULT,
    COUPON_SEARCH_RESULT,
    CATEGORY,
    STORE,
    PICK,
    LIST,
    NEW,
    BESTSELLER,
    COUPON,
    PROMOTION,
    REGISTER_ACTIVITY,
}
