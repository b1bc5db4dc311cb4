/*
 * Holds a customer ID, a name and a list of conversion entries, all required, handled by
 * ProductMarcoMatchInfoDataSerializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = ProductMarcoMatchInfoDataSerializer::class)
public data class ProductMarcoMatchInfoData(
    public val CustomerId: String,
    public val Name: String,
    public val Conversion: List<ProductMarcoMatchInfoConversionData>
) {
    public companion object
}
