/*
 * Names a product source and its role, with an optional limit.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable(ProductSourceSerializer::class)
data class ProductSource(
    val sourceId: String,
    val role: String,
    val limit: Int? = null,
)
