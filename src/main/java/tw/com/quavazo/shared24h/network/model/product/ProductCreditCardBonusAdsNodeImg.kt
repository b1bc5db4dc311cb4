/*
 * Holds an image source and title, both nullable, handled by
 * ProductCreditCardBonusAdsNodeImgSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = ProductCreditCardBonusAdsNodeImgSerializer::class)
public data class ProductCreditCardBonusAdsNodeImg(
    public val Src: String?,
    public val Title: String?
) {
    public companion object
}
