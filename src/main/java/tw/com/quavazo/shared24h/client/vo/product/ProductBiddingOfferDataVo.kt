package tw.com.quavazo.shared24h.client.vo.product

import kotlinx.serialization.Serializable

/**
 * 競標價格
 */
@Serializable(with = ProductBiddingOfferDataSerializer::class)
data class ProductBiddingOfferDataVo(
    val Id: String,
    val ProdId: String,
    val LevelPrice: Int,
    val MaxPrice: Int
)
