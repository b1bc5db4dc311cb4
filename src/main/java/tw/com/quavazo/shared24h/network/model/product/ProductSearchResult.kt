package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * One page of a product search (ProductSearchApi.queryProduct). The first nine keys come from the
 * server; requestUrl is the URL that was queried, set after decoding.
 */
@Serializable(with = ProductSearchResultSerializer::class)
data class ProductSearchResult(
    val prods: List<ProductRltProdInfoData>?,
    val qTime: Int,
    val range: Range,
    val subq: String,
    val totalPage: Int,
    val totalRows: Int,
    val isMust: Int,
    val q: String,
    val experiment: String?,
    var requestUrl: String? = null,
    val isHotKeyword: Boolean? = false,
) {
    companion object {
        /** The element serializers ProductSearchResultSerializer looks up by index (0: Prods). */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(ProductRltProdInfoData.serializer()))
    }
}

/** ProductSearchApi's name for the search result. */
typealias ProductInfo = ProductSearchResult

/** The queried URL, kept in [ProductSearchResult.requestUrl]. */
var ProductSearchResult.queryUrl: String?
    get() = requestUrl
    set(value) {
        requestUrl = value
    }
