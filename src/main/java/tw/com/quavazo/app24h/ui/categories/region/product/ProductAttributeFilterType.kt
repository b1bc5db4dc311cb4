package tw.com.quavazo.app24h.ui.categories.region.product

/**
 * Which kind of filter a click came from; value is what analytics reports as its location block.
 */
enum class ProductAttributeFilterType(val value: String) {
    Brand("brand"),
    Attribute("attr"),
}
