package tw.com.quavazo.app24h.ui.categories.region.product

/** The sort orders of a region's product list. */
enum class ProductSortState {
    TOP,
    HOT,
    SALE,
    NEW,
    RNK,
    PRC_AC,
    PRC_DC,
}
