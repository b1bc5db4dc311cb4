/*
 * Holds an ID, a nested original price, a picture, an integer price and a slogan, handled by
 * SoldoutProductSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = SoldoutProductSerializer::class)
public data class SoldoutProduct(
    public val Id: String,
    public val OriginPrice: OriginPrice,
    public val Pic: String,
    public val Price: Int,
    public val Slogan: String
) {
    public companion object
}
