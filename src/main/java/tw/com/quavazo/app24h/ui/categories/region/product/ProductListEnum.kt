package tw.com.quavazo.app24h.ui.categories.region.product

/**
 * The product list block an event comes from; value is what analytics reports as its location
 * block.
 */
enum class ProductListEnum(val value: String) {
    PROD_LIST("prod_list"),
    PRODUCT_LIST_CHOOSE("product_list_choose"),
    GUESS_WHAT_YOU_LIKE("guess_what_you_like"),
    STORE_RCMD("store_rcmd"),
    STORE_RCMD_AD("store_rcmd_ad"),
    FILTER("filter"),
}
