package tw.com.quavazo.app24h.ui.categories.region.product

/** How a product list is laid out. */
enum class ProductLayoutType {
    List,
    Grid,
}
