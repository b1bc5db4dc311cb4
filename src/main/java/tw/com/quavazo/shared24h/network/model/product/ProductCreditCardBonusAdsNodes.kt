/*
 * Serializable node pairing Id and Sort with nested Img and Link objects, which decode through
 * their own serializers.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductCreditCardBonusAdsNodes(
    val Id: String,
    val Img: ProductCreditCardBonusAdsNodeImg,
    val Link: ProductCreditCardBonusAdsNodeLink,
    val Sort: Int
) {
    companion object
}
