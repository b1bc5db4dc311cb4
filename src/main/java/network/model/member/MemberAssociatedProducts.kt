/*
 * Carries counts, an Enabled flag and a list of Row items. Every property is nullable, yet
 * MemberAssociatedProductsSerializer requires all five keys to be present.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = MemberAssociatedProductsSerializer::class)
data class MemberAssociatedProducts(
    @SerialName("TotalProducts") val totalProducts: Int?,
    @SerialName("Enabled") val enabled: Boolean?,
    @SerialName("TotalPages") val totalPages: Int?,
    @SerialName("TotalRows") val totalRows: Int?,
    @SerialName("Rows") val rows:  List<Row?>?
)
