package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.model.product.Product

/**
 * The "fields" part of the product main APIs (UrlEndpoint.PRODUCT_MAIN / PRODUCTS_MAIN): which keys
 * of the Product model the server fills. SIMPLE is what a product card shows; FULL is every key the
 * Product model decodes; DEFAULT is FULL without the page-only extras (extra pictures, video, frames).
 */
enum class ProductMainQueryField(val value: String) {
    SIMPLE_PRODUCT_FIELD("Id,Name,Nick,SalesName,Store,Pic,Price,Discount,Seq,isArrival24h,isPreOrder24h,isSpec,isBig,isHuge"),
    DEFAULT_PRODUCT_FIELD(allFields().filter { it !in setOf("PicExtra", "YoutubeInfo", "Frames") }.joinToString(",")),
    FULL_PRODUCT_FIELD(allFields().joinToString(",")),
}

private fun allFields(): List<String> =
    Product.serializer().descriptor.let { d -> (0 until d.elementsCount).map { d.getElementName(it) } }
