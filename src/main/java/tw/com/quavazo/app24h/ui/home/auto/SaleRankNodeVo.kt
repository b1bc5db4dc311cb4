/*
 * Holds product, store, category and price data for one entry; every field defaults to an empty
 * string or zero, so an instance can be built from partial data.
 */
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through SaleRankNodeVoSerializer instead of the plugin-generated
 * serializer.
 */
@Serializable(with = SaleRankNodeVoSerializer::class)
data class SaleRankNodeVo(
    val prodId: String = "",
    val regionId: String = "",
    val storeId: String = "",
    val roadSignId: String = "",
    val categoryTitle: String = "",
    val categoryIndex: Int = 0,
    val prodTitle: String = "",
    val prodImg: String = "",
    val prodPrice: String = "",
    val prodOriginPrice: String = "",
    val prodUrl: String = ""
)
