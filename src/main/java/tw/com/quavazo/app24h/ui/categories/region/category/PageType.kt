package tw.com.quavazo.app24h.ui.categories.region.category

/** The product list pages of a region. */
enum class PageType {
    REGION,
    CATEGORY,
    STORE,
    STORE_PICK,
    PROMOTION,
    LIST,
    BESTSELLERS,
    NEW,
    COUPON,
}
