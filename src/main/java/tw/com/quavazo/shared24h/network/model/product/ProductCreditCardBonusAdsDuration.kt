/*
 * Holds a start and an end string, both required, via the default @Serializable serializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
public data class ProductCreditCardBonusAdsDuration(
    public val Start: String,
    public val End: String
) {
    public companion object
}
