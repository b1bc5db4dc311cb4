package tw.com.quavazo.app24h.ui.categories.region.category

/** The kinds of category tab a region page can show. */
enum class CategoryType {
    ALL,
    PROMOTION,
    LIST,
    ACTIVITY,
    COUPON,
    BESTSELLERS,
    NEW,
}
