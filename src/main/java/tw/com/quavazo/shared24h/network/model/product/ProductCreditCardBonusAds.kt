package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * Encoding goes through ProductCreditCardBonusAdsSerializer rather than a plugin-generated
 * serializer.
 */
@Serializable(with = ProductCreditCardBonusAdsSerializer::class)
data class ProductCreditCardBonusAds(
    val Id: String,
    val Duration: ProductCreditCardBonusAdsDuration,
    val Sort: String,
    val Nodes: List<ProductCreditCardBonusAdsNodes>
){
    companion object
}
