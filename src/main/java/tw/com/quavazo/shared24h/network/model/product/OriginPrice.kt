/*
 * Holds a currency, an integer price and a ship type, which OriginPriceSerializer encodes and
 * decodes as its annotation names.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = OriginPriceSerializer::class)
public data class OriginPrice(
    public val Currency: String,
    public val Price: Int,
    public val ShipType: String
) {
    public companion object
}
