package tw.com.quavazo.app24h.ui.product

/** What a page passes on to the product actions it starts: the road sign it shows, if any. */
data class ProductPageParams(val roadSignId: String?)
