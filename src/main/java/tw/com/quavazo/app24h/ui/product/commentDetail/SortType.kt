package tw.com.quavazo.app24h.ui.product.commentDetail

/** The sort orders of the product comment list; each chip shows the constant's name. */
enum class SortType {
    BEST,
    NEW,
    HIGH,
    LOW,
}
