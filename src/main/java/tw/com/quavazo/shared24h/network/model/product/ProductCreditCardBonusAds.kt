package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductCreditCardBonusAds(
    val Id: String,
    val Duration: ProductCreditCardBonusAdsDuration,
    val Sort: String,
    val Nodes: List<ProductCreditCardBonusAdsNodes>
){
    companion object
}
